/*
 * Gives typed access to a screen layout holding the included standard toolbar and a TBSWebView
 * under a LinearLayout root. inflate builds the layout and passes its root to bind. bind finds the
 * toolbar include and wraps it with ToolbarIncludeBinding.bind, then finds the web view, and
 * throws with the id of the first view that is missing.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.norretia.cutout.widget.TBSWebView;

public final class GetCouponActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TBSWebView webView;

  private GetCouponActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull TBSWebView webView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetCouponActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so bind gets the layout root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.get_coupon_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCouponActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the web view is checked. If web_view is missing, this
      // object is simply dropped when the exception is thrown.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.web_view;
      TBSWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GetCouponActivityBinding((LinearLayout) rootView, binding_includeToolbar, webView);
    }
    // The message names the failed lookup; a missing web view gives one ending in "id/web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
