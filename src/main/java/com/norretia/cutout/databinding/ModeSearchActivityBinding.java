/*
 * Gives typed access to the eight views of the mode_search_activity layout, among them an
 * XCFlowLayout and a ViewFlipper. Either inflate overload inflates the layout and passes the root
 * to bind. bind finds each child by id in a fixed order and stops at the first absent one with an
 * exception. When all are found it builds the object through the private constructor, and getRoot
 * returns the top LinearLayout.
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.norretia.cutout.widget.XCFlowLayout;

public final class ModeSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final XCFlowLayout historyList;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Only bind calls this. The references it stores are set once and are never null, because bind
   * checked each one.
   */
  private ModeSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView, @NonNull EditText etSearch, @NonNull FrameLayout flSearch,
      @NonNull XCFlowLayout historyList, @NonNull ImageView imgClear, @NonNull LinearLayout llTitle,
      @NonNull TextView tvBack, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.historyList = historyList;
    this.imgClear = imgClear;
    this.llTitle = llTitle;
    this.tvBack = tvBack;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not parent, is returned and searched by
    // bind. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.mode_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeSearchActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The lookups follow field order. If both history_list and view_flipper are absent,
    // history_list is checked first and is the id reported.
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.history_list;
      // The lookup result is cast to XCFlowLayout on assignment. A view with this id of another
      // class throws ClassCastException instead of the missing-view error.
      XCFlowLayout historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is narrowed to LinearLayout only after all eight lookups succeed, so a root of
      // another class fails here.
      return new ModeSearchActivityBinding((LinearLayout) rootView, contentView, etSearch, flSearch,
          historyList, imgClear, llTitle, tvBack, viewFlipper);
    }
    // getResourceName turns the id left at the break into a package:type/entry name, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
