/*
 * Wraps the img_edit_pop layout, whose RelativeLayout root holds a title frame, a close image,
 * four LinearLayout rows and four SeekBars, and exposes those views as final fields. Both inflate
 * overloads end in bind, which finds each child by id and builds the binding only after all ten
 * are found. When attachToParent is true, parent must be non-null, because inflate adds the root
 * to it directly. A missing child raises a NullPointerException naming the first id that was not
 * found.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

/**
 * The type Img edit pop binding.
 */
public final class ImgEditPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final SeekBar sb1;

  @NonNull
  public final SeekBar sb2;

  @NonNull
  public final SeekBar sb3;

  @NonNull
  public final SeekBar sb4;

  private ImgEditPopBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull ImageView imgClose, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull LinearLayout ll4, @NonNull SeekBar sb1,
      @NonNull SeekBar sb2, @NonNull SeekBar sb3, @NonNull SeekBar sb4) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.imgClose = imgClose;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.sb1 = sb1;
    this.sb2 = sb2;
    this.sb3 = sb3;
    this.sb4 = sb4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate img edit pop binding.
   *
   * @param inflater the inflater
   * @return the img edit pop binding
   */
  @NonNull
  public static ImgEditPopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is built with no parent to supply its layout params,
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate img edit pop binding.
   *
   * @param inflater            the inflater
   * @param parent              the parent
   * @param attachToParent      the attach to parent
   * @return the img edit pop binding
   */
  @NonNull
  public static ImgEditPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated root rather than the parent,
    // so bind receives the layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.img_edit_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind img edit pop binding.
   *
   * @param rootView the root view
   * @return the img edit pop binding
   */
  @NonNull
  public static ImgEditPopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // Each step stores its id before calling findViewById, so a break leaves id holding the first
    // missing view; with several missing, this order (fl_title, img_close, ll_1 to ll_4, sb_1 to
    // sb_4) decides which one is reported.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.sb_1;
      SeekBar sb1 = rootView.findViewById(id);
      if (sb1 == null) {
        break missingId;
      }

      id = R.id.sb_2;
      SeekBar sb2 = rootView.findViewById(id);
      if (sb2 == null) {
        break missingId;
      }

      id = R.id.sb_3;
      SeekBar sb3 = rootView.findViewById(id);
      if (sb3 == null) {
        break missingId;
      }

      id = R.id.sb_4;
      SeekBar sb4 = rootView.findViewById(id);
      if (sb4 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here, only after all ten children were found.
      return new ImgEditPopBinding((RelativeLayout) rootView, flTitle, imgClose, ll1, ll2, ll3, ll4,
          sb1, sb2, sb3, sb4);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
