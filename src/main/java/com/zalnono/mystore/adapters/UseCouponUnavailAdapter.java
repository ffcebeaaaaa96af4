/*
 * Lists coupons that cannot be applied, using the same row layout as the available list but with
 * every view disabled and the status icon never selected. convert fills the price, threshold,
 * title and validity, then builds the scope line. Whole-store coupons get a plain label, while
 * supplier- or product-limited ones get a tap-to-expand list of names joined by newlines. This
 * adapter keeps no selection and does not touch the unreceived marker.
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

public class UseCouponUnavailAdapter extends BaseQuickAdapter<UseCouponBean.UnavailCouponsBean, BaseViewHolder> {

    public UseCouponUnavailAdapter(@Nullable List<UseCouponBean.UnavailCouponsBean> data) {
        super(R.layout.rv_item_use_coupon, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UseCouponBean.UnavailCouponsBean bean) {

        // The item view and each listed child are set disabled, the opposite of what the
        // available-coupon adapter sets on this same layout.
        baseViewHolder.itemView.setEnabled(false);
        baseViewHolder.getView(R.id.tv_use_coupon_price).setEnabled(false);
        baseViewHolder.getView(R.id.tv_use_coupon_condition).setEnabled(false);
        baseViewHolder.getView(R.id.tv_use_coupon_title).setEnabled(false);
        baseViewHolder.getView(R.id.tv_use_coupon_time).setEnabled(false);
        baseViewHolder.getView(R.id.tv_use_coupon_des_line_1).setEnabled(false);
        baseViewHolder.getView(R.id.tv_use_coupon_des).setEnabled(false);
        baseViewHolder.getView(R.id.iv_use_coupon_status).setEnabled(false);

        // The amount is trimmed-formatted first and then wrapped by createPriceSpan with 0.5f,
        // exactly as in the available list.
        SpannableString priceString = CommonUtil
                .createPriceSpan(CommonUtil.formatPriceTrim(bean.getMoney()), 0.5f);
        baseViewHolder.setText(R.id.tv_use_coupon_price, priceString);
        baseViewHolder.setText(R.id.tv_use_coupon_condition,
                CommonUtil.application.getString(R.string.str_full_minus, CommonUtil.formatPriceTrim(bean.getUseCondition())));
        baseViewHolder.setText(R.id.tv_use_coupon_title, bean.getCouponName());
        // substring(0, 10) is applied with no check, so both times must be at least ten characters
        // long.
        baseViewHolder.setText(R.id.tv_use_coupon_time, CommonUtil.application
                .getString(R.string.str_term_validity,
                        bean.getStartTime().substring(0, 10),
                        bean.getEndTime().substring(0, 10)));

        // 0: whole store, 1: listed suppliers only, 2: listed products only
        switch (bean.getAppScopeType()) {
            // Whole-store scope clears the drawable, the click handler and the detail list left
            // over from any limited-scope coupon this holder showed.
            case 0:
                ((TextView) baseViewHolder.getView(R.id.tv_use_coupon_des_line_1))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                baseViewHolder.setText(R.id.tv_use_coupon_des_line_1, CommonUtil.application.getString(R.string.str_full_currency));
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setOnClickListener(null);
                baseViewHolder.getView(R.id.tv_use_coupon_des).setVisibility(View.GONE);
                break;
            case 1:
                ((TextView) baseViewHolder.getView(R.id.tv_use_coupon_des_line_1))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_coupon_use_des_img, 0);
                baseViewHolder.setText(R.id.tv_use_coupon_des_line_1, CommonUtil.application.getString(R.string.str_only_supplier));
                // A tap shows the name list when the line is unselected and hides it when
                // selected, then flips the line's selected flag.
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseViewHolder.getView(R.id.tv_use_coupon_des).setVisibility(v.isSelected() ? View.GONE : View.VISIBLE);
                        v.setSelected(!v.isSelected());
                    }
                });
                // Binding resets the row to collapsed: list hidden and line unselected.
                baseViewHolder.getView(R.id.tv_use_coupon_des).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setSelected(false);

                // Supplier names from getName are joined by newlines, the first without a leading
                // one; two suppliers X and Y give "X\nY", and a null list gives empty text.
                int position = 0;
                String goodSupplier = "";
                if (bean.getSupplierIds() != null) {
                    for (UseCouponBean.UnavailCouponsBean.SupplierIdsBean supplierIdsBean : bean.getSupplierIds()) {
                        if (position == 0)
                            goodSupplier = goodSupplier + supplierIdsBean.getName();
                        else
                            goodSupplier = goodSupplier + "\n" + supplierIdsBean.getName();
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
                baseViewHolder.getView(R.id.tv_use_coupon_des).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.rl_use_coupon_des_line_1).setSelected(false);
                String goodIds = "";
                int postion0 = 0;
                // Product names come from getName4 and use the same newline join, with a null list
                // giving empty text.
                if (bean.getProductIds() != null) {
                    for (UseCouponBean.UnavailCouponsBean.ProductIdName productIdsBean : bean.getProductIds()) {
                        if (postion0 == 0)
                            goodIds = goodIds + productIdsBean.getName4();
                        else
                            goodIds = goodIds + "\n" + productIdsBean.getName4();
                        postion0++;
                    }
                }
                baseViewHolder.setText(R.id.tv_use_coupon_des, goodIds);
                break;
            // Any other scope type sets none of the scope views.
            default:
        }

        // Unavailable rows are never marked selected, whatever coupon the available list holds.
        baseViewHolder.getView(R.id.iv_use_coupon_status).setSelected(false);
    }
}
