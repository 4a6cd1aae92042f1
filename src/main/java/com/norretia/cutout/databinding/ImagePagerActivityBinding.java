package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.norretia.cutout.widget.HackyViewPager;

/**
 * The type Image pager activity binding.
 */
public final class ImagePagerActivityBinding implements ViewBinding {
  /**
   * Holds the views of R.layout.image_pager_activity. Every field is assigned once in bind and
   * stays non-null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeWhiteBinding includeToolbar;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvShare;

  private ImagePagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeWhiteBinding includeToolbar, @NonNull HackyViewPager pager,
      @NonNull TextView tvDel, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.pager = pager;
    this.tvDel = tvDel;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate image pager activity binding.
   *
   * @param inflater the inflater
   * @return the image pager activity binding
   */
  @NonNull
  public static ImagePagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate image pager activity binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the image pager activity binding
   */
  @NonNull
  public static ImagePagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated root, not the parent, is what gets bound. The parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.image_pager_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind image pager activity binding.
   *
   * @param rootView the root view
   * @return the image pager activity binding
   */
  @NonNull
  public static ImagePagerActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // Views are looked up in field order. The first one not found ends the block, and only its ID
    // is named in the exception.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar include is bound through its own binding class before the pager is checked. An
      // exception from it therefore comes before any missing-pager report.
      ToolbarIncludeWhiteBinding binding_includeToolbar = ToolbarIncludeWhiteBinding.bind(includeToolbar);

      id = R.id.pager;
      HackyViewPager pager = rootView.findViewById(id);
      if (pager == null) {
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ImagePagerActivityBinding((LinearLayout) rootView, binding_includeToolbar, pager,
          tvDel, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
