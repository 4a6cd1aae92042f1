/*
 * Gives typed access to the views of the native_small_template layout, which carries the same ids
 * and view types as the small image template. An inflate overload creates the layout, and bind
 * resolves each child in a fixed order, aborting on the first missing id. bind then packs the
 * views into an immutable instance whose root is a NativeView. nativeSmallView and getRoot are the
 * same object, so either one can be handed to code that expects the ad container.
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

public final class NativeSmallTemplateBinding implements ViewBinding {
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
   * Only reachable from bind, so every field is known to be non-null once an instance exists.
   */
  private NativeSmallTemplateBinding(@NonNull NativeView rootView,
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
  public static NativeSmallTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated layout detached, for callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeSmallTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching returns the root itself and still sizes its layout params
    // for that parent. The manual addView then attaches only on request, which requires parent to
    // be non-null in that case.
    View root = inflater.inflate(R.layout.native_small_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeSmallTemplateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // The lookups run in the order below, and only the first missing id is reported. For example,
    // if both ad_media and img_close are absent, id is R.id.ad_media at the break, so the
    // exception names ad_media and img_close is never checked.
    missingId: {
      id = R.id.ad_call_to_action;
      // The assignment checks the found view's type, so a view with this id that is not a Button
      // throws ClassCastException rather than being reported as missing.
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

      // nativeSmallView gets no lookup: it is the root itself, and the cast fails if the root is
      // not a NativeView.
      NativeView nativeSmallView = (NativeView) rootView;

      return new NativeSmallTemplateBinding((NativeView) rootView, adCallToAction, adFlag, adMedia,
          adSource, adTitle, background, centerView, imgClose, nativeSmallView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
