/*
 * Binds orders that can be picked for an after-sale request into the shared order row layout,
 * showing only the first product of each order. Only orders with status 5 get a visible button
 * bar, and it holds just the left button with the apply_refund label; any other status blanks the
 * status text and hides the bar. Button taps go to the adapter's item-child listener with the
 * row's layout position, so an item-child listener must be set before any button is pressed.
 */
package com.zalnono.mystore.adapters;

import android.view.View;
import android.widget.ImageView;

import app.common2.ImageLoader;
import app.common.util.CommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.AfterSaleApplyBean;
import com.zalnono.mystore.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AfterSaleApplyAdapter extends BaseQuickAdapter<AfterSaleApplyBean.DataBean, BaseViewHolder> {

    public AfterSaleApplyAdapter(@Nullable List<AfterSaleApplyBean.DataBean> data) {
        super(R.layout.rv_item_order, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AfterSaleApplyBean.DataBean dataBean) {
        holder.getView(R.id.btn_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(AfterSaleApplyAdapter.this, v, holder.getLayoutPosition());
            }
        });
        holder.getView(R.id.btn_m).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(AfterSaleApplyAdapter.this, v, holder.getLayoutPosition());
            }
        });
        holder.getView(R.id.btn_r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(AfterSaleApplyAdapter.this, v, holder.getLayoutPosition());
            }
        });
        holder.setText(R.id.tv_code_title, CommonUtil.application.getString(R.string.order_code_title));
        holder.setText(R.id.tv_code, dataBean.getOrderNo());

        // Status 5 is the only code with an action; for example, status 4 shows an empty status
        // and no buttons.
        if (dataBean.getStatus() != 5) {
            holder.setText(R.id.tv_status, "");
            holder.getView(R.id.cl_btns).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_completed));
            holder.setVisible(R.id.cl_btns, true);
            holder.getView(R.id.btn_r).setVisibility(View.GONE);
            holder.getView(R.id.btn_m).setVisibility(View.GONE);
            holder.setVisible(R.id.btn_l, true);
            holder.setText(R.id.btn_l, CommonUtil.application.getString(R.string.apply_refund));
        }
        // The order total is always shown, trimmed through formatPriceTrim into the order_price
        // format.
        holder.setVisible(R.id.cl_price_total, true);
        holder.setText(R.id.tv_price_total, CommonUtil.application.getString(R.string.order_price, CommonUtil.formatPriceTrim(dataBean.getPayMoney())));

        // With an empty product list the product views are not touched on this bind.
        if (dataBean.getProductList().size() > 0) {
            holder.setText(R.id.tv_goods_title, dataBean.getProductList().get(0).getProductName());

            holder.setText(R.id.tv_price, CommonUtil.application.getString(R.string.order_price, CommonUtil.formatPriceTrim(dataBean.getProductList().get(0).getPrice())));
            holder.setText(R.id.tv_sku, dataBean.getProductList().get(0).getNewSpec());

            // Appending "" turns the int into text; setText with a bare int would be read as a
            // string resource id.
            holder.setText(R.id.tv_count, dataBean.getProductList().get(0).getNum() + "");
            // The total count repeats the first product's num, not a sum over all products.
            holder.setText(R.id.tv_count_total, CommonUtil.application.getString(R.string.order_count_total, dataBean.getProductList().get(0).getNum()));
            AfterSaleApplyBean.DataBean.ProductListBean productsBean = dataBean.getProductList().get(0);
            ImageLoader.with(getContext()).load(productsBean.getThumb()).into((ImageView) holder.getView(R.id.ylciv));
        }
    }
}
