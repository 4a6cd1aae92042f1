/*
 * Wraps the empty-state layout, a LinearLayout with an image and a text view. bind looks up the
 * image and then the text by id. It either returns a holder with all three views or throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTextView;

  private ViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImageView,
      @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // addView below then attaches it if asked, so a null parent must come with attachToParent
    // false.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyImageView;
      ImageView emptyImageView = rootView.findViewById(id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      return new ViewEmptyBinding((LinearLayout) rootView, emptyImageView, emptyTextView);
    }
    // This point is reached only through a break, when id holds the lookup that returned null, so
    // getResourceName gets an id that was actually searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
