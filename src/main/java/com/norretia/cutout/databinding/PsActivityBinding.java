/*
 * Binds the ps_activity layout to typed references. The inflate methods build the view tree from
 * R.layout.ps_activity and hand its root to bind. bind looks up twenty-three child views by id and
 * passes them, with the root, to a private constructor. Both routes end in bind, so a layout
 * lacking any listed id fails with an exception naming that id instead of returning a partly
 * filled object. The references are final and are not refreshed if the tree changes later.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.norretia.cutout.R;
import com.norretia.cutout.ui.ps.BrushView;
import com.norretia.cutout.ui.ps.TouchImageView;

public final class PsActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * BrushView and TouchImageView are found by id like the stock widgets. A layout that declares a
   * different class under the same id would fail the implicit cast in bind with
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final BrushView brush;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TouchImageView drawingImageView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBeauty;

  @NonNull
  public final ImageView imgCutout;

  @NonNull
  public final ImageView imgErase;

  @NonNull
  public final ImageView imgFit;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final ImageView imgRestore;

  @NonNull
  public final ImageView imgSoftEdge;

  @NonNull
  public final ImageView imgUndo;

  @NonNull
  public final ImageView imgZoom;

  @NonNull
  public final LinearLayout llThresholdContainer;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final LinearLayout llWidthContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The three SeekBarCompat fields are looked up last in bind, so any earlier missing view is
   * reported before them.
   */
  @NonNull
  public final SeekBarCompat sbOffset;

  @NonNull
  public final SeekBarCompat sbThreshold;

  @NonNull
  public final SeekBarCompat sbWidth;

  /**
   * Private, so an instance can only come from bind, which has already checked every one of these
   * arguments for null.
   */
  private PsActivityBinding(@NonNull LinearLayout rootView, @NonNull BrushView brush,
      @NonNull FrameLayout container, @NonNull TouchImageView drawingImageView,
      @NonNull ImageView imgBack, @NonNull ImageView imgBeauty, @NonNull ImageView imgCutout,
      @NonNull ImageView imgErase, @NonNull ImageView imgFit, @NonNull ImageView imgInfo,
      @NonNull ImageView imgNext, @NonNull ImageView imgRedo, @NonNull ImageView imgReset,
      @NonNull ImageView imgRestore, @NonNull ImageView imgSoftEdge, @NonNull ImageView imgUndo,
      @NonNull ImageView imgZoom, @NonNull LinearLayout llThresholdContainer,
      @NonNull LinearLayout llTopBar, @NonNull LinearLayout llWidthContainer,
      @NonNull ProgressBar progressBar, @NonNull SeekBarCompat sbOffset,
      @NonNull SeekBarCompat sbThreshold, @NonNull SeekBarCompat sbWidth) {
    this.rootView = rootView;
    this.brush = brush;
    this.container = container;
    this.drawingImageView = drawingImageView;
    this.imgBack = imgBack;
    this.imgBeauty = imgBeauty;
    this.imgCutout = imgCutout;
    this.imgErase = imgErase;
    this.imgFit = imgFit;
    this.imgInfo = imgInfo;
    this.imgNext = imgNext;
    this.imgRedo = imgRedo;
    this.imgReset = imgReset;
    this.imgRestore = imgRestore;
    this.imgSoftEdge = imgSoftEdge;
    this.imgUndo = imgUndo;
    this.imgZoom = imgZoom;
    this.llThresholdContainer = llThresholdContainer;
    this.llTopBar = llTopBar;
    this.llWidthContainer = llWidthContainer;
    this.progressBar = progressBar;
    this.sbOffset = sbOffset;
    this.sbThreshold = sbThreshold;
    this.sbWidth = sbWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
   * container; that matters if the view is later added somewhere by hand.
   */
  @NonNull
  public static PsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply LayoutParams for the root
    // without adding it. LayoutInflater would return the parent instead of the layout root if
    // attaching here. The explicit addView below attaches only when asked, so bind receives this
    // layout's own root.
    View root = inflater.inflate(R.layout.ps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsActivityBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    // id is assigned before each findViewById call. When a lookup returns null, id therefore still
    // holds that lookup's id, and every later lookup is skipped.
    missingId: {
      id = R.id.brush;
      BrushView brush = rootView.findViewById(id);
      if (brush == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      TouchImageView drawingImageView = rootView.findViewById(id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_beauty;
      ImageView imgBeauty = rootView.findViewById(id);
      if (imgBeauty == null) {
        break missingId;
      }

      id = R.id.img_cutout;
      ImageView imgCutout = rootView.findViewById(id);
      if (imgCutout == null) {
        break missingId;
      }

      id = R.id.img_erase;
      ImageView imgErase = rootView.findViewById(id);
      if (imgErase == null) {
        break missingId;
      }

      id = R.id.img_fit;
      ImageView imgFit = rootView.findViewById(id);
      if (imgFit == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_redo;
      ImageView imgRedo = rootView.findViewById(id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.img_reset;
      ImageView imgReset = rootView.findViewById(id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.img_restore;
      ImageView imgRestore = rootView.findViewById(id);
      if (imgRestore == null) {
        break missingId;
      }

      id = R.id.img_soft_edge;
      ImageView imgSoftEdge = rootView.findViewById(id);
      if (imgSoftEdge == null) {
        break missingId;
      }

      id = R.id.img_undo;
      ImageView imgUndo = rootView.findViewById(id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.img_zoom;
      ImageView imgZoom = rootView.findViewById(id);
      if (imgZoom == null) {
        break missingId;
      }

      id = R.id.ll_threshold_container;
      LinearLayout llThresholdContainer = rootView.findViewById(id);
      if (llThresholdContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.ll_width_container;
      LinearLayout llWidthContainer = rootView.findViewById(id);
      if (llWidthContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sb_offset;
      SeekBarCompat sbOffset = rootView.findViewById(id);
      if (sbOffset == null) {
        break missingId;
      }

      id = R.id.sb_threshold;
      SeekBarCompat sbThreshold = rootView.findViewById(id);
      if (sbThreshold == null) {
        break missingId;
      }

      id = R.id.sb_width;
      SeekBarCompat sbWidth = rootView.findViewById(id);
      if (sbWidth == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast throws ClassCastException
      // if the root is not a LinearLayout, a case the missing-id path does not cover.
      return new PsActivityBinding((LinearLayout) rootView, brush, container, drawingImageView,
          imgBack, imgBeauty, imgCutout, imgErase, imgFit, imgInfo, imgNext, imgRedo, imgReset,
          imgRestore, imgSoftEdge, imgUndo, imgZoom, llThresholdContainer, llTopBar,
          llWidthContainer, progressBar, sbOffset, sbThreshold, sbWidth);
    }
    // Reachable only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the view, such as sb_width, instead of showing
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
