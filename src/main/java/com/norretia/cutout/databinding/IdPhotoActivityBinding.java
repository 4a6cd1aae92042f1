/*
 * Binds id_photo_activity to typed fields: a LinearLayout root with a title bar, eight image
 * views, an info container, three RecyclerViews, two RelativeLayout areas and a text view. inflate
 * builds the tree and hands its root to bind. bind resolves sixteen ids in a fixed order and
 * passes them, with the cast root, to the private constructor. The binding holds no other state:
 * callers read views through its public final fields and the root through getRoot. Any missing id
 * stops bind with an exception naming it.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class IdPhotoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNo;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * recycler_view, recycler_view_color and recycler_view_size are looked up separately, so
   * renaming one in the layout breaks only that lookup.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final RecyclerView recyclerViewSize;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlSticker;

  /**
   * The view at title_bar must be a RelativeLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvMore;

  /**
   * Seventeen parameters, in the same order that bind passes them. Many share a type, such as the
   * eight ImageViews and three RecyclerViews, so reordering either side would still compile but
   * swap views between fields.
   */
  private IdPhotoActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView imgBack,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull ImageView imgNo,
      @NonNull ImageView imgSave, @NonNull LinearLayout llInfo, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewColor, @NonNull RecyclerView recyclerViewSize,
      @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlSticker,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgNo = imgNo;
    this.imgSave = imgSave;
    this.llInfo = llInfo;
    this.recyclerView = recyclerView;
    this.recyclerViewColor = recyclerViewColor;
    this.recyclerViewSize = recyclerViewSize;
    this.rlBg = rlBg;
    this.rlSticker = rlSticker;
    this.titleBar = titleBar;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdPhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdPhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but attaching by hand keeps bind's input as the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.id_photo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdPhotoActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // img_1 is checked first and tv_more last; for example, a layout missing only rl_bg passes
      // twelve lookups and reports rl_bg.
      id = R.id.img_1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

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

      id = R.id.img_save;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      // findViewById matches whole ids, so the plain recycler_view id never resolves to the _color
      // or _size views.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_color;
      RecyclerView recyclerViewColor = rootView.findViewById(id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.recycler_view_size;
      RecyclerView recyclerViewSize = rootView.findViewById(id);
      if (recyclerViewSize == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_sticker;
      RelativeLayout rlSticker = rootView.findViewById(id);
      if (rlSticker == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // tv_more is the last lookup, so reaching the return below means all sixteen views were
      // found.
      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after all
      // lookups have passed.
      return new IdPhotoActivityBinding((LinearLayout) rootView, img1, img2, img3, imgBack, imgBg,
          imgClose, imgNo, imgSave, llInfo, recyclerView, recyclerViewColor, recyclerViewSize, rlBg,
          rlSticker, titleBar, tvMore);
    }
    // Reached only after a break; id is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
