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

/**
 * The type Img chose item binding.
 */
public final class ImgChoseItemBinding implements ViewBinding {
  /**
   * Holds the views of R.layout.img_chose_item. flItem and the root are the same FrameLayout
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgChose;

  @NonNull
  public final ImageView imgChoseBg;

  private ImgChoseItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
      @NonNull ImageView img, @NonNull ImageView imgChose, @NonNull ImageView imgChoseBg) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.img = img;
    this.imgChose = imgChose;
    this.imgChoseBg = imgChoseBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate img chose item binding.
   *
   * @param inflater the inflater
   * @return the img chose item binding
   */
  @NonNull
  public static ImgChoseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate img chose item binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the img chose item binding
   */
  @NonNull
  public static ImgChoseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root is returned and bound. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.img_chose_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind img chose item binding.
   *
   * @param rootView the root view
   * @return the img chose item binding
   */
  @NonNull
  public static ImgChoseItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // The three image views are checked in order. The first missing one breaks out and is named in
    // the exception.
    missingId: {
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

      id = R.id.img_chose_bg;
      ImageView imgChoseBg = rootView.findViewById(id);
      if (imgChoseBg == null) {
        break missingId;
      }

      // flItem is not looked up. It is the root itself, so it can never be reported missing, and
      // the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flItem = (FrameLayout) rootView;
      return new ImgChoseItemBinding((FrameLayout) rootView, flItem, img, imgChose, imgChoseBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
