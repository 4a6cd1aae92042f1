/*
 * Gives typed access to the boobs_instruction layout: an ImageView named boobs, a done TextView
 * and a DegreeSeekBar control under a ConstraintLayout root. Either inflate overload builds the
 * tree and hands it to bind. bind looks each child up by id in a fixed order and throws at the
 * first one absent, so any returned binding holds all three views.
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

public final class BoobsInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boobs;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final DegreeSeekBar control;

  private BoobsInstructionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boobs,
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
  public static BoobsInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoobsInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can supply layout params. Attachment happens
    // through addView, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.boobs_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoobsInstructionBinding bind(@NonNull View rootView) {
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

      // Reached only after all three lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new BoobsInstructionBinding((ConstraintLayout) rootView, boobs, btnDone, control);
    }
    // id still holds the last id tried. If the layout lacked btnDone, the lookup for control never
    // runs and the message names btnDone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
