/*
 * Binds the views of the native_ad_with_app_download_btn_template layout, whose root is an HMS ads
 * NativeView, to typed final fields. inflate builds the tree from the layout and passes its root
 * to bind. bind looks up ten children by id in a fixed order and throws NullPointerException
 * naming the first one that is absent. The root is exposed twice, through getRoot and through
 * nativeAppDownloadButtonView, and both refer to the same object.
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

import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeView;
import com.norretia.cutout.R;

/**
 * Every field is final and set once; instances exist only through bind.
 */
public final class NativeAdWithAppDownloadBtnTemplateBinding implements ViewBinding {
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
  public final AppDownloadButton appDownloadBtn;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout leftBottomView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking it up by id.
   */
  @NonNull
  public final NativeView nativeAppDownloadButtonView;

  @NonNull
  public final RelativeLayout rightBottomView;

  private NativeAdWithAppDownloadBtnTemplateBinding(@NonNull NativeView rootView,
      @NonNull Button adCallToAction, @NonNull TextView adFlag, @NonNull MediaView adMedia,
      @NonNull TextView adSource, @NonNull TextView adTitle, @NonNull AppDownloadButton appDownloadBtn,
      @NonNull RelativeLayout background, @NonNull ImageView imgClose,
      @NonNull RelativeLayout leftBottomView, @NonNull NativeView nativeAppDownloadButtonView,
      @NonNull RelativeLayout rightBottomView) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adFlag = adFlag;
    this.adMedia = adMedia;
    this.adSource = adSource;
    this.adTitle = adTitle;
    this.appDownloadBtn = appDownloadBtn;
    this.background = background;
    this.imgClose = imgClose;
    this.leftBottomView = leftBottomView;
    this.nativeAppDownloadButtonView = nativeAppDownloadButtonView;
    this.rightBottomView = rightBottomView;
  }

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdWithAppDownloadBtnTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the returned tree is detached and its root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdWithAppDownloadBtnTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's root rather than parent, and
    // bind always sees the NativeView; parent only supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.native_ad_with_app_download_btn_template, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdWithAppDownloadBtnTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before its lookup, so a break leaves id naming the first missing
    // child. For example, if the five views before app_download_btn are present but it is not, the
    // message names app_download_btn.
    missingId: {
      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(R.id.ad_call_to_action);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_flag;
      TextView adFlag = rootView.findViewById(R.id.ad_flag);
      if (adFlag == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(R.id.ad_media);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_source;
      TextView adSource = rootView.findViewById(R.id.ad_source);
      if (adSource == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = rootView.findViewById(R.id.ad_title);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.app_download_btn;
      AppDownloadButton appDownloadBtn = rootView.findViewById(R.id.app_download_btn);
      if (appDownloadBtn == null) {
        break missingId;
      }

      id = R.id.background;
      RelativeLayout background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(R.id.img_close);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.left_bottom_view;
      RelativeLayout leftBottomView = rootView.findViewById(R.id.left_bottom_view);
      if (leftBottomView == null) {
        break missingId;
      }

      // Sits between lookups but needs no check, because the root is reused as this field; the
      // cast throws ClassCastException if the root is not a NativeView.
      NativeView nativeAppDownloadButtonView = (NativeView) rootView;

      id = R.id.right_bottom_view;
      RelativeLayout rightBottomView = rootView.findViewById(R.id.right_bottom_view);
      if (rightBottomView == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views; rootView and
      // nativeAppDownloadButtonView receive the same object.
      return new NativeAdWithAppDownloadBtnTemplateBinding((NativeView) rootView, adCallToAction,
          adFlag, adMedia, adSource, adTitle, appDownloadBtn, background, imgClose, leftBottomView,
          nativeAppDownloadButtonView, rightBottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the exception message from the id left by the last break, turning the integer into
    // its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
