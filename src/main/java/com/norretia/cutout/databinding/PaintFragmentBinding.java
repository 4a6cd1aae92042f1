/*
 * Binds the paint_fragment layout, a LinearLayout root holding a color list, an eraser ImageView
 * and a PaintModeView, to typed fields. inflate builds the layout and calls bind. bind takes the
 * root as llPaint and looks up the three children in order. It throws naming the first missing id,
 * or else builds the binding. getRoot and llPaint return the same object.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;
import com.norretia.cutout.ui.bg.paint.PaintModeView;

public final class PaintFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPaint;

  @NonNull
  public final RecyclerView paintColorList;

  @NonNull
  public final ImageView paintEraser;

  @NonNull
  public final PaintModeView paintThumb;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private PaintFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPaint,
      @NonNull RecyclerView paintColorList, @NonNull ImageView paintEraser,
      @NonNull PaintModeView paintThumb) {
    this.rootView = rootView;
    this.llPaint = llPaint;
    this.paintColorList = paintColorList;
    this.paintEraser = paintEraser;
    this.paintThumb = paintThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and returned for bind. Attaching happens only on request,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.paint_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintFragmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout llPaint = (LinearLayout) rootView;

      id = R.id.paint_color_list;
      RecyclerView paintColorList = rootView.findViewById(id);
      if (paintColorList == null) {
        break missingId;
      }

      id = R.id.paint_eraser;
      ImageView paintEraser = rootView.findViewById(id);
      if (paintEraser == null) {
        break missingId;
      }

      // The lookup result must be a PaintModeView; a view with this id of another type throws
      // ClassCastException instead of breaking to the missing-view message.
      id = R.id.paint_thumb;
      PaintModeView paintThumb = rootView.findViewById(id);
      if (paintThumb == null) {
        break missingId;
      }

      return new PaintFragmentBinding((LinearLayout) rootView, llPaint, paintColorList, paintEraser,
          paintThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
