/*
 * Gives typed access to the views of the activity_main layout, whose root is a LinearLayout. The
 * inflate overloads create that root and pass it to bind, which looks up every required child by
 * id in a fixed order and constructs the instance only after all lookups succeed. The first child
 * not found stops the sequence, and its id is turned into a resource name for a
 * NullPointerException, so every field of a built instance is non-null.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerTop;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCutout;

  @NonNull
  public final ImageView imgCutoutPs;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgId;

  @NonNull
  public final ImageView imgMode;

  @NonNull
  public final ImageView imgPs;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final FrameLayout titleBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout containerTop, @NonNull ImageView imgBg, @NonNull ImageView imgCutout,
      @NonNull ImageView imgCutoutPs, @NonNull ImageView imgHead, @NonNull ImageView imgId,
      @NonNull ImageView imgMode, @NonNull ImageView imgPs, @NonNull ImageView imgVip,
      @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.containerTop = containerTop;
    this.imgBg = imgBg;
    this.imgCutout = imgCutout;
    this.imgCutoutPs = imgCutoutPs;
    this.imgHead = imgHead;
    this.imgId = imgId;
    this.imgMode = imgMode;
    this.imgPs = imgPs;
    this.imgVip = imgVip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which bind casts; attaching is done
    // separately with addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a lookup fails, it names that view.
    int id;
    // Breaking out of this block is the failure path; a complete run returns from inside it.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_top;
      FrameLayout containerTop = rootView.findViewById(R.id.container_top);
      if (containerTop == null) {
        break missingId;
      }

      // Lookup order decides which missing view is reported: if both img_bg and title_bar were
      // absent, only img_bg would be named.
      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(R.id.img_bg);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_cutout;
      ImageView imgCutout = rootView.findViewById(R.id.img_cutout);
      if (imgCutout == null) {
        break missingId;
      }

      id = R.id.img_cutout_ps;
      ImageView imgCutoutPs = rootView.findViewById(R.id.img_cutout_ps);
      if (imgCutoutPs == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_id;
      ImageView imgId = rootView.findViewById(R.id.img_id);
      if (imgId == null) {
        break missingId;
      }

      id = R.id.img_mode;
      ImageView imgMode = rootView.findViewById(R.id.img_mode);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.img_ps;
      ImageView imgPs = rootView.findViewById(R.id.img_ps);
      if (imgPs == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = rootView.findViewById(R.id.img_vip);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Only here is the root cast; a root that is not a LinearLayout throws ClassCastException,
      // not the missing-view exception.
      return new ActivityMainBinding((LinearLayout) rootView, container, containerTop, imgBg,
          imgCutout, imgCutoutPs, imgHead, imgId, imgMode, imgPs, imgVip, titleBar);
    }
    // For instance, a missing img_vip leaves id at R.id.img_vip, so the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
