/*
 * Binds the overlay_pop layout, a LinearLayout root with three ImageViews, two RecyclerViews, two
 * TextViews and a plain View, to typed final fields. Either inflate overload builds the layout and
 * calls bind. bind finds each child by id in a fixed order and reports the first absent id. If all
 * are present, it builds the binding. The root itself is reachable only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class OverlayPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNo;

  @NonNull
  public final ImageView imgPic;

  /**
   * recyclerViewImg and recyclerViewType are separate lists. This class only exposes them and sets
   * no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView recyclerViewImg;

  @NonNull
  public final RecyclerView recyclerViewType;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvMode;

  /**
   * Typed as plain View, so any view type with this id is accepted and its lookup cannot fail a
   * type check.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is the only path to an instance, and it passes only non-null views.
   */
  private OverlayPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgNo, @NonNull ImageView imgPic,
      @NonNull RecyclerView recyclerViewImg, @NonNull RecyclerView recyclerViewType,
      @NonNull TextView tvImg, @NonNull TextView tvMode, @NonNull View view) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgNo = imgNo;
    this.imgPic = imgPic;
    this.recyclerViewImg = recyclerViewImg;
    this.recyclerViewType = recyclerViewType;
    this.tvImg = tvImg;
    this.tvMode = tvMode;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached layout with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is returned and bound. The optional addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPopBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // A null lookup breaks to the throw with id naming that view. For example, if
    // recycler_view_type is missing, the three ImageViews and recycler_view_img pass, the break
    // leaves id = R.id.recycler_view_type, and the exception names recycler_view_type.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_no;
      ImageView imgNo = rootView.findViewById(id);
      if (imgNo == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.recycler_view_img;
      RecyclerView recyclerViewImg = rootView.findViewById(id);
      if (recyclerViewImg == null) {
        break missingId;
      }

      id = R.id.recycler_view_type;
      RecyclerView recyclerViewType = rootView.findViewById(id);
      if (recyclerViewType == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = rootView.findViewById(id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight lookups succeed.
      return new OverlayPopBinding((LinearLayout) rootView, imgClose, imgNo, imgPic, recyclerViewImg,
          recyclerViewType, tvImg, tvMode, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
