/*
 * Binds the vip_buy_type_pop layout, whose LinearLayout root holds the two text views tvAli and
 * tvWx. inflate creates the layout without attaching it through LayoutInflater and hands the root
 * to bind. bind finds both views by id, tvAli first, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class VipBuyTypePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvWx;

  /**
   * Only bind calls this, after both views were found.
   */
  private VipBuyTypePopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAli,
      @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.tvAli = tvAli;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBuyTypePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBuyTypePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching the view, so it returns the inflated root itself.
    View root = inflater.inflate(R.layout.vip_buy_type_pop, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBuyTypePopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_ali;
      TextView tvAli = rootView.findViewById(id);
      if (tvAli == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed. A root of another type throws
      // ClassCastException here.
      return new VipBuyTypePopBinding((LinearLayout) rootView, tvAli, tvWx);
    }
    // For example, if tv_ali is found but tv_wx is absent, id still holds R.id.tv_wx from its
    // assignment, and that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
