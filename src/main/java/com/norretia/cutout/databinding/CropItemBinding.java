/*
 * Binds the crop_item layout, whose root is itself the single ImageView. No child lookup is
 * needed, and both getRoot and img return that same view.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class CropItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView img;

  private CropItemBinding(@NonNull ImageView rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropItemBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the ID lookups the other bindings use, because
    // there is nothing to find beneath the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // img and rootView are the same object; a root that is not an ImageView fails here with
    // ClassCastException.
    ImageView img = (ImageView) rootView;
    return new CropItemBinding((ImageView) rootView, img);
  }
}
