/*
 * Binds permission_activity. bind takes the inflated tree and resolves the toolbar include and
 * three LinearLayout rows (ll_camera, ll_external_storage and ll_read_phone_state) in that order,
 * stopping at the first one that is absent. All references are final and non-null once bind
 * returns.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

/**
 * Binding for permission_activity, the permission list screen.
 */
public final class PermissionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llExternalStorage;

  @NonNull
  public final LinearLayout llReadPhoneState;

  private PermissionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llExternalStorage, @NonNull LinearLayout llReadPhoneState) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.llCamera = llCamera;
    this.llExternalStorage = llExternalStorage;
    this.llReadPhoneState = llReadPhoneState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's XML layout params are dropped until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is created before the rows are checked, so a missing row still aborts
      // after the include has been bound.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.ll_camera;
      // The assignment casts to LinearLayout, so a view of another type under this id throws
      // ClassCastException.
      LinearLayout llCamera = rootView.findViewById(id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_external_storage;
      LinearLayout llExternalStorage = rootView.findViewById(id);
      if (llExternalStorage == null) {
        break missingId;
      }

      id = R.id.ll_read_phone_state;
      LinearLayout llReadPhoneState = rootView.findViewById(id);
      if (llReadPhoneState == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The root cast must match the layout's top
      // element.
      return new PermissionActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          llCamera, llExternalStorage, llReadPhoneState);
    }
    // If ll_camera is absent, for example, id equals R.id.ll_camera and the message ends with
    // com.norretia.cutout:id/ll_camera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
