/*
 * Binds the native_image_only_template layout, whose root is a NativeView, to typed final fields.
 * inflate builds the tree and passes its root to bind. bind looks up five children by id and
 * throws NullPointerException naming the first one missing. The root is exposed both through
 * getRoot and as nativeImageOnlyView, which is the same object.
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
 * Fields are final and set once in the private constructor, reached only through bind.
 */
public final class NativeImageOnlyTemplateBinding implements ViewBinding {
  @NonNull
  private final NativeView rootView;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adFlag;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView imgClose;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for it.
   */
  @NonNull
  public final NativeView nativeImageOnlyView;

  private NativeImageOnlyTemplateBinding(@NonNull NativeView rootView,
      @NonNull Button adCallToAction, @NonNull TextView adFlag, @NonNull MediaView adMedia,
      @NonNull RelativeLayout background, @NonNull ImageView imgClose,
      @NonNull NativeView nativeImageOnlyView) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adFlag = adFlag;
    this.adMedia = adMedia;
    this.background = background;
    this.imgClose = imgClose;
    this.nativeImageOnlyView = nativeImageOnlyView;
  }

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeImageOnlyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeImageOnlyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root, not parent; parent only supplies
    // LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.native_image_only_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeImageOnlyTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first absent view. For example, if
    // ad_media is missing, the two checks before it pass and the message names ad_media.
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

      // Done after all lookups and without a check; a root that is not a NativeView throws
      // ClassCastException here.
      NativeView nativeImageOnlyView = (NativeView) rootView;

      // Reached only when all five children were found.
      return new NativeImageOnlyTemplateBinding((NativeView) rootView, adCallToAction, adFlag,
          adMedia, background, imgClose, nativeImageOnlyView);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
