/*
 * Holds typed references to the views of the my_activity layout, so callers do not repeat
 * findViewById lookups. A caller gets an instance from inflate, which builds the view tree from
 * the layout and passes its root to bind, or calls bind directly on a tree built elsewhere. bind
 * looks up each required child by id in a fixed order. It stops at the first absent one and throws
 * with that id's resource name; otherwise it passes every view to the private constructor. The
 * root is treated as a FrameLayout and is exposed both through getRoot and through the flBg field.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the single view
 * tree that was passed to bind.
 */
public final class MyActivityBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts it to FrameLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child, so
   * changes made through flBg act on the root of the whole tree.
   */
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBannerVip;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final CircleImageView imgUserHead;

  /**
   * Typed only as View because bind asks for no narrower type; the lookup still fails the bind if
   * the view is absent.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RelativeLayout rlVipPs;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMyImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoAd;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipPs;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private MyActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout flBg, @NonNull ImageView img, @NonNull ImageView imgBack,
      @NonNull ImageView imgBannerVip, @NonNull ImageView imgMessage, @NonNull ImageView imgNew,
      @NonNull CircleImageView imgUserHead, @NonNull View line, @NonNull View line2,
      @NonNull LinearLayout llUserInfo, @NonNull RelativeLayout rlVipPs, @NonNull TextView tvAbout,
      @NonNull TextView tvEdit, @NonNull TextView tvFeedback, @NonNull TextView tvHelp,
      @NonNull TextView tvLogin, @NonNull TextView tvMyImg, @NonNull TextView tvName,
      @NonNull TextView tvNoAd, @NonNull TextView tvVip, @NonNull TextView tvVipPs) {
    this.rootView = rootView;
    this.container = container;
    this.flBg = flBg;
    this.img = img;
    this.imgBack = imgBack;
    this.imgBannerVip = imgBannerVip;
    this.imgMessage = imgMessage;
    this.imgNew = imgNew;
    this.imgUserHead = imgUserHead;
    this.line = line;
    this.line2 = line2;
    this.llUserInfo = llUserInfo;
    this.rlVipPs = rlVipPs;
    this.tvAbout = tvAbout;
    this.tvEdit = tvEdit;
    this.tvFeedback = tvFeedback;
    this.tvHelp = tvHelp;
    this.tvLogin = tvLogin;
    this.tvMyImg = tvMyImg;
    this.tvName = tvName;
    this.tvNoAd = tvNoAd;
    this.tvVip = tvVip;
    this.tvVipPs = tvVipPs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout attributes get no parent to resolve
    // against and the returned tree is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the inflater returns the layout's own root rather than
    // the parent, and bind receives the right view; parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.my_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id first, so a break leaves id holding the missing
    // view. For example, if img is present but img_back is not, id is R.id.img_back when control
    // leaves the block. When several views are missing, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // Needs no null check, since the root itself is reused as flBg rather than found by id.
      FrameLayout flBg = (FrameLayout) rootView;

      id = R.id.img;
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_banner_vip;
      ImageView imgBannerVip = rootView.findViewById(R.id.img_banner_vip);
      if (imgBannerVip == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = rootView.findViewById(R.id.img_message);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_new;
      ImageView imgNew = rootView.findViewById(R.id.img_new);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      CircleImageView imgUserHead = rootView.findViewById(R.id.img_user_head);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(R.id.line_2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(R.id.ll_user_info);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_vip_ps;
      RelativeLayout rlVipPs = rootView.findViewById(R.id.rl_vip_ps);
      if (rlVipPs == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(R.id.tv_about);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(R.id.tv_feedback);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(R.id.tv_help);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(R.id.tv_login);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_my_img;
      TextView tvMyImg = rootView.findViewById(R.id.tv_my_img);
      if (tvMyImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_ad;
      TextView tvNoAd = rootView.findViewById(R.id.tv_no_ad);
      if (tvNoAd == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(R.id.tv_vip);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_ps;
      TextView tvVipPs = rootView.findViewById(R.id.tv_vip_ps);
      if (tvVipPs == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter, giving the same object as flBg.
      return new MyActivityBinding((FrameLayout) rootView, container, flBg, img, imgBack,
          imgBannerVip, imgMessage, imgNew, imgUserHead, line, line2, llUserInfo, rlVipPs, tvAbout,
          tvEdit, tvFeedback, tvHelp, tvLogin, tvMyImg, tvName, tvNoAd, tvVip, tvVipPs);
    }
    // getResourceName returns the full resource name, for example "com.norretia.cutout:id/img" when
    // the image view is absent. The message then names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the bind with an exception rather than a null field, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
