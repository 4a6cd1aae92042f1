/*
 * Binds help_pop to typed fields: a LinearLayout root with an fl_vip frame and a tv_sure text
 * view. Either inflate overload builds the tree and passes it to bind, which needs both ids under
 * the root or throws an exception naming the missing one.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class HelpPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final TextView tvSure;

  private HelpPopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flVip,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.flVip = flVip;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing true to the inflater would return the parent rather than this layout's root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.help_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpPopBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // fl_vip is checked before tv_sure, so when both are absent the error names fl_vip.
      id = R.id.fl_vip;
      FrameLayout flVip = rootView.findViewById(id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new HelpPopBinding((LinearLayout) rootView, flVip, tvSure);
    }
    // Reached only after a break, with id set to fl_vip or tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
