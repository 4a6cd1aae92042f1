/*
 * Binds the beauty_pop layout, a ConstraintLayout root holding 26 required child views. They
 * include image and text views, layouts, a SeekBar, and the app's own DegreeSeekBar and
 * PhotoEditorView. The one-argument inflate passes a null parent to the three-argument form, which
 * inflates without attaching, attaches on request and hands the root to bind. bind looks each view
 * up by ID in a fixed order and either builds the binding with all of them or throws on the first
 * one that is absent. Every field is final and set once in the private constructor, so it points
 * at the same view object for the life of the binding.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.norretia.cutout.editor.filterscolor.DegreeSeekBar;
import com.norretia.cutout.editor.view.PhotoEditorView;

public final class BeautyPopBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it as ConstraintLayout, which narrows the View type that
   * ViewBinding declares, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boobs;

  @NonNull
  public final ImageView compare;

  /**
   * confirmToolbar is itself a ConstraintLayout nested inside the root one, and bind looks it up
   * by ID like the other children.
   */
  @NonNull
  public final ConstraintLayout confirmToolbar;

  @NonNull
  public final ImageView face;

  @NonNull
  public final LinearLayout function;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final SeekBar intensitySmooth;

  /**
   * The field is typed as DegreeSeekBar rather than SeekBar. findViewById is generic, so a layout
   * that puts a different class under this ID makes bind fail with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final DegreeSeekBar intensityTwoDirection;

  /**
   * lineView is kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final LinearLayout magicLayout;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final ImageView reset;

  @NonNull
  public final RelativeLayout resetWaist;

  @NonNull
  public final ImageView seat;

  @NonNull
  public final TextView shape;

  @NonNull
  public final TextView tvBoobs;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvWaist;

  @NonNull
  public final ImageView waist;

  @NonNull
  public final RelativeLayout wrapBoobs;

  @NonNull
  public final RelativeLayout wrapFace;

  @NonNull
  public final RelativeLayout wrapHip;

  @NonNull
  public final RelativeLayout wrapWaist;

  /**
   * The argument order must match the call at the end of bind. Several parameters share a type
   * (eight ImageView, six RelativeLayout, five TextView), so swapping two of them still compiles
   * but wires the wrong view to a field.
   */
  private BeautyPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boobs,
      @NonNull ImageView compare, @NonNull ConstraintLayout confirmToolbar, @NonNull ImageView face,
      @NonNull LinearLayout function, @NonNull ImageView imgClose, @NonNull ImageView imgSave,
      @NonNull SeekBar intensitySmooth, @NonNull DegreeSeekBar intensityTwoDirection,
      @NonNull View lineView, @NonNull RelativeLayout loadingView,
      @NonNull LinearLayout magicLayout, @NonNull PhotoEditorView photoEditorView,
      @NonNull ImageView reset, @NonNull RelativeLayout resetWaist, @NonNull ImageView seat,
      @NonNull TextView shape, @NonNull TextView tvBoobs, @NonNull TextView tvFace,
      @NonNull TextView tvSeat, @NonNull TextView tvWaist, @NonNull ImageView waist,
      @NonNull RelativeLayout wrapBoobs, @NonNull RelativeLayout wrapFace,
      @NonNull RelativeLayout wrapHip, @NonNull RelativeLayout wrapWaist) {
    this.rootView = rootView;
    this.boobs = boobs;
    this.compare = compare;
    this.confirmToolbar = confirmToolbar;
    this.face = face;
    this.function = function;
    this.imgClose = imgClose;
    this.imgSave = imgSave;
    this.intensitySmooth = intensitySmooth;
    this.intensityTwoDirection = intensityTwoDirection;
    this.lineView = lineView;
    this.loadingView = loadingView;
    this.magicLayout = magicLayout;
    this.photoEditorView = photoEditorView;
    this.reset = reset;
    this.resetWaist = resetWaist;
    this.seat = seat;
    this.shape = shape;
    this.tvBoobs = tvBoobs;
    this.tvFace = tvFace;
    this.tvSeat = tvSeat;
    this.tvWaist = tvWaist;
    this.waist = waist;
    this.wrapBoobs = wrapBoobs;
    this.wrapFace = wrapFace;
    this.wrapHip = wrapHip;
    this.wrapWaist = wrapWaist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still shapes the layout
    // params; attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.beauty_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyPopBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up and is reassigned before each findViewById, so on break it
    // names the first missing view. Example: if boobs and compare are found but confirmToolbar is
    // not, id equals R.id.confirmToolbar when the block is left, and the message names that
    // resource.
    int id;
    // The labeled block gives every null check one exit to the error path below; control can only
    // fall past it through a break, because the block's last statement returns.
    missingId: {
      id = R.id.boobs;
      ImageView boobs = rootView.findViewById(id);
      if (boobs == null) {
        break missingId;
      }

      id = R.id.compare;
      ImageView compare = rootView.findViewById(id);
      if (compare == null) {
        break missingId;
      }

      id = R.id.confirmToolbar;
      ConstraintLayout confirmToolbar = rootView.findViewById(id);
      if (confirmToolbar == null) {
        break missingId;
      }

      id = R.id.face;
      ImageView face = rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.function;
      LinearLayout function = rootView.findViewById(id);
      if (function == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.intensitySmooth;
      SeekBar intensitySmooth = rootView.findViewById(id);
      if (intensitySmooth == null) {
        break missingId;
      }

      id = R.id.intensityTwoDirection;
      DegreeSeekBar intensityTwoDirection = rootView.findViewById(id);
      if (intensityTwoDirection == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.magicLayout;
      LinearLayout magicLayout = rootView.findViewById(id);
      if (magicLayout == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = rootView.findViewById(id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.reset;
      ImageView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.resetWaist;
      RelativeLayout resetWaist = rootView.findViewById(id);
      if (resetWaist == null) {
        break missingId;
      }

      id = R.id.seat;
      ImageView seat = rootView.findViewById(id);
      if (seat == null) {
        break missingId;
      }

      id = R.id.shape;
      TextView shape = rootView.findViewById(id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.tvBoobs;
      TextView tvBoobs = rootView.findViewById(id);
      if (tvBoobs == null) {
        break missingId;
      }

      id = R.id.tvFace;
      TextView tvFace = rootView.findViewById(id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tvSeat;
      TextView tvSeat = rootView.findViewById(id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tvWaist;
      TextView tvWaist = rootView.findViewById(id);
      if (tvWaist == null) {
        break missingId;
      }

      id = R.id.waist;
      ImageView waist = rootView.findViewById(id);
      if (waist == null) {
        break missingId;
      }

      id = R.id.wrapBoobs;
      RelativeLayout wrapBoobs = rootView.findViewById(id);
      if (wrapBoobs == null) {
        break missingId;
      }

      id = R.id.wrapFace;
      RelativeLayout wrapFace = rootView.findViewById(id);
      if (wrapFace == null) {
        break missingId;
      }

      id = R.id.wrapHip;
      RelativeLayout wrapHip = rootView.findViewById(id);
      if (wrapHip == null) {
        break missingId;
      }

      id = R.id.wrapWaist;
      RelativeLayout wrapWaist = rootView.findViewById(id);
      if (wrapWaist == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      return new BeautyPopBinding((ConstraintLayout) rootView, boobs, compare, confirmToolbar, face,
          function, imgClose, imgSave, intensitySmooth, intensityTwoDirection, lineView,
          loadingView, magicLayout, photoEditorView, reset, resetWaist, seat, shape, tvBoobs,
          tvFace, tvSeat, tvWaist, waist, wrapBoobs, wrapFace, wrapHip, wrapWaist);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // shows the layout's ID name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
