/*
 * Builds and holds typed references to the views of the item_coupons_unuse_layout layout, a
 * RelativeLayout root with eight required children. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or pass an already inflated root straight
 * to bind. bind looks up each child by ID in a fixed order and constructs the binding only once
 * every lookup has succeeded. Otherwise it throws a NullPointerException naming the first missing
 * view. After construction, the public final fields and getRoot give direct access to the views
 * with no further lookups.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class ItemCouponsUnuseLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView couponBtnUse;

    @NonNull
    public final ImageView ivCheckbox;

    @NonNull
    public final LinearLayout llOpenForShopBt;

    @NonNull
    public final TextView tvCouponForProductLabel;

    @NonNull
    public final TextView tvCouponNameLabel;

    @NonNull
    public final TextView tvCouponTimeLabel;

    @NonNull
    public final TextView tvCouponZLabel;

    @NonNull
    public final View vDividing;

    /**
     * Stores the given views as they are, with no checks of its own; going through bind is what
     * guarantees that each argument was found under the root.
     */
    public ItemCouponsUnuseLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView couponBtnUse,
            @NonNull ImageView ivCheckbox, @NonNull LinearLayout llOpenForShopBt,
            @NonNull TextView tvCouponForProductLabel, @NonNull TextView tvCouponNameLabel,
            @NonNull TextView tvCouponTimeLabel, @NonNull TextView tvCouponZLabel, @NonNull View vDividing) {
        this.rootView = rootView;
        this.couponBtnUse = couponBtnUse;
        this.ivCheckbox = ivCheckbox;
        this.llOpenForShopBt = llOpenForShopBt;
        this.tvCouponForProductLabel = tvCouponForProductLabel;
        this.tvCouponNameLabel = tvCouponNameLabel;
        this.tvCouponTimeLabel = tvCouponTimeLabel;
        this.tvCouponZLabel = tvCouponZLabel;
        this.vDividing = vDividing;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, so callers use it as the item's
        // view.
        return rootView;
    }

    @NonNull
    public static ItemCouponsUnuseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponsUnuseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is handed to the inflater with attachToRoot false, so the root receives
        // layout params generated by the parent while the actual adding is left to the next step.
        View root = inflater.inflate(R.layout.item_coupons_unuse_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponsUnuseLayoutBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // A failed lookup breaks out of this labeled block, skipping the return and reaching the
        // throw below with the name set just before that lookup.
        missingId: {
            missingId = "couponBtnUse";
            TextView couponBtnUse = rootView.findViewById(R.id.coupon_btn_use);
            if (couponBtnUse == null) {
                break missingId;
            }

            missingId = "ivCheckbox";
            ImageView ivCheckbox = rootView.findViewById(R.id.iv_checkbox);
            if (ivCheckbox == null) {
                break missingId;
            }

            missingId = "llOpenForShopBt";
            LinearLayout llOpenForShopBt = rootView.findViewById(R.id.ll_open_for_shop_bt);
            if (llOpenForShopBt == null) {
                break missingId;
            }

            missingId = "tvCouponForProductLabel";
            TextView tvCouponForProductLabel = rootView.findViewById(R.id.tv_coupon_for_product_label);
            if (tvCouponForProductLabel == null) {
                break missingId;
            }

            missingId = "tvCouponNameLabel";
            TextView tvCouponNameLabel = rootView.findViewById(R.id.tv_coupon_name_label);
            if (tvCouponNameLabel == null) {
                break missingId;
            }

            missingId = "tvCouponTimeLabel";
            TextView tvCouponTimeLabel = rootView.findViewById(R.id.tv_coupon_time_label);
            if (tvCouponTimeLabel == null) {
                break missingId;
            }

            missingId = "tvCouponZLabel";
            TextView tvCouponZLabel = rootView.findViewById(R.id.tv_coupon_z_label);
            if (tvCouponZLabel == null) {
                break missingId;
            }

            missingId = "vDividing";
            View vDividing = rootView.findViewById(R.id.v_dividing);
            if (vDividing == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views; the cast requires the root
            // itself to be a RelativeLayout, or a ClassCastException is thrown here.
            return new ItemCouponsUnuseLayoutBinding((RelativeLayout) rootView, couponBtnUse, ivCheckbox,
                    llOpenForShopBt, tvCouponForProductLabel, tvCouponNameLabel, tvCouponTimeLabel, tvCouponZLabel,
                    vDividing);
        }
        // Reports the first missing view in lookup order; for example, if both ivCheckbox and
        // vDividing are absent, the message ends in "ivCheckbox".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
