/*
 * Binds the native_insert_ad_layout layout, a FrameLayout root holding two required image views.
 * inflate builds the tree and passes its root to bind. bind looks up the two images by id and
 * throws NullPointerException naming the first one missing. The root is exposed through getRoot
 * and also as nativeInsertAdRoot, which is the same object.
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

public final class NativeInsertAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView nativeInsertAdImg;

  /**
   * Equals rootView, because bind assigns the cast root here.
   */
  @NonNull
  public final FrameLayout nativeInsertAdRoot;

  @NonNull
  public final ImageView nativeInsertCloseIconImg;

  private NativeInsertAdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView nativeInsertAdImg, @NonNull FrameLayout nativeInsertAdRoot,
      @NonNull ImageView nativeInsertCloseIconImg) {
    this.rootView = rootView;
    this.nativeInsertAdImg = nativeInsertAdImg;
    this.nativeInsertAdRoot = nativeInsertAdRoot;
    this.nativeInsertCloseIconImg = nativeInsertCloseIconImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeInsertAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeInsertAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the FrameLayout root rather than parent; the attach branch
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.native_insert_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeInsertAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if native_insert_ad_img exists but the close icon does not,
    // the message names native_insert_close_icon_img.
    missingId: {
      id = R.id.native_insert_ad_img;
      ImageView nativeInsertAdImg = rootView.findViewById(R.id.native_insert_ad_img);
      if (nativeInsertAdImg == null) {
        break missingId;
      }

      // Not looked up; the cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout nativeInsertAdRoot = (FrameLayout) rootView;

      id = R.id.native_insert_close_icon_img;
      ImageView nativeInsertCloseIconImg = rootView.findViewById(R.id.native_insert_close_icon_img);
      if (nativeInsertCloseIconImg == null) {
        break missingId;
      }

      // Reached only when both image lookups succeeded.
      return new NativeInsertAdLayoutBinding((FrameLayout) rootView, nativeInsertAdImg,
          nativeInsertAdRoot, nativeInsertCloseIconImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
