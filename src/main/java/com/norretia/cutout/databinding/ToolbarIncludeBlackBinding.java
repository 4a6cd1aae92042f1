/*
 * Binds the toolbar_include_black layout, whose root is itself a TitleBar, so getRoot and titleBar
 * return the same object. inflate builds the tree from that layout and passes it to bind, which
 * does no id lookup. bind only rejects null and casts the root.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.norretia.cutout.widget.TitleBar;

public final class ToolbarIncludeBlackBinding implements ViewBinding {
  @NonNull
  private final TitleBar rootView;

  @NonNull
  public final TitleBar titleBar;

  private ToolbarIncludeBlackBinding(@NonNull TitleBar rootView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public TitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarIncludeBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarIncludeBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_include_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarIncludeBlackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this same reference, and a root that is not a TitleBar throws
    // ClassCastException here.
    TitleBar titleBar = (TitleBar) rootView;

    return new ToolbarIncludeBlackBinding((TitleBar) rootView, titleBar);
  }
}
