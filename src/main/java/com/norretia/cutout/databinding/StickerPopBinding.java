/*
 * Gives typed access to the sticker_pop layout: three images and two RecyclerViews. inflate builds
 * the tree from the layout and hands it to bind. bind resolves five children by id one after
 * another, and at the first absent one throws a NullPointerException naming it. The root is cast
 * to LinearLayout without a check, so a view of another type throws ClassCastException once all
 * lookups have succeeded.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class StickerPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNo;

  @NonNull
  public final ImageView imgPic;

  /**
   * recyclerView and recyclerViewType are separate ids and each is required.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewType;

  private StickerPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgNo, @NonNull ImageView imgPic, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewType) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgNo = imgNo;
    this.imgPic = imgPic;
    this.recyclerView = recyclerView;
    this.recyclerViewType = recyclerViewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is inflated without parent-derived layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here, and the add is done explicitly below. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sticker_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the missing
    // view. The two lists are checked separately, so a missing recycler_view_type is reported even
    // when recycler_view is present.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_type;
      RecyclerView recyclerViewType = rootView.findViewById(id);
      if (recyclerViewType == null) {
        break missingId;
      }

      return new StickerPopBinding((LinearLayout) rootView, imgClose, imgNo, imgPic, recyclerView,
          recyclerViewType);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // It throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
