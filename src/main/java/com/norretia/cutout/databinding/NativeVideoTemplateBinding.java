/*
 * Binds the views of the native_video_template layout, which holds a MediaView plus separate left
 * and right bottom containers, to typed final fields. inflate builds the layout and hands the root
 * to bind. bind resolves each child by id, fails on the first missing one, and otherwise
 * constructs an immutable binding. The root must be a NativeView; it is returned by getRoot and
 * also stored as nativeVideoView.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeView;
import com.norretia.cutout.R;

public final class NativeVideoTemplateBinding implements ViewBinding {
  @NonNull
  private final NativeView rootView;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adFlag;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adSource;

  @NonNull
  public final TextView adTitle;

  /**
   * background and the two bottom views are all RelativeLayouts; a layout that changes any of them
   * to another view type fails in bind.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout leftBottomView;

  @NonNull
  public final NativeView nativeVideoView;

  @NonNull
  public final RelativeLayout rightBottomView;

  /**
   * Arguments follow the field order, not the lookup order in bind, so nativeVideoView comes
   * before rightBottomView here.
   */
  private NativeVideoTemplateBinding(@NonNull NativeView rootView,
      @NonNull Button adCallToAction, @NonNull TextView adFlag, @NonNull MediaView adMedia,
      @NonNull TextView adSource, @NonNull TextView adTitle, @NonNull RelativeLayout background,
      @NonNull ImageView imgClose, @NonNull RelativeLayout leftBottomView,
      @NonNull NativeView nativeVideoView, @NonNull RelativeLayout rightBottomView) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adFlag = adFlag;
    this.adMedia = adMedia;
    this.adSource = adSource;
    this.adTitle = adTitle;
    this.background = background;
    this.imgClose = imgClose;
    this.leftBottomView = leftBottomView;
    this.nativeVideoView = nativeVideoView;
    this.rightBottomView = rightBottomView;
  }

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeVideoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeVideoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the root is what bind receives. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.native_video_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeVideoTemplateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // The checks below run top to bottom, and the first null ends the block with id set to that
    // lookup's id. For example, if ad_media is missing, the message names ad_media even if later
    // ids such as right_bottom_view are also missing.
    missingId: {
      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_flag;
      TextView adFlag = rootView.findViewById(id);
      if (adFlag == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_source;
      TextView adSource = rootView.findViewById(id);
      if (adSource == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.background;
      RelativeLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.left_bottom_view;
      RelativeLayout leftBottomView = rootView.findViewById(id);
      if (leftBottomView == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a root that is not a NativeView throws
      // ClassCastException here. In that case right_bottom_view is never checked, even if it is
      // missing.
      NativeView nativeVideoView = (NativeView) rootView;

      id = R.id.right_bottom_view;
      RelativeLayout rightBottomView = rootView.findViewById(id);
      if (rightBottomView == null) {
        break missingId;
      }

      return new NativeVideoTemplateBinding((NativeView) rootView, adCallToAction, adFlag, adMedia,
          adSource, adTitle, background, imgClose, leftBottomView, nativeVideoView,
          rightBottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
