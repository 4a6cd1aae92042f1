/*
 * Binds the pwd_activity layout: three EditTexts, three CheckBoxes, an included toolbar bound
 * through ToolbarIncludeBinding, and a TextView. inflate builds the tree and defers to bind, which
 * checks each id in turn. bind either returns a fully populated object or throws naming the first
 * id not found. The toolbar uses ToolbarIncludeBinding, a different class from the
 * ToolbarIncludeBlackBinding used by the ps list layout.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class PwdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only stores references and attaches no listeners, so the check boxes and edit texts have
   * no relation to each other here.
   */
  @NonNull
  public final CheckBox cbOldPwd;

  @NonNull
  public final CheckBox cbPwd;

  @NonNull
  public final CheckBox cbPwd2;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwd2;

  /**
   * A nested binding object for the included toolbar layout, not the include's View itself.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TextView tvSure;

  private PwdActivityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbOldPwd,
      @NonNull CheckBox cbPwd, @NonNull CheckBox cbPwd2, @NonNull EditText etOldPwd,
      @NonNull EditText etPwd, @NonNull EditText etPwd2, @NonNull ToolbarIncludeBinding includeToolbar,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.cbOldPwd = cbOldPwd;
    this.cbPwd = cbPwd;
    this.cbPwd2 = cbPwd2;
    this.etOldPwd = etOldPwd;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.includeToolbar = includeToolbar;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here. Attaching happens below so that bind
    // gets this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdActivityBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_old_pwd;
      CheckBox cbOldPwd = rootView.findViewById(id);
      if (cbOldPwd == null) {
        break missingId;
      }

      id = R.id.cb_pwd;
      CheckBox cbPwd = rootView.findViewById(id);
      if (cbPwd == null) {
        break missingId;
      }

      // The ids cb_pwd_2 and et_pwd_2 map to the fields cbPwd2 and etPwd2, with the underscore
      // before the digit dropped.
      id = R.id.cb_pwd_2;
      CheckBox cbPwd2 = rootView.findViewById(id);
      if (cbPwd2 == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      EditText etOldPwd = rootView.findViewById(id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_2;
      EditText etPwd2 = rootView.findViewById(id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include's root must exist before it is handed to ToolbarIncludeBinding.bind. This
      // check reports include_toolbar itself as the missing id.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      return new PwdActivityBinding((LinearLayout) rootView, cbOldPwd, cbPwd, cbPwd2, etOldPwd,
          etPwd, etPwd2, binding_includeToolbar, tvSure);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
