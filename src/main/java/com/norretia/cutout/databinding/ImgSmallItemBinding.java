package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

/**
 * The type Img small item binding.
 */
public final class ImgSmallItemBinding implements ViewBinding {
  /**
   * rootView and img always refer to the same ImageView, since the layout consists of that one
   * view.
   */
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView img;

  private ImgSmallItemBinding(@NonNull ImageView rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Inflate img small item binding.
   *
   * @param inflater the inflater
   * @return the img small item binding
   */
  @NonNull
  public static ImgSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate img small item binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the img small item binding
   */
  @NonNull
  public static ImgSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.img_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind img small item binding.
   *
   * @param rootView the root view
   * @return the img small item binding
   */
  @NonNull
  public static ImgSmallItemBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException up front, because no ID lookup follows that could report
    // a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done. The root is cast to the image, so ClassCastException is thrown if it is
    // not an ImageView.
    ImageView img = (ImageView) rootView;

    return new ImgSmallItemBinding((ImageView) rootView, img);
  }
}
