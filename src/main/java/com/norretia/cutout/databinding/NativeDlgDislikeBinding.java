/*
 * Binds the native_dlg_dislike layout, whose root is itself a RecyclerView, so no child lookup is
 * needed. inflate builds the tree and passes its root to bind, which only checks for null and
 * casts.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class NativeDlgDislikeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private NativeDlgDislikeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeDlgDislikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeDlgDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the RecyclerView itself, not parent.
    View root = inflater.inflate(R.layout.native_dlg_dislike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeDlgDislikeBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null argument would yield a binding that
    // holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recyclerView and rootView are the same object; a root of another type fails here with
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new NativeDlgDislikeBinding((RecyclerView) rootView, recyclerView);
  }
}
