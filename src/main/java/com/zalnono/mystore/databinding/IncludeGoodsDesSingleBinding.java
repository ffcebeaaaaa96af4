/*
 * Holds typed references to the views of the include_goods_des_single layout: five text views,
 * among them a store name, and a YLCircleImageView. Inflating through either overload ends in
 * bind, which searches the root for each child by id. It returns a binding only when all six
 * children are present; the first absent one ends the search with a NullPointerException. All
 * fields are final.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.library.YLCircleImageView;
import com.zalnono.mystore.R;

public final class IncludeGoodsDesSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final YLCircleImageView circleImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Parameter order differs from field order, with circleImage last, and bind's call relies on
   * this order. Five of the parameters are TextView, so swapping two of them would still compile
   * but fill the wrong fields.
   */
  public IncludeGoodsDesSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvGoodsTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvSku, @NonNull TextView tvStoreName,
      @NonNull YLCircleImageView circleImage) {
    this.rootLayout = rootView;
    this.tvCount = tvCount;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvPrice = tvPrice;
    this.tvSku = tvSku;
    this.tvStoreName = tvStoreName;
    this.circleImage = circleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeGoodsDesSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGoodsDesSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_goods_des_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGoodsDesSingleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported.
    String missingId;
    missingId: {
      // The ids tv_count, tv_sku and ylciv are also looked up by IncludeGoodsDesDoubleBinding;
      // each lookup searches only under rootView, so each binding finds the views of its own
      // layout.
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        missingId = "tvCount";
        break missingId;
      }

      TextView tvGoodsTitle = rootView.findViewById(R.id.tv_goods_title);
      if (tvGoodsTitle == null) {
        missingId = "tvGoodsTitle";
        break missingId;
      }

      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }

      TextView tvSku = rootView.findViewById(R.id.tv_sku);
      if (tvSku == null) {
        missingId = "tvSku";
        break missingId;
      }

      TextView tvStoreName = rootView.findViewById(R.id.tv_store_name);
      if (tvStoreName == null) {
        missingId = "tvStoreName";
        break missingId;
      }

      YLCircleImageView circleImage = rootView.findViewById(R.id.ylciv);
      if (circleImage == null) {
        missingId = "ylciv";
        break missingId;
      }

      return new IncludeGoodsDesSingleBinding((ConstraintLayout) rootView, tvCount, tvGoodsTitle,
          tvPrice, tvSku, tvStoreName, circleImage);
    }
    // With tv_count absent, for example, the message reads Missing required view with ID: tvCount,
    // and no other id is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
