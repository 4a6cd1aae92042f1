/*
 * Binds the ps_list_activity layout. inflate builds the tree and passes its root to bind, which
 * resolves, in order: an image, an included toolbar, a RecyclerView and two text views. It then
 * calls the private constructor. The included toolbar is wrapped in its own
 * ToolbarIncludeBlackBinding, so its children are reached through includeToolbar rather than
 * directly on this object.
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

public final class PsListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Holds a nested binding object, not a View; the toolbar's root and children come from that
   * object.
   */
  @NonNull
  public final ToolbarIncludeBlackBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPs;

  private PsListActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ToolbarIncludeBlackBinding includeToolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNext, @NonNull TextView tvPs) {
    this.rootView = rootView;
    this.img = img;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.tvNext = tvNext;
    this.tvPs = tvPs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so bind receives this layout's root and not the parent.
    // The parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.ps_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsListActivityBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View because only its presence is checked here. The typed lookups
      // inside the toolbar happen in ToolbarIncludeBlackBinding.bind on the next line.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Called in the middle of the sequence, so whatever it does with the toolbar view happens
      // before recycler_view, tv_next and tv_ps are checked.
      ToolbarIncludeBlackBinding binding_includeToolbar = ToolbarIncludeBlackBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_ps;
      TextView tvPs = rootView.findViewById(id);
      if (tvPs == null) {
        break missingId;
      }

      return new PsListActivityBinding((LinearLayout) rootView, img, binding_includeToolbar,
          recyclerView, tvNext, tvPs);
    }
    // id still holds the value from the failed lookup and is converted to a readable resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
