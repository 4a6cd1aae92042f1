/*
 * Binds the bg_activity layout, a LinearLayout root with 21 required child views. These include a
 * RecyclerView, a PhotoView from the PhotoView library, the app's CustomPaintView and
 * TextStickerView, five layouts and nine TextViews. Callers either use one of the two inflate
 * methods, which both finish in bind, or call bind on a root they already hold. bind resolves the
 * children one at a time in a fixed order and returns a binding only if every one is present;
 * otherwise it throws, naming the first ID that was not found.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.bg.paint.CustomPaintView;
import com.norretia.cutout.ui.bg.text.TextStickerView;

public final class BgActivityBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as LinearLayout, so callers can use it without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomPaintView customPaintView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView imgBack;

  /**
   * imgBg is a PhotoView rather than a plain ImageView, so a layout element of another class under
   * img_bg makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final PhotoView imgBg;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlSticker;

  @NonNull
  public final TextStickerView textStickerPanel;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvFrame;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvImgEdit;

  @NonNull
  public final TextView tvOverlay;

  @NonNull
  public final TextView tvPaint;

  @NonNull
  public final TextView tvSticker;

  @NonNull
  public final TextView tvText;

  /**
   * Holds a plain View found under R.id.view; only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View view;

  /**
   * The parameter order mirrors the final call in bind. With nine TextView and three
   * RelativeLayout parameters, a swapped argument still compiles and quietly binds the wrong view
   * to a field.
   */
  private BgActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull CustomPaintView customPaintView, @NonNull FrameLayout flBottom,
      @NonNull ImageView imgBack, @NonNull PhotoView imgBg, @NonNull ImageView imgSave,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlSticker, @NonNull TextStickerView textStickerPanel,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvColor, @NonNull TextView tvCrop,
      @NonNull TextView tvFrame, @NonNull TextView tvImg, @NonNull TextView tvImgEdit,
      @NonNull TextView tvOverlay, @NonNull TextView tvPaint, @NonNull TextView tvSticker,
      @NonNull TextView tvText, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.customPaintView = customPaintView;
    this.flBottom = flBottom;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgSave = imgSave;
    this.recyclerView = recyclerView;
    this.rlBg = rlBg;
    this.rlSticker = rlSticker;
    this.textStickerPanel = textStickerPanel;
    this.titleBar = titleBar;
    this.tvColor = tvColor;
    this.tvCrop = tvCrop;
    this.tvFrame = tvFrame;
    this.tvImg = tvImg;
    this.tvImgEdit = tvImgEdit;
    this.tvOverlay = tvOverlay;
    this.tvPaint = tvPaint;
    this.tvSticker = tvSticker;
    this.tvText = tvText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment is done by addView below, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.bg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this fixed order, which decides which ID the exception names when more
      // than one is absent; for example, if both container and view are missing, the error reports
      // container.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_paint_view;
      CustomPaintView customPaintView = rootView.findViewById(id);
      if (customPaintView == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      PhotoView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.text_sticker_panel;
      TextStickerView textStickerPanel = rootView.findViewById(id);
      if (textStickerPanel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_crop;
      TextView tvCrop = rootView.findViewById(id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tv_frame;
      TextView tvFrame = rootView.findViewById(id);
      if (tvFrame == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = rootView.findViewById(id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_img_edit;
      TextView tvImgEdit = rootView.findViewById(id);
      if (tvImgEdit == null) {
        break missingId;
      }

      id = R.id.tv_overlay;
      TextView tvOverlay = rootView.findViewById(id);
      if (tvOverlay == null) {
        break missingId;
      }

      id = R.id.tv_paint;
      TextView tvPaint = rootView.findViewById(id);
      if (tvPaint == null) {
        break missingId;
      }

      id = R.id.tv_sticker;
      TextView tvSticker = rootView.findViewById(id);
      if (tvSticker == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all 21 lookups succeeded; the cast throws ClassCastException if the view
      // handed to bind is not a LinearLayout.
      return new BgActivityBinding((LinearLayout) rootView, container, customPaintView, flBottom,
          imgBack, imgBg, imgSave, recyclerView, rlBg, rlSticker, textStickerPanel, titleBar,
          tvColor, tvCrop, tvFrame, tvImg, tvImgEdit, tvOverlay, tvPaint, tvSticker, tvText, view);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
