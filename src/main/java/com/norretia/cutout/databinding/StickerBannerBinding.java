/*
 * Gives typed access to the sticker_banner layout: a Banner, a VIP image and a name label. Either
 * inflate overload builds the view tree and passes it to bind, which looks up each child by id in
 * a fixed order. At the first absent child, bind stops with a NullPointerException naming that id.
 * The root is cast to LinearLayout only after every lookup succeeds, so a root of another type
 * throws ClassCastException instead. Fields are final and set once, so a binding always reflects a
 * single inflated tree.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.to.aboomy.banner.Banner;

public final class StickerBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final TextView tvName;

  private StickerBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView imgVip, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgVip = imgVip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach false, the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation and the add is done by hand below, so the parent only
    // supplies layout params here. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sticker_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerBannerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = rootView.findViewById(id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new StickerBannerBinding((LinearLayout) rootView, banner, imgVip, tvName);
    }
    // id holds the last id tried before the break. For example, if img_vip is absent, banner was
    // found and id equals R.id.img_vip, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
