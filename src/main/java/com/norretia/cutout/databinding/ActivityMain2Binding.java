/*
 * Gives typed access to the views of the activity_main_2 layout, whose root is a MainFrameLayout.
 * The inflate overloads produce that root and pass it to bind, which finds each required child by
 * id in a fixed order and builds the instance only when all were found. The first missing child
 * ends the lookups and is reported by id in a NullPointerException. Unlike the other children,
 * flContent is not looked up: it is the root itself, so flContent and getRoot return the same
 * object.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.norretia.cutout.widget.MainFrameLayout;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final MainFrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerTop;

  @NonNull
  public final MainFrameLayout flContent;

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

  private ActivityMain2Binding(@NonNull MainFrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout containerTop, @NonNull MainFrameLayout flContent,
      @NonNull ImageView imgBg, @NonNull ImageView imgCutout, @NonNull ImageView imgCutoutPs,
      @NonNull ImageView imgHead, @NonNull ImageView imgId, @NonNull ImageView imgMode,
      @NonNull ImageView imgPs, @NonNull ImageView imgVip, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.containerTop = containerTop;
    this.flContent = flContent;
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
  public MainFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout's root instead of the parent, which
    // bind requires; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_main_2, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Holds the id being searched for, so the code after the block can name the view that was
    // missing.
    int id;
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

      // This is a cast with no id assignment and no null check. A root of another type throws
      // ClassCastException at this point, after container and container_top have already been
      // found, rather than the missing-view exception.
      MainFrameLayout flContent = (MainFrameLayout) rootView;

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

      // The root is cast again here; it is the same object already held as flContent.
      return new ActivityMain2Binding((MainFrameLayout) rootView, container, containerTop,
          flContent, imgBg, imgCutout, imgCutoutPs, imgHead, imgId, imgMode, imgPs, imgVip,
          titleBar);
    }
    // Example: with img_head absent, the lookups stop with id equal to R.id.img_head, and
    // getResourceName turns it into the readable name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
