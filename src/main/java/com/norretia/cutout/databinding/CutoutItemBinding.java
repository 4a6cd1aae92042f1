/*
 * Gives typed access to the views of one list item layout: a FrameLayout root, a main image, a
 * selection image, a state image, a loading ProgressBar and a name label. Callers either call
 * inflate, which builds the layout and passes its root to bind, or call bind on a row view they
 * already hold. An instance is only ever created inside bind. The root is also the flItem field,
 * so both refer to the same view.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class CutoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgChose;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, and only after every lookup has found its view, so no field can hold
   * null.
   */
  private CutoutItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
      @NonNull ImageView img, @NonNull ImageView imgChose, @NonNull ImageView imgState,
      @NonNull ProgressBar progressLoading, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.img = img;
    this.imgChose = imgChose;
    this.imgState = imgState;
    this.progressLoading = progressLoading;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout params sized for that container, but attaching is
    // done by hand so bind always receives the item root. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cutout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutoutItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    FrameLayout flItem = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_chose;
      ImageView imgChose = rootView.findViewById(id);
      if (imgChose == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new CutoutItemBinding((FrameLayout) rootView, flItem, img, imgChose, imgState,
          progressLoading, tvName);
    }
    // Reached only through a break, with id still set to the lookup that failed; a missing img
    // view gives a message ending in "id/img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
