package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

/**
 * The type Info pop binding.
 */
public final class InfoPopBinding implements ViewBinding {
  /**
   * Holds the views of R.layout.info_pop. rlInfo and the root are the same LinearLayout object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayout rlInfo;

  @NonNull
  public final TextView tvInfo;

  private InfoPopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBottom,
      @NonNull ImageView imgInfo, @NonNull LinearLayout rlInfo, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.imgInfo = imgInfo;
    this.rlInfo = rlInfo;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate info pop binding.
   *
   * @param inflater the inflater
   * @return the info pop binding
   */
  @NonNull
  public static InfoPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate info pop binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the info pop binding
   */
  @NonNull
  public static InfoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what gets bound. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.info_pop, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind info pop binding.
   *
   * @param rootView the root view
   * @return the info pop binding
   */
  @NonNull
  public static InfoPopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // The lookups run in order, and the first missing view is the one named in the exception.
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      // rlInfo is the root itself, so it needs no lookup and is never reported missing. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rlInfo = (LinearLayout) rootView;

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root and rlInfo are passed as the same object.
      return new InfoPopBinding((LinearLayout) rootView, flBottom, imgInfo, rlInfo, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
