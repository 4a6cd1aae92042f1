/*
 * Gives typed access to the views of the ad_close_mode_activity layout, whose root is a
 * LinearLayout. The inflate overloads build that root and pass it to bind. bind looks up the
 * container, the fl_ frames, the included toolbar and the text views by id in a fixed order, and
 * constructs the instance only when all exist. The toolbar is stored as its own
 * ToolbarIncludeBinding rather than as a view. The first view not found ends the lookups and is
 * named in a NullPointerException, so a built instance holds no null field.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class AdCloseModeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final FrameLayout flSign;

  /**
   * Nested binding for the toolbar include; its views are reached through it rather than through
   * fields here.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TextView tvCommentInfo;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSignInfo;

  @NonNull
  public final TextView tvSignNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWx;

  private AdCloseModeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout flComment, @NonNull FrameLayout flPay,
      @NonNull FrameLayout flSign, @NonNull ToolbarIncludeBinding includeToolbar,
      @NonNull TextView tvCommentInfo, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvFeedback, @NonNull TextView tvInfo, @NonNull TextView tvPrice,
      @NonNull TextView tvSignInfo, @NonNull TextView tvSignNum, @NonNull TextView tvTitle,
      @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.container = container;
    this.flComment = flComment;
    this.flPay = flPay;
    this.flSign = flSign;
    this.includeToolbar = includeToolbar;
    this.tvCommentInfo = tvCommentInfo;
    this.tvCommentTitle = tvCommentTitle;
    this.tvFeedback = tvFeedback;
    this.tvInfo = tvInfo;
    this.tvPrice = tvPrice;
    this.tvSignInfo = tvSignInfo;
    this.tvSignNum = tvSignNum;
    this.tvTitle = tvTitle;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCloseModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCloseModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; not attaching keeps the returned view as the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.ad_close_mode_activity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCloseModeActivityBinding bind(@NonNull View rootView) {
    // Set before every lookup; after a break it names the view that was not found.
    int id;
    // Every failed check breaks out here. The block is left normally only by its final return, so
    // the code after it is reached only on failure.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_comment;
      FrameLayout flComment = rootView.findViewById(R.id.fl_comment);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.fl_pay;
      FrameLayout flPay = rootView.findViewById(R.id.fl_pay);
      if (flPay == null) {
        break missingId;
      }

      id = R.id.fl_sign;
      FrameLayout flSign = rootView.findViewById(R.id.fl_sign);
      if (flSign == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is found as a plain View; only its presence is checked before
      // ToolbarIncludeBinding.bind takes over its children.
      View includeToolbar = rootView.findViewById(R.id.include_toolbar);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      // A missing include stops the lookups before any of the text views are tried, because the
      // checks run strictly in this order.
      id = R.id.tv_comment_info;
      TextView tvCommentInfo = rootView.findViewById(R.id.tv_comment_info);
      if (tvCommentInfo == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = rootView.findViewById(R.id.tv_comment_title);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(R.id.tv_feedback);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sign_info;
      TextView tvSignInfo = rootView.findViewById(R.id.tv_sign_info);
      if (tvSignInfo == null) {
        break missingId;
      }

      id = R.id.tv_sign_num;
      TextView tvSignNum = rootView.findViewById(R.id.tv_sign_num);
      if (tvSignNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(R.id.tv_wx);
      if (tvWx == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all lookups pass.
      return new AdCloseModeActivityBinding((LinearLayout) rootView, container, flComment, flPay,
          flSign, binding_includeToolbar, tvCommentInfo, tvCommentTitle, tvFeedback, tvInfo,
          tvPrice, tvSignInfo, tvSignNum, tvTitle, tvWx);
    }
    // Example: if fl_pay is missing, id equals R.id.fl_pay at the break, and the thrown message is
    // the fixed prefix plus that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
