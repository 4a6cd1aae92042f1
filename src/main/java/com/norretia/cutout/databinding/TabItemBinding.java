/*
 * The tab_item layout is a single TextView with no children, so the binding holds only that root.
 * inflate builds it, and bind casts the given view to TextView, throwing ClassCastException for
 * any other view type.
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

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TabItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException labelled "rootView", because there is no child
    // lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabItemBinding((TextView) rootView);
  }
}
