/*
 * Gives typed access to the views of the login_by_phone_activity layout, following the same shape
 * as LoginActivityBinding. Inflation produces a root that bind searches for thirteen children,
 * among them et_code, et_phone, fl_pwd and tv_get_code. If all are found, bind builds the object
 * through the private constructor; the first absent id ends the search with an exception. The
 * final fields are assigned once, and getRoot hands back the top LinearLayout for callers to place
 * on screen.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class LoginByPhoneActivityBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the exact view passed to bind, narrowed to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final FrameLayout flPwd;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FrameLayout flWx;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPrivate;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUser;

  /**
   * Reached only from bind, so each argument has already passed a null check and a type check.
   */
  private LoginByPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull FrameLayout flPwd, @NonNull FrameLayout flTitle, @NonNull FrameLayout flWx,
      @NonNull ImageView imgBack, @NonNull ImageView imgPrivate, @NonNull TextView tvGetCode,
      @NonNull TextView tvLogin, @NonNull TextView tvPrivate, @NonNull TextView tvRegister,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.container = container;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.flPwd = flPwd;
    this.flTitle = flTitle;
    this.flWx = flWx;
    this.imgBack = imgBack;
    this.imgPrivate = imgPrivate;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPrivate = tvPrivate;
    this.tvRegister = tvRegister;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginByPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The result is a detached tree whose
    // root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginByPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. With
    // attachToRoot false the return value is the inflated root itself, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.login_by_phone_activity, parent, false);
    // When this is true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginByPhoneActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The search order decides which id is reported. If fl_pwd and tv_get_code are both absent,
    // the break happens at fl_pwd, since it is looked up first, and tv_get_code is never tried.
    missingId: {
      id = R.id.container;
      // The generic findViewById result is cast on assignment. A view found under this id that is
      // not a FrameLayout fails with ClassCastException, not with the missing-view error.
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fl_pwd;
      FrameLayout flPwd = rootView.findViewById(id);
      if (flPwd == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.fl_wx;
      FrameLayout flWx = rootView.findViewById(id);
      if (flWx == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_private;
      ImageView imgPrivate = rootView.findViewById(id);
      if (imgPrivate == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another class fails here with ClassCastException
      // even though every child lookup succeeded.
      return new LoginByPhoneActivityBinding((LinearLayout) rootView, container, etCode, etPhone,
          flPwd, flTitle, flWx, imgBack, imgPrivate, tvGetCode, tvLogin, tvPrivate, tvRegister,
          tvUser);
    }
    // The numeric id left in id is turned into its package:type/entry resource name, so the
    // exception text names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
