/*
 * Holds typed references to the views of the item_coupon_used_layout layout: a status image, four
 * label text views and a plain View stored as dividingView. Its root is a RelativeLayout rather
 * than a ConstraintLayout, so getRoot and the cast in bind use that type. inflate loads the
 * layout, and bind looks up the six children in order, throwing on the first absent one.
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
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class ItemCouponUsedLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvCouponForProductLabel;

  @NonNull
  public final TextView tvCouponNameLabel;

  @NonNull
  public final TextView tvCouponTimeLabel;

  @NonNull
  public final TextView tvCouponZLabel;

  @NonNull
  public final View dividingView;

  /**
   * The four TextView parameters have the same type, so their order must match bind's call.
   * dividingView is typed as View, so any view class with id v_dividing satisfies it.
   */
  public ItemCouponUsedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStatus, @NonNull TextView tvCouponForProductLabel,
      @NonNull TextView tvCouponNameLabel, @NonNull TextView tvCouponTimeLabel,
      @NonNull TextView tvCouponZLabel, @NonNull View dividingView) {
    this.rootLayout = rootView;
    this.ivStatus = ivStatus;
    this.tvCouponForProductLabel = tvCouponForProductLabel;
    this.tvCouponNameLabel = tvCouponNameLabel;
    this.tvCouponTimeLabel = tvCouponTimeLabel;
    this.tvCouponZLabel = tvCouponZLabel;
    this.dividingView = dividingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the View return type of ViewBinding to RelativeLayout, so callers can use the root
    // without a cast.
    return rootLayout;
  }

  @NonNull
  public static ItemCouponUsedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponUsedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are derived from parent if one is given; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_coupon_used_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponUsedLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported.
    String missingId;
    missingId: {
      ImageView ivStatus = rootView.findViewById(R.id.iv_status);
      if (ivStatus == null) {
        missingId = "ivStatus";
        break missingId;
      }

      TextView tvCouponForProductLabel = rootView.findViewById(R.id.tv_coupon_for_product_label);
      if (tvCouponForProductLabel == null) {
        missingId = "tvCouponForProductLabel";
        break missingId;
      }

      TextView tvCouponNameLabel = rootView.findViewById(R.id.tv_coupon_name_label);
      if (tvCouponNameLabel == null) {
        missingId = "tvCouponNameLabel";
        break missingId;
      }

      TextView tvCouponTimeLabel = rootView.findViewById(R.id.tv_coupon_time_label);
      if (tvCouponTimeLabel == null) {
        missingId = "tvCouponTimeLabel";
        break missingId;
      }

      TextView tvCouponZLabel = rootView.findViewById(R.id.tv_coupon_z_label);
      if (tvCouponZLabel == null) {
        missingId = "tvCouponZLabel";
        break missingId;
      }

      // Any View type is accepted for v_dividing, and a missing one is reported as vDividing
      // rather than dividingView.
      View dividingView = rootView.findViewById(R.id.v_dividing);
      if (dividingView == null) {
        missingId = "vDividing";
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemCouponUsedLayoutBinding((RelativeLayout) rootView, ivStatus,
          tvCouponForProductLabel, tvCouponNameLabel, tvCouponTimeLabel, tvCouponZLabel,
          dividingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
