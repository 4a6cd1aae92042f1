package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

/**
 * The type Line vertical binding.
 */
public final class LineVerticalBinding implements ViewBinding {
  /**
   * The layout has no child views with IDs, so only the root is kept.
   */
  @NonNull
  private final View rootView;

  private LineVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate line vertical binding.
   *
   * @param inflater the inflater
   * @return the line vertical binding
   */
  @NonNull
  public static LineVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate line vertical binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the line vertical binding
   */
  @NonNull
  public static LineVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the line view itself as the returned root. The parent only gives
    // layout params.
    View root = inflater.inflate(R.layout.line_vertical, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind line vertical binding.
   *
   * @param rootView the root view
   * @return the line vertical binding
   */
  @NonNull
  public static LineVerticalBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this check is what rejects a null root, with the name in the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Accepts any View, because nothing is cast or looked up.
    return new LineVerticalBinding(rootView);
  }
}
