/*
 * Fills a commission-order row with Taobao guide order data and forwards taps on the push-note
 * area to a listener. convert shows the store header and hides the order-number block and the
 * ylciv view. It then writes the shop title, order date, item title, price, count, paid amount and
 * commission, using string resources for the formatted values.
 */
package com.zalnono.mystore.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.TaoBaoGuideOrderBean;
import com.zalnono.mystore.R;

import app.common.util.CommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaoBaoGuideOrderAdapter extends BaseQuickAdapter<TaoBaoGuideOrderBean.DataBean, BaseViewHolder> {

    /**
     * Invoked from the push-note click without a null check, so it must be non-null before any row
     * is tapped.
     */
    public OnPushNoteListener listener;

    public TaoBaoGuideOrderAdapter(@Nullable List<TaoBaoGuideOrderBean.DataBean> data, OnPushNoteListener listener) {
        super(R.layout.rv_item_commission_order, data);
        this.listener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, TaoBaoGuideOrderBean.DataBean bean) {

        baseViewHolder.setVisible(R.id.cl_store, true);
        baseViewHolder.getView(R.id.cl_order_no).setVisibility(View.GONE);

        baseViewHolder.setText(R.id.tv_store_name, bean.getSellerShopTitle());
        // Keeps the first ten characters of the creation time; a null or shorter value makes
        // substring throw, and the raw value is shown instead.
        try {
            baseViewHolder.setText(R.id.tv_order_time, bean.getTkCreateTime().substring(0, 10));
        } catch (Exception e) {
            baseViewHolder.setText(R.id.tv_order_time, bean.getTkCreateTime());
        }

        baseViewHolder.getView(R.id.ylciv).setVisibility(View.GONE);

        baseViewHolder.setText(R.id.tv_goods_title, bean.getItemTitle());
        baseViewHolder.setText(R.id.tv_price, CommonUtil.formatPriceTrim(bean.getItemPrice()));
        // The SKU text is set to null, so a recycled row shows nothing in that field.
        baseViewHolder.setText(R.id.tv_sku, null);
        baseViewHolder.setText(R.id.tv_count, CommonUtil.application.getString(R.string.order_count, bean.getItemNum()));

        // The paid amount and the commission share one price format resource and differ only in
        // the bean field supplied.
        baseViewHolder.setText(R.id.tv_total_price_v, CommonUtil.application.getString(R.string.order_price_without_space, bean.getPayPrice()));
        baseViewHolder.setText(R.id.tv_earn_money_v, CommonUtil.application.getString(R.string.order_price_without_space, bean.getTotalCommissionFee()));

        baseViewHolder.getView(R.id.rl_push_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPushNote(bean);
            }
        });
    }

    public interface OnPushNoteListener {
        void onPushNote(TaoBaoGuideOrderBean.DataBean bean);
    }

}
