/*
 * Exposes the cutout_auto_activity layout's views as typed fields under a LinearLayout root. These
 * are seven ImageViews, the black toolbar include, two LinearLayouts, a ProgressBar, three
 * RelativeLayouts and three TextViews. Inflation through either overload ends in bind, which walks
 * these seventeen IDs in field order and builds the nested toolbar binding when it reaches the
 * include. The first null lookup aborts the walk, and the error names that ID. Only when every
 * lookup succeeds is the holder built, in a single constructor call whose argument order must
 * match the parameters.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class CutoutAutoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCutout;

  @NonNull
  public final ImageView imgCutoutHand;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgObject;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final ToolbarIncludeBlackBinding includeToolbar;

  @NonNull
  public final LinearLayout llCutout;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * The head, object and person suffixes recur across the ImageView, RelativeLayout and TextView
   * fields; keep each triple's arguments aligned when editing the constructor.
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlObject;

  @NonNull
  public final RelativeLayout rlPerson;

  @NonNull
  public final TextView tvNameHead;

  @NonNull
  public final TextView tvNameObject;

  @NonNull
  public final TextView tvNamePerson;

  /**
   * Eighteen parameters, seven of them ImageView and three each RelativeLayout and TextView, so a
   * misordered pair of same-typed arguments compiles silently. The order here must track the call
   * in bind.
   */
  private CutoutAutoActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgCutout, @NonNull ImageView imgCutoutHand, @NonNull ImageView imgHead,
      @NonNull ImageView imgNext, @NonNull ImageView imgObject, @NonNull ImageView imgPerson,
      @NonNull ToolbarIncludeBlackBinding includeToolbar, @NonNull LinearLayout llCutout,
      @NonNull LinearLayout llFinish, @NonNull ProgressBar progressLoading,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlObject,
      @NonNull RelativeLayout rlPerson, @NonNull TextView tvNameHead,
      @NonNull TextView tvNameObject, @NonNull TextView tvNamePerson) {
    this.rootView = rootView;
    this.img = img;
    this.imgCutout = imgCutout;
    this.imgCutoutHand = imgCutoutHand;
    this.imgHead = imgHead;
    this.imgNext = imgNext;
    this.imgObject = imgObject;
    this.imgPerson = imgPerson;
    this.includeToolbar = includeToolbar;
    this.llCutout = llCutout;
    this.llFinish = llFinish;
    this.progressLoading = progressLoading;
    this.rlHead = rlHead;
    this.rlObject = rlObject;
    this.rlPerson = rlPerson;
    this.tvNameHead = tvNameHead;
    this.tvNameObject = tvNameObject;
    this.tvNamePerson = tvNamePerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutoutAutoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; getRoot() then has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutoutAutoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the LinearLayout root, not the parent;
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.cutout_auto_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutoutAutoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed top to bottom. A layout missing both img_head and rl_person reports only
    // img_head, because the block exits at the first failure.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_cutout;
      ImageView imgCutout = rootView.findViewById(id);
      if (imgCutout == null) {
        break missingId;
      }

      id = R.id.img_cutout_hand;
      ImageView imgCutoutHand = rootView.findViewById(id);
      if (imgCutoutHand == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_object;
      ImageView imgObject = rootView.findViewById(id);
      if (imgObject == null) {
        break missingId;
      }

      id = R.id.img_person;
      ImageView imgPerson = rootView.findViewById(id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Typed as a plain View because it is only handed to ToolbarIncludeBlackBinding.bind, not
      // used as a widget here.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Created mid-walk, so it exists even if a later lookup fails and the binding is discarded.
      ToolbarIncludeBlackBinding binding_includeToolbar = ToolbarIncludeBlackBinding.bind(includeToolbar);

      id = R.id.ll_cutout;
      LinearLayout llCutout = rootView.findViewById(id);
      if (llCutout == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = rootView.findViewById(id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_object;
      RelativeLayout rlObject = rootView.findViewById(id);
      if (rlObject == null) {
        break missingId;
      }

      id = R.id.rl_person;
      RelativeLayout rlPerson = rootView.findViewById(id);
      if (rlPerson == null) {
        break missingId;
      }

      id = R.id.tv_name_head;
      TextView tvNameHead = rootView.findViewById(id);
      if (tvNameHead == null) {
        break missingId;
      }

      id = R.id.tv_name_object;
      TextView tvNameObject = rootView.findViewById(id);
      if (tvNameObject == null) {
        break missingId;
      }

      id = R.id.tv_name_person;
      TextView tvNamePerson = rootView.findViewById(id);
      if (tvNamePerson == null) {
        break missingId;
      }

      // The root cast and construction happen only after all seventeen lookups pass.
      return new CutoutAutoActivityBinding((LinearLayout) rootView, img, imgCutout, imgCutoutHand,
          imgHead, imgNext, imgObject, imgPerson, binding_includeToolbar, llCutout, llFinish,
          progressLoading, rlHead, rlObject, rlPerson, tvNameHead, tvNameObject, tvNamePerson);
    }
    // id still holds the failed lookup's ID; getResourceName converts it to a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a dedicated type, so callers catching it see the missing
    // entry only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
