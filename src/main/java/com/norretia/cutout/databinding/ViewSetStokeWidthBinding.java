/*
 * Wraps the view_set_stoke_width layout, a LinearLayout with one SeekBar, and builds the holder
 * only if that seek bar is found by id.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class ViewSetStokeWidthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar stokeWidthSeekbar;

  private ViewSetStokeWidthBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar stokeWidthSeekbar) {
    this.rootView = rootView;
    this.stokeWidthSeekbar = stokeWidthSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetStokeWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetStokeWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_set_stoke_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetStokeWidthBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the only way out of the label block other than the return is a
    // break on a null seek bar, after which the id names stoke_width_seekbar.
    missingId: {
      id = R.id.stoke_width_seekbar;
      SeekBar stokeWidthSeekbar = rootView.findViewById(id);
      if (stokeWidthSeekbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewSetStokeWidthBinding((LinearLayout) rootView, stokeWidthSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
