/*
 * Gives typed access to the mode_item layout, whose root is a CardView holding two ImageViews.
 * bind treats the root itself as the card field, looks up only the two images, and builds the
 * object if both exist. Otherwise it throws with the absent id.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class ModeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgVip;

  /**
   * rootView and card receive the same CardView from bind, so getRoot and card return one object.
   */
  private ModeItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView img, @NonNull ImageView imgVip) {
    this.rootView = rootView;
    this.card = card;
    this.img = img;
    this.imgVip = imgVip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated card rather than parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root is the card, so no lookup is made and id is not set here. A root that is not a
      // CardView fails with ClassCastException before either image is searched for.
      CardView card = (CardView) rootView;

      // img is checked before img_vip, so when both are absent the exception names img.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = rootView.findViewById(id);
      if (imgVip == null) {
        break missingId;
      }

      return new ModeItemBinding((CardView) rootView, card, img, imgVip);
    }
    // The numeric id at the break becomes a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
