/*
 * Binds the bg_crop_activity layout, a LinearLayout root with a FrameLayout, a CropImageView from
 * the cropper library, a RecyclerView, two TextViews and an included toolbar. The toolbar is not
 * stored as a raw view: bind finds its root by ID and wraps it in a ToolbarIncludeBlackBinding,
 * which this binding keeps as a field. Both inflate methods end in bind, which either returns the
 * complete binding or throws, naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class BgCropActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * Holds a nested binding rather than a view, so the toolbar's child views are reached through
   * this object instead of by findViewById on the root.
   */
  @NonNull
  public final ToolbarIncludeBlackBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFlip;

  @NonNull
  public final TextView tvSetSize;

  private BgCropActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull CropImageView cropImageView,
      @NonNull ToolbarIncludeBlackBinding includeToolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFlip, @NonNull TextView tvSetSize) {
    this.rootView = rootView;
    this.container = container;
    this.cropImageView = cropImageView;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.tvFlip = tvFlip;
    this.tvSetSize = tvSetSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bg_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgCropActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include's ID is looked up as a plain View and then passed to the nested binding's
      // bind. That wrap runs before recycler_view is checked, so any failure from the nested bind
      // surfaces before the remaining lookups run.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBlackBinding binding_includeToolbar = ToolbarIncludeBlackBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_flip;
      TextView tvFlip = rootView.findViewById(id);
      if (tvFlip == null) {
        break missingId;
      }

      id = R.id.tv_set_size;
      TextView tvSetSize = rootView.findViewById(id);
      if (tvSetSize == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a LinearLayout.
      return new BgCropActivityBinding((LinearLayout) rootView, container, cropImageView,
          binding_includeToolbar, recyclerView, tvFlip, tvSetSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
