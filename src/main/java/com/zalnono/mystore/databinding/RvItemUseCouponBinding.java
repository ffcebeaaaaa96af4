/*
 * Binds the rv_item_use_coupon layout to typed references. inflate creates the view tree and
 * passes it to bind, which finds twelve children by id and wraps them with the ConstraintLayout
 * root. The public fields use descriptive names such as priceText, while lookups and error
 * messages use names derived from the ids. A failure must therefore be traced through the id
 * names, not the field names.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * Every field is final and, when built by bind, non-null. The constructor itself checks nothing.
 */
public final class RvItemUseCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout priceTotalLayout;

  @NonNull
  public final ConstraintLayout useCouponLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final RelativeLayout desLine1Layout;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView desLine1Text;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unreceiveText;

  /**
   * Typed as plain View, so only generic View operations such as visibility or background are
   * available without a cast.
   */
  @NonNull
  public final View dividerView;

  public RvItemUseCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout priceTotalLayout, @NonNull ConstraintLayout useCouponLayout,
      @NonNull ImageView statusImage, @NonNull RelativeLayout desLine1Layout,
      @NonNull TextView conditionText, @NonNull TextView desText, @NonNull TextView desLine1Text,
      @NonNull TextView priceText, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull TextView unreceiveText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.priceTotalLayout = priceTotalLayout;
    this.useCouponLayout = useCouponLayout;
    this.statusImage = statusImage;
    this.desLine1Layout = desLine1Layout;
    this.conditionText = conditionText;
    this.desText = desText;
    this.desLine1Text = desLine1Text;
    this.priceText = priceText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.unreceiveText = unreceiveText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only shapes LayoutParams. Attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.rv_item_use_coupon, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemUseCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // Each failed lookup breaks out of this block to the shared throw. Lookups run in a fixed
    // order and stop at the first null, so only one missing view is named per failure.
    missingId: {
      // The label differs from the field: a missing priceTotalLayout is reported as clPriceT,
      // after the id cl_price_t.
      missingId = "clPriceT";
      ConstraintLayout priceTotalLayout = rootView.findViewById(R.id.cl_price_t);
      if (priceTotalLayout == null) {
        break missingId;
      }

      missingId = "clUseCouponL";
      ConstraintLayout useCouponLayout = rootView.findViewById(R.id.cl_use_coupon_l);
      if (useCouponLayout == null) {
        break missingId;
      }

      missingId = "ivUseCouponStatus";
      ImageView statusImage = rootView.findViewById(R.id.iv_use_coupon_status);
      if (statusImage == null) {
        break missingId;
      }

      missingId = "rlUseCouponDesLine1";
      RelativeLayout desLine1Layout = rootView.findViewById(R.id.rl_use_coupon_des_line_1);
      if (desLine1Layout == null) {
        break missingId;
      }

      missingId = "tvUseCouponCondition";
      TextView conditionText = rootView.findViewById(R.id.tv_use_coupon_condition);
      if (conditionText == null) {
        break missingId;
      }

      missingId = "tvUseCouponDes";
      TextView desText = rootView.findViewById(R.id.tv_use_coupon_des);
      if (desText == null) {
        break missingId;
      }

      missingId = "tvUseCouponDesLine1";
      TextView desLine1Text = rootView.findViewById(R.id.tv_use_coupon_des_line_1);
      if (desLine1Text == null) {
        break missingId;
      }

      missingId = "tvUseCouponPrice";
      TextView priceText = rootView.findViewById(R.id.tv_use_coupon_price);
      if (priceText == null) {
        break missingId;
      }

      missingId = "tvUseCouponTime";
      TextView timeText = rootView.findViewById(R.id.tv_use_coupon_time);
      if (timeText == null) {
        break missingId;
      }

      missingId = "tvUseCouponTitle";
      TextView titleText = rootView.findViewById(R.id.tv_use_coupon_title);
      if (titleText == null) {
        break missingId;
      }

      missingId = "tvUseCouponUnreceive";
      TextView unreceiveText = rootView.findViewById(R.id.tv_use_coupon_unreceive);
      if (unreceiveText == null) {
        break missingId;
      }

      // Last check; reaching the return means all twelve lookups succeeded.
      missingId = "vDividing";
      View dividerView = rootView.findViewById(R.id.v_dividing);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast happens only now, so a root that is not a ConstraintLayout throws
      // ClassCastException even though all children were found.
      return new RvItemUseCouponBinding((ConstraintLayout) rootView, priceTotalLayout,
          useCouponLayout, statusImage, desLine1Layout, conditionText, desText, desLine1Text,
          priceText, timeText, titleText, unreceiveText, dividerView);
    }
    // For example, if tv_use_coupon_time is absent the message is "Missing required view with ID:
    // tvUseCouponTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
