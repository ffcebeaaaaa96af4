/*
 * Lists coupons that can be applied and keeps track of one selected coupon. convert enables every
 * view of the row, then fills the price, threshold, title and validity, and shows an unreceived
 * marker. It also builds the scope line: whole-store coupons get a plain label, while supplier- or
 * product-limited coupons get a tap-to-expand line listing the names one per line. The status icon
 * is selected when the row's coupon matches selectedCoupon by both couponId and id. toggleCoupon
 * changes the selection and redraws every row, which keeps the status icons in step.
 */
package com.zalnono.mystore.adapters;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.UseCouponBean;
import com.zalnono.mystore.R;

import app.common.util.CommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UseCouponAdapter extends BaseQuickAdapter<UseCouponBean.AvailCouponsBean, BaseViewHolder> {

    /**
     * The coupon the user chose, or null; rows compare against it by id and couponId, not by
     * reference.
     */
    public UseCouponBean.AvailCouponsBean selectedCoupon;

    public UseCouponAdapter(@Nullable List<UseCouponBean.AvailCouponsBean> data) {
        super(R.layout.rv_item_use_coupon, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UseCouponBean.AvailCouponsBean bean) {

        // Each view is enabled explicitly; the unavailable-coupon adapter binds the same layout
        // with all of these set to false, so enabled state is what tells the two lists apart.
        baseViewHolder.itemView.setEnabled(true);
        baseViewHolder.getView(R.id.tv_use_coupon_price).setEnabled(true);
        baseViewHolder.getView(R.id.tv_use_coupon_condition).setEnabled(true);
        baseViewHolder.getView(R.id.tv_use_coupon_title).setEnabled(true);
        baseViewHolder.getView(R.id.tv_use_coupon_time).setEnabled(true);
        baseViewHolder.getView(R.id.tv_use_coupon_des_line_1).setEnabled(true);
        baseViewHolder.getView(R.id.tv_use_coupon_des).setEnabled(true);
        baseViewHolder.getView(R.id.iv_use_coupon_status).setEnabled(true);

        SpannableString priceString = CommonUtil
                .createPriceSpan(CommonUtil.formatPriceTrim(bean.getMoney()), 0.5f);
        baseViewHolder.setText(R.id.tv_use_coupon_price, priceString);
        baseViewHolder.setText(R.id.tv_use_coupon_condition,
                CommonUtil.application.getString(R.string.str_full_minus, CommonUtil.formatPriceTrim(bean.getUseCondition())));
        baseViewHolder.setText(R.id.tv_use_coupon_title, bean.getCouponName());
        // Both times are cut to their first ten characters before going into the validity string,
        // so each must be at least ten characters long.
        baseViewHolder.setText(R.id.tv_use_coupon_time, CommonUtil.application
                .getString(R.string.str_term_validity,
                        bean.getStartTime().substring(0, 10),
                        bean.getEndTime().substring(0, 10)));

        // The unreceived marker is visible only when isReceive equals 2; any other value hides it.
        baseViewHolder.setVisible(R.id.tv_use_coupon_unreceive, bean.getIsReceive() == 2);

        // 0: whole store, 1: listed suppliers only, 2: listed products only
        switch (bean.getAppScopeType()) {
            // Whole-store scope removes the arrow drawable, the click handler and clickability,
            // and hides the detail list, since a recycled row may still carry them from a
            // limited-scope coupon.
            case 0:
                ((TextView) baseViewHolder.getView(R.id.tv_use_coupon_des_line_1))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                baseViewHolder.setText(R.id.tv_use_coupon_des_line_1, CommonUtil.application.getString(R.string.str_full_currency));
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setOnClickListener(null);
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setClickable(false);
                baseViewHolder.getView(R.id.tv_use_coupon_des).setVisibility(View.GONE);
                break;
            case 1:
                ((TextView) baseViewHolder.getView(R.id.tv_use_coupon_des_line_1))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_coupon_use_des_img, 0);
                baseViewHolder.setText(R.id.tv_use_coupon_des_line_1, CommonUtil.application.getString(R.string.str_only_supplier));
                // Each tap flips the line: when it is unselected, the name list is shown and the
                // line becomes selected; when selected, the list is hidden and the line becomes
                // unselected.
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseViewHolder.getView(R.id.tv_use_coupon_des).setVisibility(v.isSelected() ? View.GONE : View.VISIBLE);
                        v.setSelected(!v.isSelected());
                    }
                });
                // Binding always starts collapsed (line unselected, list hidden), whatever the
                // recycled row showed before.
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setSelected(false);
                baseViewHolder.getView(R.id.tv_use_coupon_des).setVisibility(View.GONE);

                // Supplier names from getName3 are joined with newlines, with no leading newline;
                // suppliers A, B and C give "A\nB\nC", and a null list leaves the text empty.
                int position = 0;
                String goodSupplier = "";
                if (bean.getSupplierIds() != null) {
                    for (UseCouponBean.AvailCouponsBean.SupplierIdName supplierIdName : bean.getSupplierIds()) {
                        if (position == 0)
                            goodSupplier = goodSupplier + supplierIdName.getName3();
                        else
                            goodSupplier = goodSupplier + "\n" + supplierIdName.getName3();
                        position++;
                    }
                }
                baseViewHolder.setText(R.id.tv_use_coupon_des, goodSupplier);
                break;
            case 2:
                ((TextView) baseViewHolder.getView(R.id.tv_use_coupon_des_line_1))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_coupon_use_des_img, 0);
                baseViewHolder.setText(R.id.tv_use_coupon_des_line_1, CommonUtil.application.getString(R.string.str_only_goods));
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseViewHolder.getView(R.id.tv_use_coupon_des).setVisibility(v.isSelected() ? View.GONE : View.VISIBLE);
                        v.setSelected(!v.isSelected());
                    }
                });
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setSelected(false);
                baseViewHolder.getView(R.id.tv_use_coupon_des).setVisibility(View.GONE);
                // Same newline join as for suppliers, here over product names from getName.
                String goodIds = "";
                int postion0 = 0;
                if (bean.getProductIds() != null) {
                    for (UseCouponBean.AvailCouponsBean.ProductIdsBean productIdsBean : bean.getProductIds()) {
                        if (postion0 == 0)
                            goodIds = goodIds + productIdsBean.getName();
                        else
                            goodIds = goodIds + "\n" + productIdsBean.getName();
                        postion0++;
                    }
                }
                baseViewHolder.setText(R.id.tv_use_coupon_des, goodIds);
                break;
            // Any other scope type sets none of the scope views.
            default:
        }

        // Both ids must match; a coupon with the same couponId but a different id stays
        // unselected.
        baseViewHolder.getView(R.id.iv_use_coupon_status).setSelected(
                selectedCoupon != null
                        && selectedCoupon.getCouponId() == bean.getCouponId()
                        && selectedCoupon.getId() == bean.getId());
    }

    public UseCouponBean.AvailCouponsBean getSelectedCoupon() {
        return selectedCoupon;
    }

    /**
     * Passing the currently selected coupon clears the selection, and any other coupon, or null,
     * replaces it; with (id 1, couponId 7) selected, toggling (1, 7) gives null and toggling (2,
     * 7) selects the new one.
     */
    public void toggleCoupon(UseCouponBean.AvailCouponsBean bean) {
        if (selectedCoupon != null && bean != null
                && selectedCoupon.getId() == bean.getId()
                && selectedCoupon.getCouponId() == bean.getCouponId()) {
            selectedCoupon = null;
        } else {
            selectedCoupon = bean;
        }
        // A full refresh is used because both the old and the new selected rows must redraw their
        // status icons.
        notifyDataSetChanged();
    }
}
