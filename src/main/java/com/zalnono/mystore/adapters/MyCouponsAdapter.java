/*
 * Shows coupon cards: the amount, the spend threshold, the name, the validity dates and a
 * usage-scope line. The scope line depends on appScopeType. Scope 0 is a plain line. Scopes 1 and
 * 2 make it a toggle that opens or closes a list of supplier or product names. viewMode is fixed
 * at construction. Mode 1 chooses the alternate layout, and modes 2 and 3 set the selected state
 * of the status icon.
 */
package com.zalnono.mystore.adapters;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.UseCouponBean;
import com.zalnono.mystore.R;

import app.common.util.CommonUtil;
import app.base.common.util.StringFormatter;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyCouponsAdapter extends BaseQuickAdapter<UseCouponBean.AvailCouponsBean, BaseViewHolder> {
    /**
     * Mode 1 picks the layout in the constructor. Modes 2 and 3 decide the iv_status selection in
     * convert. Other modes leave iv_status as the layout or the last bind set it.
     */
    public int viewMode = 0;

    public MyCouponsAdapter(@Nullable List<UseCouponBean.AvailCouponsBean> data, int viewMode) {
        super(viewMode == 1 ? R.layout.rv_item_coupons_unuse : R.layout.rv_item_coupons, data);
        this.viewMode = viewMode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UseCouponBean.AvailCouponsBean item) {
        helper.setText(R.id.tv_price, CommonUtil.formatPriceTrim(item.getMoney()));
        helper.setText(R.id.tv_condition, CommonUtil.application.getString(R.string.str_full_minus, CommonUtil.formatPriceTrim(item.getUseCondition())));
        helper.setText(R.id.tv_des, item.getCouponName());
        // Only the first 10 characters of each time string are shown. The start and end strings
        // must be at least that long, or substring throws StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_time, CommonUtil.application.getString(R.string.str_term_validity, item.getStartTime().substring(0, 10), item.getEndTime().substring(0, 10)));


        switch (item.getAppScopeType()) {
            case 0:
                //全部，全品类
                helper.getView(R.id.tv_use_des_line_1).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_use_des_line_1, CommonUtil.application.getString(R.string.str_full_currency));
                ((TextView)helper.getView(R.id.tv_use_des_line_1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Clearing the listener, the drawable and the selection matters here: a recycled
                // holder may have been a toggleable scope-1 or scope-2 card before.
                helper.getView(R.id.cl_use_des_line_1).setOnClickListener(null);
                helper.getView(R.id.cl_use_des_line_1).setSelected(false);
                helper.getView(R.id.tv_use_des_more).setVisibility(View.GONE);
                break;
            case 1:
                //供应链
                helper.getView(R.id.tv_use_des_line_1).setVisibility(View.VISIBLE);
                ((TextView)helper.getView(R.id.tv_use_des_line_1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_coupon_use_des_img, 0);
                helper.setText(R.id.tv_use_des_line_1, CommonUtil.application.getString(R.string.str_only_supplier));

                // A click reads the current selected state, shows the detail if the line was
                // unselected (or hides it if selected), then flips the state, so each tap toggles.
                helper.getView(R.id.cl_use_des_line_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getView(R.id.tv_use_des_more).setVisibility(v.isSelected() ? View.GONE : View.VISIBLE);
                        v.setSelected(!v.isSelected());
                    }
                });
                // Every bind starts collapsed, so an expanded state does not carry over to another
                // coupon in a recycled holder.
                helper.getView(R.id.cl_use_des_line_1).setSelected(false);
                helper.getView(R.id.tv_use_des_more).setVisibility(View.GONE);
                String strSupplier = "";
                int isS = 0;
                // isS counts the names already added, so the first name goes in without the
                // newline and every later one is built with the newline suffix. An empty supplier
                // list leaves the detail text empty.
                for (UseCouponBean.AvailCouponsBean.SupplierIdName info : item.getSupplierIds()) {
                    if (isS == 0) {
                        strSupplier = StringFormatter.builderOf(strSupplier).append(info.getName3()).toString();
                    } else {
                        strSupplier = StringFormatter.builderWithSuffix(strSupplier, "\n").append(info.getName3()).toString();
                    }
                    isS++;
                }
                helper.setText(R.id.tv_use_des_more, strSupplier);
                break;
            case 2:
                //商品

                helper.getView(R.id.tv_use_des_line_1).setVisibility(View.VISIBLE);
                ((TextView)helper.getView(R.id.tv_use_des_line_1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_coupon_use_des_img, 0);
                helper.setText(R.id.tv_use_des_line_1, CommonUtil.application.getString(R.string.str_only_goods));
                helper.getView(R.id.cl_use_des_line_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getView(R.id.tv_use_des_more).setVisibility(v.isSelected() ? View.GONE : View.VISIBLE);
                        v.setSelected(!v.isSelected());
                    }
                });
                helper.getView(R.id.cl_use_des_line_1).setSelected(false);
                helper.getView(R.id.tv_use_des_more).setVisibility(View.GONE);
                String strProduct = "";
                int isP = 0;
                // Same build as the supplier list, using product names and the isP counter.
                for (UseCouponBean.AvailCouponsBean.ProductIdsBean info : item.getProductIds()) {
                    if (isP == 0) {
                        strProduct = StringFormatter.builderOf(strProduct).append(info.getName()).toString();
                    } else {
                        strProduct = StringFormatter.builderWithSuffix(strProduct, "\n").append(info.getName()).toString();
                    }
                    isP++;
                }
                helper.setText(R.id.tv_use_des_more, strProduct);
                break;
        }


        // Modes 2 and 3 force the status icon selected or unselected; each other mode leaves it
        // unchanged.
        switch (viewMode) {
            case 2:
                helper.getView(R.id.iv_status).setSelected(true);
                break;
            case 3:
                helper.getView(R.id.iv_status).setSelected(false);
                break;
        }
    }
}
