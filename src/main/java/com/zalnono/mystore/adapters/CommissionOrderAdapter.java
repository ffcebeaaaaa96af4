/*
 * Binds commission orders into rows showing the order number, a status label, the first product's
 * image, name, price and sku, the order's total count, its real money and its commission. The
 * push-note row is hidden on every bind. Every amount is trimmed through formatPriceTrim into the
 * order_price_without_space format.
 */
package com.zalnono.mystore.adapters;

import android.view.View;
import android.widget.ImageView;

import app.common2.ImageLoader;
import app.common.util.CommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.CommissionOrderBean;
import com.zalnono.mystore.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommissionOrderAdapter extends BaseQuickAdapter<CommissionOrderBean.DataBean, BaseViewHolder> {
    public CommissionOrderAdapter(@Nullable List<CommissionOrderBean.DataBean> data) {
        super(R.layout.rv_item_commission_order, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CommissionOrderBean.DataBean dataBean) {
        holder.findView(R.id.rl_push_note).setVisibility(View.GONE);

        // Codes 2 and 3 share one label; code 7 has no case, so it falls to default like any
        // unknown code.
        switch (dataBean.getStatus()) {
            case 0:
                // 待付款
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_pending_payment));
                break;
            case 1:
                // 待发货
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_to_be_shipped));
                break;
            case 2:
            case 3:
                // 待收货
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_shipped));
                break;
            case 4:
                // 已收货
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_received_goods));
                break;
            case 5:
                // 已完成
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_completed));
                break;
            case 6:
                // 已取消
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_cancelled));
                break;
            case 8:
                // 已退款
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_refunded));
                break;
            // Clearing the text keeps a recycled row from showing the previous order's status.
            default:
                holder.setText(R.id.tv_status, null);
        }
        holder.setText(R.id.tv_code, dataBean.getOrderNo());

        // The first product is read without a size check, so every order needs at least one
        // product.
        ImageLoader.with(getContext()).load(dataBean.getProducts().get(0).getThumb()).into((ImageView) holder.getView(R.id.ylciv));
        holder.setText(R.id.tv_goods_title, dataBean.getProducts().get(0).getProductName());
        holder.setText(R.id.tv_price, CommonUtil.application.getString(R.string.order_price_without_space, CommonUtil.formatPriceTrim(dataBean.getProducts().get(0).getPrice())));
        holder.setText(R.id.tv_sku, dataBean.getProducts().get(0).getSkuName());
        // The count is the whole order's getTotalNum, while the price and sku come from the first
        // product only.
        holder.setText(R.id.tv_count, CommonUtil.application.getString(R.string.order_count, dataBean.getTotalNum()));
        holder.setText(R.id.tv_total_price_v, CommonUtil.application.getString(R.string.order_price_without_space, CommonUtil.formatPriceTrim(dataBean.getRealOrderMoney())));
        holder.setText(R.id.tv_earn_money_v, CommonUtil.application.getString(R.string.order_price_without_space, CommonUtil.formatPriceTrim(dataBean.getOrderCommissionPrice())));
    }
}
