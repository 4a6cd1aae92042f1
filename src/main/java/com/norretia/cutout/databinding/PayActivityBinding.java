/*
 * Holds typed references to the views of the pay_activity layout. inflate builds the view tree and
 * hands it to bind, which finds the toolbar include and the WebView by id and throws if either is
 * absent. The root must be a LinearLayout, since bind casts it.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

/**
 * Binding for pay_activity, the payment web page.
 */
public final class PayActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final WebView webView;

  private PayActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull WebView webView) {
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
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_activity, parent, false);
    // Passing parent without attaching lets the root's layout params be resolved against it. The
    // view is then added by hand, which gives the same result as attaching during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The include gets its own nested binding from ToolbarIncludeBinding.bind before web_view is
      // looked up.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, even when both views exist.
      return new PayActivityBinding((LinearLayout) rootView, binding_includeToolbar, webView);
    }
    // id still holds the last id tried, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
