/*
 * Binds the register_activity_2 layout. inflate builds the tree and hands its root to bind, which
 * resolves eleven child views in the same order as the fields are declared and passes them to the
 * private constructor. A missing id stops the sequence at that view and throws an exception
 * carrying its resource name. Otherwise the caller gets an object whose public final fields expose
 * two EditTexts, two FrameLayouts, two images, four text views and a plain View.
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

public final class RegisterActivity2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container and flTitle are both FrameLayouts found by separate ids. Neither is the root, which
   * bind casts to LinearLayout.
   */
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

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvHideShowPwd;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUser;

  private RegisterActivity2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull EditText etName, @NonNull EditText etPwd, @NonNull FrameLayout flTitle,
      @NonNull ImageView imgBack, @NonNull ImageView imgPrivate, @NonNull View line,
      @NonNull TextView tvHideShowPwd, @NonNull TextView tvPrivate, @NonNull TextView tvRegister,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.container = container;
    this.etName = etName;
    this.etPwd = etPwd;
    this.flTitle = flTitle;
    this.imgBack = imgBack;
    this.imgPrivate = imgPrivate;
    this.line = line;
    this.tvHideShowPwd = tvHideShowPwd;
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
  public static RegisterActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind works on this layout's root even when a parent is
    // passed.
    View root = inflater.inflate(R.layout.register_activity_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivity2Binding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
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
      // Because this lookup is typed as View, any view class under the line id is accepted, so
      // only absence makes bind fail here.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_hide_show_pwd;
      TextView tvHideShowPwd = rootView.findViewById(id);
      if (tvHideShowPwd == null) {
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

      // The constructor arguments follow the lookup order. The cast of the root to LinearLayout is
      // the one step here that can still throw.
      return new RegisterActivity2Binding((LinearLayout) rootView, container, etName, etPwd,
          flTitle, imgBack, imgPrivate, line, tvHideShowPwd, tvPrivate, tvRegister, tvUser);
    }
    // getResourceName maps the stored id back to its name, so the message shows which of the
    // eleven views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
