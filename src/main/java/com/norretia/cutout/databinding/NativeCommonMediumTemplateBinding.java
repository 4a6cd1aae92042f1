/*
 * Binds the views of the native_common_medium_template layout, whose root is a NativeView, to
 * typed final fields. inflate builds the tree and passes its root to bind. bind looks up nine
 * children by id in a fixed order and throws NullPointerException naming the first one it cannot
 * find. The root appears both through getRoot and as nativeMediumView, which are the same object.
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

/**
 * All fields are final and filled once by the private constructor, which only bind calls.
 */
public final class NativeCommonMediumTemplateBinding implements ViewBinding {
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
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout leftBottomView;

  /**
   * Not a separate child: bind assigns the cast root here, so it equals getRoot.
   */
  @NonNull
  public final NativeView nativeMediumView;

  @NonNull
  public final RelativeLayout rightBottomView;

  private NativeCommonMediumTemplateBinding(@NonNull NativeView rootView,
      @NonNull Button adCallToAction, @NonNull TextView adFlag, @NonNull MediaView adMedia,
      @NonNull TextView adSource, @NonNull TextView adTitle, @NonNull RelativeLayout background,
      @NonNull ImageView imgClose, @NonNull RelativeLayout leftBottomView,
      @NonNull NativeView nativeMediumView, @NonNull RelativeLayout rightBottomView) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adFlag = adFlag;
    this.adMedia = adMedia;
    this.adSource = adSource;
    this.adTitle = adTitle;
    this.background = background;
    this.imgClose = imgClose;
    this.leftBottomView = leftBottomView;
    this.nativeMediumView = nativeMediumView;
    this.rightBottomView = rightBottomView;
  }

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeCommonMediumTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and the root's layout attributes are inflated without a parent to
    // resolve them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeCommonMediumTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not parent, which bind needs;
    // parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.native_common_medium_template, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeCommonMediumTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, with
    // background absent, the checks for the five ad views pass and the message names background.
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

      // Needs no lookup or null check; a root that is not a NativeView fails here with
      // ClassCastException.
      NativeView nativeMediumView = (NativeView) rootView;

      id = R.id.right_bottom_view;
      RelativeLayout rightBottomView = rootView.findViewById(R.id.right_bottom_view);
      if (rightBottomView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new NativeCommonMediumTemplateBinding((NativeView) rootView, adCallToAction, adFlag,
          adMedia, adSource, adTitle, background, imgClose, leftBottomView, nativeMediumView,
          rightBottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing id, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
