/*
 * Binds the vip_info_activity layout, whose FrameLayout root holds eighteen child views plus an
 * included toolbar. inflate inflates the layout without attaching it through LayoutInflater, adds
 * it to the parent only on request, and hands its root to bind. bind looks up each child by id in
 * a fixed order. It stops at the first one that is null and throws a NullPointerException with
 * that id's resource name. The included toolbar is found as a plain View and wrapped by
 * ToolbarIncludeBinding.bind, so its contents are reached through the nested binding in
 * includeToolbar rather than through fields here.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class VipInfoActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTypeAli;

  @NonNull
  public final FrameLayout flTypeWx;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img2Big;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgUserHead;

  /**
   * A nested binding rather than a View. The view found under include_toolbar is bound separately,
   * and callers reach its contents through this object.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llVipType2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipLeave;

  @NonNull
  public final TextView tvVipType1;

  @NonNull
  public final TextView tvWx;

  /**
   * The argument order follows the order of the lookups in bind, and bind has checked every
   * argument for null.
   */
  private VipInfoActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTypeAli,
      @NonNull FrameLayout flTypeWx, @NonNull ImageView img2, @NonNull ImageView img2Big,
      @NonNull ImageView imgBg, @NonNull ImageView imgUserHead,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull LinearLayout llBuy,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llVipType2, @NonNull RecyclerView recyclerView, @NonNull TextView tvBuy,
      @NonNull TextView tvFeedback, @NonNull TextView tvLogin, @NonNull TextView tvName,
      @NonNull TextView tvVipLeave, @NonNull TextView tvVipType1, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.flTypeAli = flTypeAli;
    this.flTypeWx = flTypeWx;
    this.img2 = img2;
    this.img2Big = img2Big;
    this.imgBg = imgBg;
    this.imgUserHead = imgUserHead;
    this.includeToolbar = includeToolbar;
    this.llBuy = llBuy;
    this.llInfo = llInfo;
    this.llUserInfo = llUserInfo;
    this.llVipType2 = llVipType2;
    this.recyclerView = recyclerView;
    this.tvBuy = tvBuy;
    this.tvFeedback = tvFeedback;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvVipLeave = tvVipLeave;
    this.tvVipType1 = tvVipType1;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root rather than the parent. The parent, if
    // any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.vip_info_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipInfoActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_type_ali;
      FrameLayout flTypeAli = rootView.findViewById(id);
      if (flTypeAli == null) {
        break missingId;
      }

      id = R.id.fl_type_wx;
      FrameLayout flTypeWx = rootView.findViewById(id);
      if (flTypeWx == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_2_big;
      ImageView img2Big = rootView.findViewById(id);
      if (img2Big == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      ImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      // A missing include is reported under include_toolbar's own name, before the nested bind is
      // ever called.
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If a later lookup fails, this
      // binding is dropped along with the exception.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.ll_buy;
      LinearLayout llBuy = rootView.findViewById(id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_vip_type_2;
      LinearLayout llVipType2 = rootView.findViewById(id);
      if (llVipType2 == null) {
        break missingId;
      }

      // The generic findViewById casts to the declared type, so a view with this id that is not a
      // RecyclerView throws ClassCastException on assignment. The same holds for every other
      // lookup here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_leave;
      TextView tvVipLeave = rootView.findViewById(id);
      if (tvVipLeave == null) {
        break missingId;
      }

      id = R.id.tv_vip_type_1;
      TextView tvVipType1 = rootView.findViewById(id);
      if (tvVipType1 == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups and the nested bind have returned. The FrameLayout
      // cast of the root is the last step that can fail.
      return new VipInfoActivityBinding((FrameLayout) rootView, flTypeAli, flTypeWx, img2, img2Big,
          imgBg, imgUserHead, binding_includeToolbar, llBuy, llInfo, llUserInfo, llVipType2,
          recyclerView, tvBuy, tvFeedback, tvLogin, tvName, tvVipLeave, tvVipType1, tvWx);
    }
    // For example, a missing tv_vip_leave gives "Missing required view with ID:
    // com.norretia.cutout:id/tv_vip_leave".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no VipInfoActivityBinding is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
