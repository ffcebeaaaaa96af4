/*
 * Binds each order to a card that shows only its first product, the pay total, a status label and
 * up to three action buttons. The buttons are btn_l, btn_m and btn_r. The order status picks which
 * buttons show and what they say. For some statuses, btn_l also depends on the first product's own
 * status. Button taps are forwarded to the item-child click listener with the row's position. Each
 * status branch sets all three buttons, because recycled holders keep earlier visibility and text.
 */
package com.zalnono.mystore.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.MyOrderBean;
import com.zalnono.mystore.R;

import app.common2.ImageLoader;
import app.common.util.CommonUtil;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrderAdapter extends BaseQuickAdapter<MyOrderBean.DataBean, BaseViewHolder> {
    public OrderAdapter(@Nullable List<MyOrderBean.DataBean> data) {
        super(R.layout.rv_item_order, data);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, MyOrderBean.DataBean item) {
        // The three button listeners call getOnItemChildClickListener() with no null check. A
        // listener must be registered before any button is tapped.
        helper.getView(R.id.btn_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not at bind time, so it stays correct after
                // rows are inserted or removed.
                getOnItemChildClickListener().onItemChildClick(OrderAdapter.this, view, helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.btn_m).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemChildClickListener().onItemChildClick(OrderAdapter.this, view, helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.btn_r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemChildClickListener().onItemChildClick(OrderAdapter.this, view, helper.getLayoutPosition());
            }
        });

        helper.setText(R.id.tv_code, item.getOrderNo());

        MyOrderBean.DataBean.ProductListBean productListBean = item.getProductList()
                .get(0);

        // Every product field below comes from index 0. The order's product list must hold at
        // least one entry, or get(0) throws.
        ImageLoader
                .with(getContext())
                .load(item.getProductList().get(0)
                        .getThumb())
                .into((ImageView) helper.getView(R.id.ylciv));
        helper.setText(R.id.tv_goods_title, item.getProductList().get(0)
                .getProductName());
        helper.setText(R.id.tv_sku, item.getProductList().get(0)
                .getNewSpec());
        helper.setText(R.id.tv_price, CommonUtil.application.getString(R.string.order_price,CommonUtil.toPriceString(item.getProductList().get(0)
                .getPrice())));
        // tv_count and tv_count_total both use the first product's num, one as plain text and one
        // through the order_count_total format.
        helper.setText(R.id.tv_count, item.getProductList().get(0)
                .getNum() + "");
        helper.setText(R.id.tv_count_total, CommonUtil.application.getString(R.string.order_count_total, item.getProductList().get(0)
                .getNum()));
        // Unlike the unit price, the pay total goes into order_price as is, without
        // CommonUtil.toPriceString.
        helper.setText(R.id.tv_price_total,  CommonUtil.application.getString(R.string.order_price,item.getPayMoney()));
        // Example: an order with status 0 shows pay in btn_r, cancel in btn_m and no btn_l.
        // Statuses 2 and 3 share one branch, and 7 falls to default.
        switch (item.getStatus()) {
            case 0:
                //待支付
                helper.setText(R.id.tv_status,CommonUtil.application.getString(R.string.str_order_pending_payment));
                helper.setVisible(R.id.btn_r, true);
                helper.setText(R.id.btn_r,CommonUtil.application.getString(R.string.immediate_payment));
                helper.setVisible(R.id.btn_m, true);
                helper.setText(R.id.btn_m, CommonUtil.application.getString(R.string.order_cancel));
                helper.getView(R.id.btn_l)
                        .setVisibility(View.GONE);
                break;
            case 1:
                //待发货
                helper.setText(R.id.tv_status,CommonUtil.application.getString(R.string.str_order_to_be_shipped));
                helper.getView(R.id.btn_r)
                        .setVisibility(View.GONE);
                helper.setVisible(R.id.btn_m, true);
                helper.setText(R.id.btn_m, CommonUtil.application.getString(R.string.order_cancel));
                helper.getView(R.id.btn_l)
                        .setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                //已发货
                helper.setText(R.id.tv_status,CommonUtil.application.getString(R.string.str_order_shipped));

                helper.setVisible(R.id.btn_r, true);
                helper.setText(R.id.btn_r, CommonUtil.application.getString(R.string.confirm_receipt));

                helper.setVisible(R.id.btn_m, true);
                helper.setText(R.id.btn_m,CommonUtil.application.getString(R.string.view_logistics));

                // An isDisplayLogistics of 2 hides the view-logistics button even though its text
                // was just set.
                if(item.getIsDisplayLogistics()==2) {
                    helper.setVisible(R.id.btn_m, false);
                }



                helper.setVisible(R.id.btn_l, false);

                // For shipped orders, a first-product status of 1 or 3 labels btn_l as apply
                // refund. Any other value labels it after-sales progress.
                if (item.getProductList().get(0)
                        .getStatus() == 1 || item.getProductList().get(0)
                        .getStatus() == 3) {
                    helper.setText(R.id.btn_l, CommonUtil.application.getString(R.string.apply_refund));
                } else {
                    helper.setText(R.id.btn_l,CommonUtil.application.getString(R.string.str_after_sales_progress));
                }

                break;
            case 4:
                //已收货
                helper.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_received_goods));

                helper.setVisible(R.id.btn_r, true);
                helper.setText(R.id.btn_r, CommonUtil.application.getString(R.string.publish_notes));

                helper.setVisible(R.id.btn_m, true);
                helper.setText(R.id.btn_m, CommonUtil.application.getString(R.string.view_logistics));
                if(item.getIsDisplayLogistics()==2) {
                    helper.setVisible(R.id.btn_m, false);
                }
                helper.setVisible(R.id.btn_l, true);

                // After receipt, only a first-product status of 1 still offers a refund; 3 already
                // shows after-sales progress here.
                if (item.getProductList().get(0)
                        .getStatus() == 1) {
                    helper.setText(R.id.btn_l, CommonUtil.application.getString(R.string.apply_refund));
                } else {
                    helper.setText(R.id.btn_l, CommonUtil.application.getString(R.string.str_after_sales_progress));
                }
                break;
            case 5:
                //已完成
                helper.setText(R.id.tv_status,CommonUtil.application.getString(R.string.str_order_completed));

                helper.setVisible(R.id.btn_r, true);
                helper.setText(R.id.btn_r, CommonUtil.application.getString(R.string.publish_notes));

                helper.getView(R.id.btn_m)
                        .setVisibility(View.GONE);
                helper.getView(R.id.btn_l)
                        .setVisibility(View.GONE);
                helper.setVisible(R.id.btn_l, true);

                if (item.getProductList().get(0)
                        .getStatus() == 1) {
                    helper.setText(R.id.btn_l, CommonUtil.application.getString(R.string.apply_refund));
                } else {
                    helper.setText(R.id.btn_l, CommonUtil.application.getString(R.string.str_after_sales_progress));
                }
                break;
            case 6:
                //已取消
                helper.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_cancelled));

                helper.getView(R.id.btn_r)
                        .setVisibility(View.GONE);
                helper.getView(R.id.btn_m)
                        .setVisibility(View.GONE);
                helper.getView(R.id.btn_l)
                        .setVisibility(View.GONE);
                break;
            case 8:
                //退款成功
                helper.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_order_refunded));
                helper.getView(R.id.btn_r)
                        .setVisibility(View.GONE);

                // Refunded orders show only btn_m, which opens after-sales progress.
                helper.setVisible(R.id.btn_m, true);
                helper.setText(R.id.btn_m,CommonUtil.application.getString(R.string.str_after_sales_progress));

                helper.getView(R.id.btn_l)
                        .setVisibility(View.GONE);
                break;
            // Unknown statuses clear the label and hide all three buttons, so no old actions stay
            // on a recycled card.
            default:
                helper.setText(R.id.tv_status, null);
                helper.setVisible(R.id.btn_r, false);
                helper.setVisible(R.id.btn_m, false);
                helper.setVisible(R.id.btn_l, false);
                break;
        }
    }
}
