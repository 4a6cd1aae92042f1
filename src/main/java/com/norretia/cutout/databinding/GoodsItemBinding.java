/*
 * Binds the goods_item layout to typed references: a CardView root holding two images and four
 * text views. inflate builds the tree from R.layout.goods_item, and bind resolves the six child
 * ids in a fixed order before calling the private constructor. The resulting object only holds the
 * views. Both inflate overloads end in bind, so a view built elsewhere from the same layout can be
 * bound the same way.
 */
package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

public final class GoodsItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a CardView; bind casts the root to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgFrom;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOriginal;

  private GoodsItemBinding(@NonNull CardView rootView, @NonNull ImageView img,
      @NonNull ImageView imgFrom, @NonNull TextView tvCoupon, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceOriginal) {
    this.rootView = rootView;
    this.img = img;
    this.imgFrom = imgFrom;
    this.tvCoupon = tvCoupon;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceOriginal = tvPriceOriginal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the view detached, and its root layout attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: img is checked
      // first, so a layout lacking both img and tv_name reports img.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_from;
      ImageView imgFrom = rootView.findViewById(id);
      if (imgFrom == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      TextView tvPriceOriginal = rootView.findViewById(id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      // Every local here has passed its null check, which matches the @NonNull fields; the cast
      // requires a CardView root.
      return new GoodsItemBinding((CardView) rootView, img, imgFrom, tvCoupon, tvName, tvPrice,
          tvPriceOriginal);
    }
    // Reached only after a break; id is the last one tried, which is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
