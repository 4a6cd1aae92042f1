/*
 * Gives typed access to the crop_list_activity layout: an ImageView, the black toolbar include, a
 * RecyclerView and two text views. Both inflate overloads funnel into bind, which searches the
 * root's subtree for each ID in declaration order. bind stops at the first null and throws with
 * that ID's resource name; otherwise it constructs the final holder once, with all five children
 * and the root.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class CropListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ToolbarIncludeBlackBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvNext;

  private CropListActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ToolbarIncludeBlackBinding includeToolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCrop, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.img = img;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.tvCrop = tvCrop;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop_list_activity, parent, false);
    // Attachment happens after inflation and before bind, so bind sees the same root whether or
    // not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropListActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. If tv_next is absent while the rest exist, id equals
    // R.id.tv_next when the block exits.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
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

      id = R.id.tv_crop;
      TextView tvCrop = rootView.findViewById(id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a missing child is reported before a
      // wrong root type is.
      return new CropListActivityBinding((LinearLayout) rootView, img, binding_includeToolbar,
          recyclerView, tvCrop, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
