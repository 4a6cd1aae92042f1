/*
 * Gives typed access to the cutout screen variant that uses the black toolbar: four category rows
 * (person, head, object, custom) with their icons and name labels, several action icons, a
 * RecyclerView and the included toolbar. inflate builds the layout and hands its root to bind.
 * bind checks the required ids one at a time in a fixed order and stops at the first one that is
 * absent, so the object exists only when every view was found. The toolbar is not kept as a View.
 * Its included root is passed to ToolbarIncludeBlackBinding.bind, and callers reach the toolbar's
 * children through that nested binding.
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

public final class CutoutsAutoBlackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCustom;

  @NonNull
  public final ImageView imgCutout;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgObject;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final ImageView imgStop;

  /**
   * Holds the binding object built from the included toolbar view, not a View itself, so toolbar
   * widgets are reached one level down through this field.
   */
  @NonNull
  public final ToolbarIncludeBlackBinding includeToolbar;

  @NonNull
  public final LinearLayout llCutout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlObject;

  @NonNull
  public final RelativeLayout rlPerson;

  @NonNull
  public final TextView tvNameCustom;

  @NonNull
  public final TextView tvNameHead;

  @NonNull
  public final TextView tvNameObject;

  @NonNull
  public final TextView tvNamePerson;

  /**
   * Private so the only way to get an instance is through bind, which supplies a found, non-null
   * view for every parameter. The argument order in bind's final call must match this parameter
   * list exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private CutoutsAutoBlackActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgCustom, @NonNull ImageView imgCutout, @NonNull ImageView imgHead,
      @NonNull ImageView imgNext, @NonNull ImageView imgObject, @NonNull ImageView imgPerson,
      @NonNull ImageView imgStop, @NonNull ToolbarIncludeBlackBinding includeToolbar,
      @NonNull LinearLayout llCutout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlCustom, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlObject, @NonNull RelativeLayout rlPerson,
      @NonNull TextView tvNameCustom, @NonNull TextView tvNameHead, @NonNull TextView tvNameObject,
      @NonNull TextView tvNamePerson) {
    this.rootView = rootView;
    this.img = img;
    this.imgCustom = imgCustom;
    this.imgCutout = imgCutout;
    this.imgHead = imgHead;
    this.imgNext = imgNext;
    this.imgObject = imgObject;
    this.imgPerson = imgPerson;
    this.imgStop = imgStop;
    this.includeToolbar = includeToolbar;
    this.llCutout = llCutout;
    this.recyclerView = recyclerView;
    this.rlCustom = rlCustom;
    this.rlHead = rlHead;
    this.rlObject = rlObject;
    this.rlPerson = rlPerson;
    this.tvNameCustom = tvNameCustom;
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
  public static CutoutsAutoBlackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, which leaves the root
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutoutsAutoBlackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because an inflate that attaches returns the parent rather than
    // the layout root, and bind needs the layout root. Attaching is then done separately when
    // asked. This needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cutouts_auto_black_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutoutsAutoBlackActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The labelled block works as a single exit. Any failed lookup breaks past the return,
    // skipping every later lookup and leaving id at the view that was missing.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_custom;
      ImageView imgCustom = rootView.findViewById(id);
      if (imgCustom == null) {
        break missingId;
      }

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

      id = R.id.img_stop;
      ImageView imgStop = rootView.findViewById(id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View because only the nested binding needs to know its concrete type.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only once the include root is known to exist. The toolbar's own children are looked
      // up inside this nested bind, and id is not changed while that call runs.
      ToolbarIncludeBlackBinding binding_includeToolbar = ToolbarIncludeBlackBinding.bind(includeToolbar);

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

      id = R.id.rl_custom;
      RelativeLayout rlCustom = rootView.findViewById(id);
      if (rlCustom == null) {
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

      id = R.id.tv_name_custom;
      TextView tvNameCustom = rootView.findViewById(id);
      if (tvNameCustom == null) {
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

      // The root must be a LinearLayout. Another type throws ClassCastException here, and only
      // after every child lookup has already passed.
      return new CutoutsAutoBlackActivityBinding((LinearLayout) rootView, img, imgCustom, imgCutout,
          imgHead, imgNext, imgObject, imgPerson, imgStop, binding_includeToolbar, llCutout,
          recyclerView, rlCustom, rlHead, rlObject, rlPerson, tvNameCustom, tvNameHead,
          tvNameObject, tvNamePerson);
    }
    // getResourceName returns the id in "package:id/name" form, so a missing recycler_view gives a
    // message ending in "id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
