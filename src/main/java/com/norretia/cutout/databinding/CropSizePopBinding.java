/*
 * Typed holder for the crop_size_pop layout: width and height EditTexts, an ImageView and two text
 * views. Callers inflate through either overload or bind an existing root. bind confirms all five
 * children exist, checking et_height before et_width, and throws with the first missing ID's name
 * instead of returning a partial binding.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class CropSizePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etHeight precedes etWidth in the fields, the constructor and bind. Both are EditText, so
   * swapping the two arguments would still compile.
   */
  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final TextView tvNeg;

  @NonNull
  public final TextView tvPos;

  private CropSizePopBinding(@NonNull LinearLayout rootView, @NonNull EditText etHeight,
      @NonNull EditText etWidth, @NonNull ImageView imgChange, @NonNull TextView tvNeg,
      @NonNull TextView tvPos) {
    this.rootView = rootView;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.imgChange = imgChange;
    this.tvNeg = tvNeg;
    this.tvPos = tvPos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSizePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropSizePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; only the flag below decides attachment, so the
    // returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.crop_size_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropSizePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_height;
      EditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = rootView.findViewById(id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.img_change;
      ImageView imgChange = rootView.findViewById(id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.tv_neg;
      TextView tvNeg = rootView.findViewById(id);
      if (tvNeg == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = rootView.findViewById(id);
      if (tvPos == null) {
        break missingId;
      }

      return new CropSizePopBinding((LinearLayout) rootView, etHeight, etWidth, imgChange, tvNeg,
          tvPos);
    }
    // Any break lands here with id set to the failed lookup; for example, a missing tv_pos yields
    // a message ending in that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
