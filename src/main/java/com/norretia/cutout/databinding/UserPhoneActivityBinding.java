/*
 * Inflates or wraps the phone-entry screen layout and exposes its phone text field, clear icon and
 * nested toolbar binding as final fields. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and either builds the holder or throws naming the first id
 * it could not find.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class UserPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  private UserPhoneActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull ImageView imgClear, @NonNull ToolbarIncludeBinding includeToolbar) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.imgClear = imgClear;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attachment is
    // done by hand below, so a null parent with attachToParent true fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break leaves this block the code after it reports the
    // id that failed.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The included toolbar view is passed through ToolbarIncludeBinding.bind, and that result,
      // not the raw view, is stored.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      return new UserPhoneActivityBinding((LinearLayout) rootView, etPhone, imgClear,
          binding_includeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
