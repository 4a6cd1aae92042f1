/*
 * Inflates the app_store_pop layout, or wraps a copy that is already inflated, and exposes its
 * FrameLayout root and three TextViews as final fields. Both inflate overloads end in bind, and
 * bind does every lookup, so a binding object exists only when all three views were found.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class AppStorePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvToAppStore;

  /**
   * The constructor is private, so instances come only from bind, after each reference has been
   * checked for null.
   */
  private AppStorePopBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFeedback, @NonNull TextView tvToAppStore) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFeedback = tvFeedback;
    this.tvToAppStore = tvToAppStore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStorePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent can still
    // supply layout params. Attaching happens just below when asked for, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_store_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStorePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_to_app_store;
      TextView tvToAppStore = rootView.findViewById(id);
      if (tvToAppStore == null) {
        break missingId;
      }

      return new AppStorePopBinding((FrameLayout) rootView, tvCancel, tvFeedback, tvToAppStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
