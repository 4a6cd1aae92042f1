/*
 * Wraps a layout made of a single ImageView, exposing that same view both as the root and as
 * colorPanelMore.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class ViewColorMorePanelBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView colorPanelMore;

  private ViewColorMorePanelBinding(@NonNull ImageView rootView,
      @NonNull ImageView colorPanelMore) {
    this.rootView = rootView;
    this.colorPanelMore = colorPanelMore;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorMorePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorMorePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_color_more_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorMorePanelBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so this check is what turns a null argument into a
    // NullPointerException naming the parameter, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The panel view is the root itself, so both fields hold one object. A root that is not an
    // ImageView throws ClassCastException here.
    ImageView colorPanelMore = (ImageView) rootView;

    return new ViewColorMorePanelBinding((ImageView) rootView, colorPanelMore);
  }
}
