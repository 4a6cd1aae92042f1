/*
 * Binds the size_item layout, whose root is itself the only bound view. tvName and getRoot return
 * the same TextView, so no child lookup is made.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class SizeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private SizeItemBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeItemBinding bind(@NonNull View rootView) {
    // No findViewById call is made, so a null root would not otherwise fail before the casts; it
    // is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName is the root itself, so a layout whose root is not a TextView throws
    // ClassCastException here.
    TextView tvName = (TextView) rootView;

    // Both fields receive the same object; changing text through either field changes the single
    // view.
    return new SizeItemBinding((TextView) rootView, tvName);
  }
}
