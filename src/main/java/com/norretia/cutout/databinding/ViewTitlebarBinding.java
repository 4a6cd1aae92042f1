/*
 * Holds direct references to the ten child views of the view_titlebar layout so callers can use
 * them without looking them up again. Callers either use an inflate method, which inflates the
 * layout and passes its root to bind, or call bind on a root they already inflated. bind looks up
 * each view by id in a fixed order. It either returns a binding with every view found or throws a
 * NullPointerException naming the first id it could not find. Every field is final and is set
 * once, in the private constructor.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class ViewTitlebarBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to FrameLayout only after every lookup has succeeded,
   * so a root of another type fails last, with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgBarBack;

  @NonNull
  public final ImageView imgBarLeft;

  @NonNull
  public final ImageView imgBarRight;

  @NonNull
  public final ImageView imgBarTitle;

  @NonNull
  public final TextView tvBarLeft;

  @NonNull
  public final TextView tvBarRight;

  @NonNull
  public final TextView tvBarTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ViewTitlebarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull FrameLayout flTitle, @NonNull ImageView imgBarBack,
      @NonNull ImageView imgBarLeft, @NonNull ImageView imgBarRight, @NonNull ImageView imgBarTitle,
      @NonNull TextView tvBarLeft, @NonNull TextView tvBarRight, @NonNull TextView tvBarTitle) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.flTitle = flTitle;
    this.imgBarBack = imgBarBack;
    this.imgBarLeft = imgBarLeft;
    this.imgBarRight = imgBarRight;
    this.imgBarTitle = imgBarTitle;
    this.tvBarLeft = tvBarLeft;
    this.tvBarRight = tvBarRight;
    this.tvBarTitle = tvBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that has no parent. The inflated root gets no layout parameters from a
    // parent and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that LayoutInflater returns the inflated root itself rather than the parent.
    // A parent, if given, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.view_titlebar, parent, false);
    // Attaching is done here by hand instead. parent must be non-null when attachToParent is true,
    // or the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitlebarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before calling findViewById, so after any break, id holds exactly the id
    // that came back null. If several views are missing, only the first one in this order is
    // reported.
    missingId: {
      id = R.id.fl_left;
      FrameLayout flLeft = rootView.findViewById(id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = rootView.findViewById(id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_bar_back;
      ImageView imgBarBack = rootView.findViewById(id);
      if (imgBarBack == null) {
        break missingId;
      }

      id = R.id.img_bar_left;
      ImageView imgBarLeft = rootView.findViewById(id);
      if (imgBarLeft == null) {
        break missingId;
      }

      id = R.id.img_bar_right;
      ImageView imgBarRight = rootView.findViewById(id);
      if (imgBarRight == null) {
        break missingId;
      }

      id = R.id.img_bar_title;
      ImageView imgBarTitle = rootView.findViewById(id);
      if (imgBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_bar_left;
      TextView tvBarLeft = rootView.findViewById(id);
      if (tvBarLeft == null) {
        break missingId;
      }

      id = R.id.tv_bar_right;
      TextView tvBarRight = rootView.findViewById(id);
      if (tvBarRight == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The FrameLayout cast of rootView is the
      // last step that can fail.
      return new ViewTitlebarBinding((FrameLayout) rootView, flLeft, flRight, flTitle, imgBarBack,
          imgBarLeft, imgBarRight, imgBarTitle, tvBarLeft, tvBarRight, tvBarTitle);
    }
    // For example, a missing fl_left gives "Missing required view with ID:
    // com.norretia.cutout:id/fl_left".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception and never as a binding with a null field, so
    // every public field can be read without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
