/*
 * Binds hip_instruction to typed fields: a ConstraintLayout root with an image, a done text view
 * and a DegreeSeekBar control. inflate passes the new tree to bind, which resolves boobs, btnDone
 * and control in that order and then builds the binding. A miss throws with that id's resource
 * name.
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

public final class HipInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boobs;

  @NonNull
  public final TextView btnDone;

  /**
   * Field of the project's DegreeSeekBar type; the view at control must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DegreeSeekBar control;

  private HipInstructionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boobs,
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
  public static HipInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HipInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand so bind receives the
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.hip_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HipInstructionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.boobs;
      ImageView boobs = rootView.findViewById(id);
      if (boobs == null) {
        break missingId;
      }

      // The view is typed as a TextView, despite the btn prefix; the layout must declare a
      // TextView or a subclass under btnDone.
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

      // The cast requires the root to be a ConstraintLayout.
      return new HipInstructionBinding((ConstraintLayout) rootView, boobs, btnDone, control);
    }
    // id holds whichever of the three lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
