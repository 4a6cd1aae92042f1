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

/**
 * The type Image activity binding.
 */
public final class ImageActivityBinding implements ViewBinding {
  /**
   * Holds the views of R.layout.image_activity. Every field is set once by bind and is never null
   * afterwards.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ToolbarIncludeWhiteBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvShare;

  private ImageActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBottom,
      @NonNull ToolbarIncludeWhiteBinding includeToolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDel, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.tvDel = tvDel;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate image activity binding.
   *
   * @param inflater the inflater
   * @return the image activity binding
   */
  @NonNull
  public static ImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate image activity binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the image activity binding
   */
  @NonNull
  public static ImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // Inflating attached would return the parent instead of the new root.
    View root = inflater.inflate(R.layout.image_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind image activity binding.
   *
   * @param rootView the root view
   * @return the image activity binding
   */
  @NonNull
  public static ImageActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // The lookups run in this order. The first null breaks out to the throw below, so only the
    // first missing ID is reported.
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The included toolbar is bound by its own binding class. This happens before the recycler
      // view lookup, so anything it throws surfaces first.
      ToolbarIncludeWhiteBinding binding_includeToolbar = ToolbarIncludeWhiteBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ImageActivityBinding((LinearLayout) rootView, flBottom, binding_includeToolbar,
          recyclerView, tvDel, tvShare);
    }
    // The numeric ID is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
