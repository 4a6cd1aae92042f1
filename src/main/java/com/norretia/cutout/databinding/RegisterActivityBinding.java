/*
 * Binds the register_activity layout to typed view fields. Either inflate overload builds the view
 * tree from the layout resource and passes its root to bind. bind looks up twelve child views by
 * id and hands them, with the root, to the private constructor. The object keeps only these final
 * references and no other state. bind is public, so it can also wrap a tree inflated elsewhere,
 * provided that tree has a LinearLayout root and contains every required id.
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

public final class RegisterActivityBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * tree with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPrivate;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvHideShowPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUser;

  /**
   * Private so that instances come only from bind, which has already rejected every null view
   * before calling here.
   */
  private RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull EditText etName, @NonNull EditText etPwd, @NonNull FrameLayout flTitle,
      @NonNull ImageView imgBack, @NonNull ImageView imgPrivate, @NonNull View line,
      @NonNull TextView tvHideShowPwd, @NonNull TextView tvLogin, @NonNull TextView tvPrivate,
      @NonNull TextView tvRegister, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.container = container;
    this.etName = etName;
    this.etPwd = etPwd;
    this.flTitle = flTitle;
    this.imgBack = imgBack;
    this.imgPrivate = imgPrivate;
    this.line = line;
    this.tvHideShowPwd = tvHideShowPwd;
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
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is left to
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this labeled block with id
    // still holding that view's id. Only a tree holding all twelve views reaches the return. For
    // example, if et_pwd and tv_user are both absent, the error names et_pwd.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_hide_show_pwd;
      TextView tvHideShowPwd = rootView.findViewById(id);
      if (tvHideShowPwd == null) {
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

      // findViewById also checks the root itself, so each view found here is the root or one of
      // its descendants.
      return new RegisterActivityBinding((LinearLayout) rootView, container, etName, etPwd, flTitle,
          imgBack, imgPrivate, line, tvHideShowPwd, tvLogin, tvPrivate, tvRegister, tvUser);
    }
    // Reached only through a break. getResourceName turns the recorded integer into a
    // package:type/entry name, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
