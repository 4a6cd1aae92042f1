/*
 * Maps the native_three_images_template layout onto typed fields for a native ad that shows three
 * separate images and no MediaView. The inflate overloads build the layout and call bind, and bind
 * resolves ten children by id in a fixed order. A missing id makes bind throw a
 * NullPointerException that names the first absent id. Unlike the small templates, background here
 * is a LinearLayout. The root, typed as NativeView, is returned by getRoot and also stored as
 * nativeThreeImages.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.huawei.hms.ads.nativead.NativeView;
import com.norretia.cutout.R;

public final class NativeThreeImagesTemplateBinding implements ViewBinding {
  @NonNull
  private final NativeView rootView;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adFlag;

  @NonNull
  public final TextView adSource;

  @NonNull
  public final TextView adTitle;

  /**
   * Typed as LinearLayout, so a layout whose background is some other view type fails the lookup's
   * type check in bind.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final RelativeLayout centerView;

  /**
   * imageView1 to imageView3 are each required; a layout with fewer than three image slots cannot
   * be bound.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final NativeView nativeThreeImages;

  /**
   * Private; instances come only from bind, after every child lookup has succeeded.
   */
  private NativeThreeImagesTemplateBinding(@NonNull NativeView rootView,
      @NonNull Button adCallToAction, @NonNull TextView adFlag, @NonNull TextView adSource,
      @NonNull TextView adTitle, @NonNull LinearLayout background,
      @NonNull RelativeLayout centerView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imgClose,
      @NonNull NativeView nativeThreeImages) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adFlag = adFlag;
    this.adSource = adSource;
    this.adTitle = adTitle;
    this.background = background;
    this.centerView = centerView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imgClose = imgClose;
    this.nativeThreeImages = nativeThreeImages;
  }

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeThreeImagesTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a container; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeThreeImagesTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root View is returned for bind. addView below attaches only
    // when asked, and then parent cannot be null.
    View root = inflater.inflate(R.layout.native_three_images_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeThreeImagesTemplateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the failed id. For
    // example, with image_view_1 and image_view_2 present but image_view_3 absent, the break
    // happens with id = R.id.image_view_3, and the message reports image_view_3 by its full
    // resource name.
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
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.center_view;
      RelativeLayout centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.image_view_1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view_3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so a non-NativeView root throws
      // ClassCastException here, after all ten lookups have passed.
      NativeView nativeThreeImages = (NativeView) rootView;

      return new NativeThreeImagesTemplateBinding((NativeView) rootView, adCallToAction, adFlag,
          adSource, adTitle, background, centerView, imageView1, imageView2, imageView3, imgClose,
          nativeThreeImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
