package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

/**
 * The type Imgs cutout item binding.
 */
public final class ImgsCutoutItemBinding implements ViewBinding {
  /**
   * Holds the views of R.layout.imgs_cutout_item: two images, a state icon and a progress bar.
   * Each is set once by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIn;

  @NonNull
  public final ImageView imgOut;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final ProgressBar progressLoading;

  private ImgsCutoutItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIn,
      @NonNull ImageView imgOut, @NonNull ImageView imgState,
      @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.imgIn = imgIn;
    this.imgOut = imgOut;
    this.imgState = imgState;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate imgs cutout item binding.
   *
   * @param inflater the inflater
   * @return the imgs cutout item binding
   */
  @NonNull
  public static ImgsCutoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate imgs cutout item binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the imgs cutout item binding
   */
  @NonNull
  public static ImgsCutoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.imgs_cutout_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind imgs cutout item binding.
   *
   * @param rootView the root view
   * @return the imgs cutout item binding
   */
  @NonNull
  public static ImgsCutoutItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // The four views are checked in order. The first one not found ends the block, and its
    // resource name is reported below.
    missingId: {
      id = R.id.img_in;
      ImageView imgIn = rootView.findViewById(id);
      if (imgIn == null) {
        break missingId;
      }

      id = R.id.img_out;
      ImageView imgOut = rootView.findViewById(id);
      if (imgOut == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ImgsCutoutItemBinding((LinearLayout) rootView, imgIn, imgOut, imgState,
          progressLoading);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
