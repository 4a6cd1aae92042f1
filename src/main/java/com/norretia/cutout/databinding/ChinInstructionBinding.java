/*
 * Binds the chin_instruction layout to the same three ids, boobs, btnDone and control, as an
 * ImageView, TextView and DegreeSeekBar under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind checks each id in order and returns a binding only when all three
 * resolve; otherwise it throws naming the absent one.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.norretia.cutout.editor.filterscolor.DegreeSeekBar;

public final class ChinInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boobs;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final DegreeSeekBar control;

  private ChinInstructionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boobs,
      @NonNull TextView btnDone, @NonNull DegreeSeekBar control) {
    this.rootView = rootView;
    this.boobs = boobs;
    this.btnDone = btnDone;
    this.control = control;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChinInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root. The optional addView does the
    // attaching, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.chin_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinInstructionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.boobs;
      ImageView boobs = rootView.findViewById(id);
      if (boobs == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.control;
      DegreeSeekBar control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ChinInstructionBinding((ConstraintLayout) rootView, boobs, btnDone, control);
    }
    // id keeps the last value assigned before the break. A layout missing control gets past boobs
    // and btnDone and reports control.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
