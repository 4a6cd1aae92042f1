/*
 * Gives typed access to the views of the login_by_pwd_activity layout. Unlike the other login
 * bindings, one member is a nested binding for an included toolbar layout rather than a plain
 * view. bind looks up ten ids under the inflated root and wraps the include's root with
 * ToolbarIncludeWhiteBinding.bind. It then stores everything through the private constructor, and
 * any absent id stops the search with an exception. The fields never change after construction.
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

public final class LoginByPwdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView imgPrivate;

  /**
   * Holds a binding object for the included toolbar instead of the raw View. The toolbar's own
   * children are reached through this object, not through fields here.
   */
  @NonNull
  public final ToolbarIncludeWhiteBinding includeToolbar;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUser;

  private LoginByPwdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull EditText etName, @NonNull EditText etPwd,
      @NonNull ImageView imgPrivate, @NonNull ToolbarIncludeWhiteBinding includeToolbar,
      @NonNull TextView tvForget, @NonNull TextView tvLogin, @NonNull TextView tvPrivate,
      @NonNull TextView tvRegister, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.container = container;
    this.etName = etName;
    this.etPwd = etPwd;
    this.imgPrivate = imgPrivate;
    this.includeToolbar = includeToolbar;
    this.tvForget = tvForget;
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
  public static LoginByPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree unattached. The root's layout_ attributes are
    // not applied because there is no container to read them into.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginByPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true, the inflater would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.login_by_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginByPwdActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Views are checked in field order, so the first absent one is reported. For example, if
    // img_private and tv_login are both missing, img_private is named.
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

      id = R.id.img_private;
      ImageView imgPrivate = rootView.findViewById(id);
      if (imgPrivate == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // An include with an id gives that id to the included layout's root. This lookup therefore
      // finds the toolbar root itself, and it is typed as View because only the nested binding
      // uses it.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises surfaces
      // before tv_forget or the later views are checked.
      ToolbarIncludeWhiteBinding binding_includeToolbar = ToolbarIncludeWhiteBinding.bind(includeToolbar);

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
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

      // The root is cast to LinearLayout only here, after all lookups. A root of another class
      // fails at this point rather than at a lookup.
      return new LoginByPwdActivityBinding((LinearLayout) rootView, container, etName, etPwd,
          imgPrivate, binding_includeToolbar, tvForget, tvLogin, tvPrivate, tvRegister, tvUser);
    }
    // The id that was being looked up when the block broke off becomes a package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
