/*
 * Binds help_activity to typed fields: a LinearLayout root with an included black toolbar, an info
 * container and three text views. bind resolves the include first and wraps it with
 * ToolbarIncludeBlackBinding.bind, then looks up the remaining ids. It builds the binding only
 * when all of them are found; otherwise it throws with the resource name of the first missing id.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class HelpActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding produced from the include_toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarIncludeBlackBinding includeToolbar;

  @NonNull
  public final LinearLayout llInfo1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvInfo2;

  private HelpActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBlackBinding includeToolbar, @NonNull LinearLayout llInfo1,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.llInfo1 = llInfo1;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but attaching by hand keeps bind's input as the layout root.
    View root = inflater.inflate(R.layout.help_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The include is resolved first, so a layout lacking include_toolbar fails on it before any
      // other id is checked.
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found, before ll_info_1 and the text views
      // are looked up; an exception it throws ends this bind too.
      ToolbarIncludeBlackBinding binding_includeToolbar = ToolbarIncludeBlackBinding.bind(includeToolbar);

      id = R.id.ll_info_1;
      LinearLayout llInfo1 = rootView.findViewById(id);
      if (llInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new HelpActivityBinding((LinearLayout) rootView, binding_includeToolbar, llInfo1, tv1,
          tv2, tvInfo2);
    }
    // id still holds the failed lookup, whether that was the include or one of the later views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
