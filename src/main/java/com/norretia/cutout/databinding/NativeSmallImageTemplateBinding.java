/*
 * Wraps the views of the native_small_image_template layout in typed final fields, so callers can
 * fill in a native ad without repeated lookups. Both inflate overloads build the layout and pass
 * its root to bind. bind looks up each required child by id, stops at the first one that is
 * absent, and hands the views to the private constructor. The root must be a NativeView, and
 * getRoot and nativeSmallView return that same object.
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

public final class NativeSmallImageTemplateBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; the same object is also published as
   * nativeSmallView.
   */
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

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final RelativeLayout centerView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final NativeView nativeSmallView;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed a
   * null check there.
   */
  private NativeSmallImageTemplateBinding(@NonNull NativeView rootView,
      @NonNull Button adCallToAction, @NonNull TextView adFlag, @NonNull MediaView adMedia,
      @NonNull TextView adSource, @NonNull TextView adTitle, @NonNull RelativeLayout background,
      @NonNull RelativeLayout centerView, @NonNull ImageView imgClose,
      @NonNull NativeView nativeSmallView) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adFlag = adFlag;
    this.adMedia = adMedia;
    this.adSource = adSource;
    this.adTitle = adTitle;
    this.background = background;
    this.centerView = centerView;
    this.imgClose = imgClose;
    this.nativeSmallView = nativeSmallView;
  }

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeSmallImageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeSmallImageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so this call returns the root View rather than the parent. The
    // parent is still passed so the root's layout params are built for it. If attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.native_small_image_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeSmallImageTemplateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the return and reaches the throw below, with id still
    // holding the failed lookup. For example, if ad_flag is absent, ad_call_to_action passes, id
    // becomes R.id.ad_flag, the check breaks out, and the message names ad_flag as
    // package:id/ad_flag.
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

      id = R.id.center_view;
      RelativeLayout centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a NativeView throws
      // ClassCastException here instead of the missing-view exception.
      NativeView nativeSmallView = (NativeView) rootView;

      return new NativeSmallImageTemplateBinding((NativeView) rootView, adCallToAction, adFlag,
          adMedia, adSource, adTitle, background, centerView, imgClose, nativeSmallView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
