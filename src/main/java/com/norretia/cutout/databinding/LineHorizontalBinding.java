package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

/**
 * The type Line horizontal binding.
 */
public final class LineHorizontalBinding implements ViewBinding {
  /**
   * The layout has no child views with IDs, so this binding holds only its root.
   */
  @NonNull
  private final View rootView;

  private LineHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate line horizontal binding.
   *
   * @param inflater the inflater
   * @return the line horizontal binding
   */
  @NonNull
  public static LineHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate line horizontal binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the line horizontal binding
   */
  @NonNull
  public static LineHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the line view itself is returned. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.line_horizontal, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind line horizontal binding.
   *
   * @param rootView the root view
   * @return the line horizontal binding
   */
  @NonNull
  public static LineHorizontalBinding bind(@NonNull View rootView) {
    // Without any ID lookups, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View type is accepted, since no cast or child lookup is made.
    return new LineHorizontalBinding(rootView);
  }
}
