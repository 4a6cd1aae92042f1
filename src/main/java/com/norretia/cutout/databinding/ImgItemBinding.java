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
 * The type Img item binding.
 */
public final class ImgItemBinding implements ViewBinding {
  /**
   * Holds the views of R.layout.img_item. Both fields are set once and stay non-null.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  private ImgItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate img item binding.
   *
   * @param inflater the inflater
   * @return the img item binding
   */
  @NonNull
  public static ImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate img item binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the img item binding
   */
  @NonNull
  public static ImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout root itself. The parent is only used for layout
    // params.
    View root = inflater.inflate(R.layout.img_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind img item binding.
   *
   * @param rootView the root view
   * @return the img item binding
   */
  @NonNull
  public static ImgItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // The single required image is checked. If it is absent, the throw below names it.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ImgItemBinding((FrameLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
