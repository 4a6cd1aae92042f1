/*
 * Binds the bg_sticker_type_item layout, whose root is itself the only view, a TextView. Either
 * inflate overload builds the view tree and passes it to bind, which wraps it, so getRoot and
 * tvName return the same object.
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

public final class BgStickerTypeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private BgStickerTypeItemBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BgStickerTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgStickerTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent while leaving
    // attachment to addView below. A null parent with attachToParent true therefore throws.
    View root = inflater.inflate(R.layout.bg_sticker_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgStickerTypeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the name view, so this cast throws ClassCastException when the view
    // passed in is not a TextView.
    TextView tvName = (TextView) rootView;

    return new BgStickerTypeItemBinding((TextView) rootView, tvName);
  }
}
