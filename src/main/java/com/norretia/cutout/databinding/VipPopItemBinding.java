/*
 * Binds the vip_pop_item layout, a FrameLayout root with four text views. inflate inflates the
 * layout without attaching it through LayoutInflater and passes the root to bind. bind takes the
 * root itself as flItem and looks up tv_info, tv_name, tv_price and tv_time in that order. It
 * throws a NullPointerException with the resource name of the first missing id. It reads the same
 * four text ids as VipBuyItemBinding, but has no background image or original price view.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class VipPopItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * bind passes the same object as rootView and flItem.
   */
  private VipPopItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
      @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root rather than the parent, which only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.vip_pop_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPopItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as the item frame, so it needs no lookup or null check. A root that is
      // not a FrameLayout throws ClassCastException here, before any text view is looked up.
      FrameLayout flItem = (FrameLayout) rootView;

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This cast is on the same object that passed the earlier cast, so it cannot fail.
      return new VipPopItemBinding((FrameLayout) rootView, flItem, tvInfo, tvName, tvPrice, tvTime);
    }
    // For example, a missing tv_name gives "Missing required view with ID:
    // com.norretia.cutout:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
