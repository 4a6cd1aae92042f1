/*
 * Binds the crop_list_item layout, a FrameLayout root holding two ImageViews. The root is also
 * exposed as flItem, so getRoot and flItem are one object. bind checks img, then img_chose, and
 * throws naming whichever is missing first.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class CropListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgChose;

  private CropListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
      @NonNull ImageView img, @NonNull ImageView imgChose) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.img = img;
    this.imgChose = imgChose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly as flItem with no lookup. Its cast therefore comes first, and a
      // non-FrameLayout root throws ClassCastException before any ID check.
      FrameLayout flItem = (FrameLayout) rootView;

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_chose;
      ImageView imgChose = rootView.findViewById(id);
      if (imgChose == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts succeed or fail together.
      return new CropListItemBinding((FrameLayout) rootView, flItem, img, imgChose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
