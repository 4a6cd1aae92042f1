/*
 * Wraps the seek-bar dialog layout, whose root CardView holds a background layout, a SeekBar and
 * two text views, and also exposes that root as sLayoutContent. bind finds ll_bg, then seekBar,
 * tv_progress and tv_size in that order. It either returns the holder or throws naming the first
 * one missing.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class ViewSeekbarDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llBg;

  /**
   * This refers to the same CardView as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final CardView sLayoutContent;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  private ViewSeekbarDialogBinding(@NonNull CardView rootView, @NonNull LinearLayout llBg,
      @NonNull CardView sLayoutContent, @NonNull SeekBar seekBar, @NonNull TextView tvProgress,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.sLayoutContent = sLayoutContent;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeekbarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeekbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which fails with NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_seekbar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeekbarDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      // No id is assigned for the content card because it is the root itself. A root that is not a
      // CardView fails here with ClassCastException before the remaining lookups run.
      CardView sLayoutContent = (CardView) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      return new ViewSeekbarDialogBinding((CardView) rootView, llBg, sLayoutContent, seekBar,
          tvProgress, tvSize);
    }
    // id still holds the lookup that failed, for example R.id.tv_size when only that view is
    // absent, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
