/*
 * Holds typed references to the views of the include_goods_des_double layout: four text views and
 * a YLCircleImageView. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up each child by id in a fixed order and throws on the first one missing. The fields are
 * final and set only by the constructor.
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

public final class IncludeGoodsDesDoubleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final YLCircleImageView circleImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIncludePrice;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvTitleGoods;

  /**
   * The image view comes last here although it is declared second among the fields; bind passes it
   * last, so any reordering must change both together.
   */
  public IncludeGoodsDesDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvIncludePrice, @NonNull TextView tvSku,
      @NonNull TextView tvTitleGoods, @NonNull YLCircleImageView circleImage) {
    this.rootLayout = rootView;
    this.tvCount = tvCount;
    this.tvIncludePrice = tvIncludePrice;
    this.tvSku = tvSku;
    this.tvTitleGoods = tvTitleGoods;
    this.circleImage = circleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeGoodsDesDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGoodsDesDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.include_goods_des_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGoodsDesDoubleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported.
    String missingId;
    missingId: {
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        missingId = "tvCount";
        break missingId;
      }

      TextView tvIncludePrice = rootView.findViewById(R.id.tv_include_price);
      if (tvIncludePrice == null) {
        missingId = "tvIncludePrice";
        break missingId;
      }

      TextView tvSku = rootView.findViewById(R.id.tv_sku);
      if (tvSku == null) {
        missingId = "tvSku";
        break missingId;
      }

      TextView tvTitleGoods = rootView.findViewById(R.id.tv_title_goods);
      if (tvTitleGoods == null) {
        missingId = "tvTitleGoods";
        break missingId;
      }

      // The field is named circleImage but the id and the error text use ylciv, so a missing image
      // is reported as ylciv.
      YLCircleImageView circleImage = rootView.findViewById(R.id.ylciv);
      if (circleImage == null) {
        missingId = "ylciv";
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new IncludeGoodsDesDoubleBinding((ConstraintLayout) rootView, tvCount, tvIncludePrice,
          tvSku, tvTitleGoods, circleImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
