/*
 * Gives typed access to the cutout screen variant that uses the white toolbar: person, head and
 * object rows with icons and labels, a cutout image, save and stop icons, a RecyclerView and the
 * included toolbar. Unlike the black variant it has no custom row and no next icon. inflate builds
 * the layout and passes its root to bind. bind checks each required id in a fixed order, and the
 * first absent one aborts construction with an error naming it. The included toolbar is wrapped by
 * ToolbarIncludeWhiteBinding.bind and kept as that nested binding.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class CutoutsAutoWhiteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCutout;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgObject;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgStop;

  /**
   * A nested binding object rather than a View. Toolbar widgets are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final ToolbarIncludeWhiteBinding includeToolbar;

  @NonNull
  public final LinearLayout llCutout;

  @NonNull
  public final RecyclerView recyclerView;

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
   * Only bind calls this, after all lookups have succeeded. Because several parameters share the
   * same view type, the argument order in bind's final call must line up with this list.
   */
  private CutoutsAutoWhiteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCutout, @NonNull ImageView imgHead, @NonNull ImageView imgObject,
      @NonNull ImageView imgPerson, @NonNull ImageView imgSave, @NonNull ImageView imgStop,
      @NonNull ToolbarIncludeWhiteBinding includeToolbar, @NonNull LinearLayout llCutout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlObject, @NonNull RelativeLayout rlPerson,
      @NonNull TextView tvNameHead, @NonNull TextView tvNameObject, @NonNull TextView tvNamePerson) {
    this.rootView = rootView;
    this.imgCutout = imgCutout;
    this.imgHead = imgHead;
    this.imgObject = imgObject;
    this.imgPerson = imgPerson;
    this.imgSave = imgSave;
    this.imgStop = imgStop;
    this.includeToolbar = includeToolbar;
    this.llCutout = llCutout;
    this.recyclerView = recyclerView;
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
  public static CutoutsAutoWhiteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root gets no container layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutoutsAutoWhiteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params. Attaching happens after inflation
    // so bind is handed the layout root and not the parent. If attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.cutouts_auto_white_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutoutsAutoWhiteActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A failed lookup breaks out of this block before the return, leaving id at the missing view's
    // id so the code after the block can name it.
    missingId: {
      id = R.id.img_cutout;
      ImageView imgCutout = rootView.findViewById(id);
      if (imgCutout == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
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

      id = R.id.img_save;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.img_stop;
      ImageView imgStop = rootView.findViewById(id);
      if (imgStop == null) {
        break missingId;
      }

      // Fetched as a plain View. Its concrete type matters only to the nested binding.
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Called only after the include root is known to exist. Lookups of the toolbar's inner views
      // happen inside this call, while id still holds include_toolbar.
      ToolbarIncludeWhiteBinding binding_includeToolbar = ToolbarIncludeWhiteBinding.bind(includeToolbar);

      id = R.id.ll_cutout;
      LinearLayout llCutout = rootView.findViewById(id);
      if (llCutout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      // A ClassCastException is thrown here if the root is not a LinearLayout, and only after
      // every child view was found.
      return new CutoutsAutoWhiteActivityBinding((LinearLayout) rootView, imgCutout, imgHead,
          imgObject, imgPerson, imgSave, imgStop, binding_includeToolbar, llCutout, recyclerView,
          rlHead, rlObject, rlPerson, tvNameHead, tvNameObject, tvNamePerson);
    }
    // For example, a missing img_save view gives a message that ends in "id/img_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
