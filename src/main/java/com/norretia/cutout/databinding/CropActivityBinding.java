/*
 * Holds typed references to the crop_activity layout's views: a frame container, the
 * CropImageView, a RecyclerView and the toolbar include, which is wrapped as a
 * ToolbarIncludeBlackBinding. Inflation runs through the three-argument inflate overload into
 * bind. bind resolves the four children in a fixed order and either returns the holder or throws,
 * naming the first absent ID.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ToolbarIncludeBlackBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private CropActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull CropImageView cropImageView, @NonNull ToolbarIncludeBlackBinding includeToolbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.cropImageView = cropImageView;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false keeps the returned view equal to the
    // layout root, which bind needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the shared error path after it and skips
    // construction; only a complete set reaches the return inside.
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
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The include view is wrapped in its own binding right away, so the field exposes the nested
      // toolbar binding rather than a plain View.
      ToolbarIncludeBlackBinding binding_includeToolbar = ToolbarIncludeBlackBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CropActivityBinding((LinearLayout) rootView, container, cropImageView,
          binding_includeToolbar, recyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, a failed
    // recycler lookup reports the recycler_view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
