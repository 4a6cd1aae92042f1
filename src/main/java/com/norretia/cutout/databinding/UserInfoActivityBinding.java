/*
 * Binds user_info_activity, a RelativeLayout profile screen with these parts: a round head image,
 * an included toolbar, two plain views, six row containers and nine text labels. bind walks
 * nineteen child ids in a fixed order and wraps the toolbar view in its own ToolbarIncludeBinding.
 * It stops with a NullPointerException naming the first id it cannot find. rlContent is not looked
 * up but taken from the root, so it and getRoot return the same RelativeLayout. All fields are
 * final and are filled only by the private constructor.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a CircleImageView, so a view of another class at img_user_head fails with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final CircleImageView imgUserHead;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  /**
   * lineTel and lineUserName are typed as plain View, so any view class at those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View lineTel;

  @NonNull
  public final View lineUserName;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final LinearLayout llWx;

  /**
   * This is the root itself, not a child, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWx;

  /**
   * Parameter order must match the argument list in bind. Six LinearLayouts and nine TextViews sit
   * side by side, so a swap between them would compile and quietly misassign fields.
   */
  private UserInfoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgUserHead, @NonNull ToolbarIncludeBinding includeToolbar,
      @NonNull View lineTel, @NonNull View lineUserName, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llNickname, @NonNull LinearLayout llSex, @NonNull LinearLayout llTel,
      @NonNull LinearLayout llUserName, @NonNull LinearLayout llWx,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvCancel, @NonNull TextView tvId,
      @NonNull TextView tvLogout, @NonNull TextView tvNickname, @NonNull TextView tvPwd,
      @NonNull TextView tvSex, @NonNull TextView tvTel, @NonNull TextView tvUserName,
      @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.imgUserHead = imgUserHead;
    this.includeToolbar = includeToolbar;
    this.lineTel = lineTel;
    this.lineUserName = lineUserName;
    this.llHead = llHead;
    this.llNickname = llNickname;
    this.llSex = llSex;
    this.llTel = llTel;
    this.llUserName = llUserName;
    this.llWx = llWx;
    this.rlContent = rlContent;
    this.tvCancel = tvCancel;
    this.tvId = tvId;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvPwd = tvPwd;
    this.tvSex = tvSex;
    this.tvTel = tvTel;
    this.tvUserName = tvUserName;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The add below happens only when requested and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.img_user_head;
      CircleImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The lookup is typed as View; ToolbarIncludeBinding.bind casts it to TitleBar, so a wrong
      // view type here throws ClassCastException instead of the missing-id message.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is built at this point, before lines and rows are checked. A bad
      // toolbar view therefore fails before any later missing id is reported.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.line_tel;
      View lineTel = rootView.findViewById(id);
      if (lineTel == null) {
        break missingId;
      }

      id = R.id.line_user_name;
      View lineUserName = rootView.findViewById(id);
      if (lineUserName == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_tel;
      LinearLayout llTel = rootView.findViewById(id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = rootView.findViewById(id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      // This step calls no findViewById, so it sets no id and cannot break out. Because it casts,
      // a root that is not a RelativeLayout throws ClassCastException here, after ten successful
      // lookups.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // rlContent and the first argument are the same object, so rlContent == getRoot() for every
      // binding.
      return new UserInfoActivityBinding((RelativeLayout) rootView, imgUserHead,
          binding_includeToolbar, lineTel, lineUserName, llHead, llNickname, llSex, llTel,
          llUserName, llWx, rlContent, tvCancel, tvId, tvLogout, tvNickname, tvPwd, tvSex, tvTel,
          tvUserName, tvWx);
    }
    // For example, if tv_pwd is absent, the fourteen lookups before it succeeded and id still
    // holds R.id.tv_pwd, so the message names tv_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
