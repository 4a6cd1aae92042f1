/*
 * Binds the require_list_activity layout to an included toolbar and a RecyclerView under a
 * LinearLayout root. inflate creates the tree and hands it to bind. bind finds the toolbar first
 * and wraps it in a ToolbarIncludeBinding, then finds the list. The first missing id ends binding
 * with a NullPointerException that carries its resource name.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class RequireListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private RequireListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequireListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequireListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.require_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequireListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block early records which view was missing; finishing it means both views were
    // found.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The include is bound as a nested binding here, before recycler_view is searched.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new RequireListActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          recyclerView);
    }
    // id still holds the failed lookup's id, which is turned into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
