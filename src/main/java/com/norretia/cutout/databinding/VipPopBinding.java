/*
 * Binds the vip_pop layout, a LinearLayout root holding a close image, a MarqueeView and a
 * RecyclerView. inflate inflates the layout without letting LayoutInflater attach it, optionally
 * adds it to the parent by hand, and passes the root to bind. bind finds the three views by id in
 * the order close image, marquee, list. It throws a NullPointerException carrying the resource
 * name of the first one that is missing.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.norretia.cutout.widget.MarqueeView;

public final class VipPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Typed as MarqueeView, so the view under marquee_view must be a MarqueeView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView recyclerView;

  private VipPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull MarqueeView marqueeView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.marqueeView = marqueeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes LayoutInflater return the inflated root itself. The parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.vip_pop, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, after all three lookups have succeeded.
      return new VipPopBinding((LinearLayout) rootView, imgClose, marqueeView, recyclerView);
    }
    // For example, with img_close present but marquee_view absent, id holds R.id.marquee_view here
    // and recycler_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
