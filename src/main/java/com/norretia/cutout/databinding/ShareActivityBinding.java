/*
 * Binds the share_activity layout to three image views and an included toolbar, all under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind finds the views by
 * id in the order img, img_save, img_share, include_toolbar and wraps the toolbar in a
 * ToolbarIncludeWhiteBinding. A missing view ends binding with a NullPointerException naming it;
 * otherwise the private constructor stores everything in final fields.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class ShareActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ToolbarIncludeWhiteBinding includeToolbar;

  private ShareActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgSave, @NonNull ImageView imgShare,
      @NonNull ToolbarIncludeWhiteBinding includeToolbar) {
    this.rootView = rootView;
    this.img = img;
    this.imgSave = imgSave;
    this.imgShare = imgShare;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block with id naming that view. For example, if
    // img_share is absent, img and img_save are still found, but the error names img_share.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar here is bound with ToolbarIncludeWhiteBinding, not ToolbarIncludeBinding, so
      // includeToolbar is of that type.
      ToolbarIncludeWhiteBinding binding_includeToolbar = ToolbarIncludeWhiteBinding.bind(includeToolbar);

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ShareActivityBinding((LinearLayout) rootView, img, imgSave, imgShare,
          binding_includeToolbar);
    }
    // Only a break reaches this point; the recorded id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
