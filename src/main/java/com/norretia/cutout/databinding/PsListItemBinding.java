/*
 * Binds the ps_list_item layout. Its root FrameLayout doubles as the flItem field, and two
 * ImageViews are found by id. inflate passes the new root to bind, which throws with the resource
 * name of the first image view it cannot find.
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

public final class PsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; both references point at the layout root.
   */
  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgChose;

  private PsListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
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
  public static PsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsListItemBinding bind(@NonNull View rootView) {
    // The root cast comes before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before either id is checked.
    int id;
    missingId: {
      // The root layout itself is the item frame.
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

      // rootView and flItem both receive the same FrameLayout instance.
      return new PsListItemBinding((FrameLayout) rootView, flItem, img, imgChose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
