/*
 * Binds after-sale records into the shared order row layout, turning each record's status code
 * into a status label, an optional refuse-reason row and a set of visible action buttons. The
 * price-total, count and unit-price views of that layout are hidden on every bind, and tv_sku is
 * reused for the applied count. Taps on the three buttons are passed to the adapter's item-child
 * listener with the row's layout position, so the hosting screen chooses the action from the view
 * id and the record at that position.
 */
package com.zalnono.mystore.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.common2.ImageLoader;
import app.common.util.CommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.AfterSaleRecordBean;
import com.zalnono.mystore.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AfterSaleAdapter extends BaseQuickAdapter<AfterSaleRecordBean.DataBean, BaseViewHolder> {

    public AfterSaleAdapter(@Nullable List<AfterSaleRecordBean.DataBean> data) {
        super(R.layout.rv_item_order, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AfterSaleRecordBean.DataBean dataBean) {
        holder.getView(R.id.cl_price_total).setVisibility(View.GONE);
        holder.getView(R.id.tv_count).setVisibility(View.GONE);
        // Listeners are set again on each bind and read the layout position at click time; an
        // item-child listener must already be set on the adapter before any button is pressed.
        holder.getView(R.id.btn_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(AfterSaleAdapter.this, v, holder.getLayoutPosition());
            }
        });
        holder.getView(R.id.btn_m).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(AfterSaleAdapter.this, v, holder.getLayoutPosition());
            }
        });
        holder.getView(R.id.btn_r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(AfterSaleAdapter.this, v, holder.getLayoutPosition());
            }
        });

        holder.setText(R.id.tv_code_title, CommonUtil.application.getString(R.string.str_after_sale_code));
        holder.setText(R.id.tv_code, dataBean.getRefundNo());
        // Each branch sets both the refuse-reason row and the button bar, so a recycled row never
        // keeps the previous record's state for them: 0 and 2 show the middle button, 1 and 3 show
        // the right button, and 4 to 7 and unknown codes hide the bar.
        switch (dataBean.getStatus()) {
            // Status 0 shows only the middle button, labelled str_cancel_after_sale_k.
            case 0:
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_merchant_processing));
                holder.setVisible(R.id.cl_btns, true);
                holder.getView(R.id.btn_r).setVisibility(View.GONE);
                holder.setVisible(R.id.btn_m, true);
                holder.setText(R.id.btn_m, CommonUtil.application.getString(R.string.str_cancel_after_sale_k));
                holder.getView(R.id.btn_l).setVisibility(View.GONE);
                holder.getView(R.id.ll_after_sale_fail_reason).setVisibility(View.GONE);
                break;
            // Status 1 shows only the right button, labelled str_input_courier_number.
            case 1:
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_return_return));
                holder.setVisible(R.id.cl_btns, true);
                holder.setVisible(R.id.btn_r, true);
                holder.setText(R.id.btn_r, CommonUtil.application.getString(R.string.str_input_courier_number));
                holder.getView(R.id.btn_m).setVisibility(View.GONE);
                holder.getView(R.id.btn_l).setVisibility(View.GONE);
                holder.getView(R.id.ll_after_sale_fail_reason).setVisibility(View.GONE);
                break;
            // Status 2 uses the same status text as 1, but offers the middle button with the
            // view_logistics label instead.
            case 2:
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_return_return));
                holder.setVisible(R.id.cl_btns, true);
                holder.getView(R.id.btn_r).setVisibility(View.GONE);
                holder.setVisible(R.id.btn_m, true);
                holder.setText(R.id.btn_m, CommonUtil.application.getString(R.string.view_logistics));
                holder.getView(R.id.btn_l).setVisibility(View.GONE);
                holder.getView(R.id.ll_after_sale_fail_reason).setVisibility(View.GONE);
                break;
            // Status 3 shows the refuse-reason row only when getRefuseReason is non-empty
            // (TextUtils.isEmpty treats null and "" alike), plus a right button labelled
            // str_reapply.
            case 3:
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_refund_fail));
                if (TextUtils.isEmpty(dataBean.getRefuseReason())) {
                    holder.getView(R.id.ll_after_sale_fail_reason).setVisibility(View.GONE);
                } else {
                    holder.setVisible(R.id.ll_after_sale_fail_reason, true);
                    holder.setText(R.id.tv_after_sale_fail_reason, dataBean.getRefuseReason());
                }
                holder.setVisible(R.id.cl_btns, true);
                holder.setVisible(R.id.btn_r, true);
                holder.setText(R.id.btn_r, CommonUtil.application.getString(R.string.str_reapply));
                holder.getView(R.id.btn_m).setVisibility(View.GONE);
                holder.getView(R.id.btn_l).setVisibility(View.GONE);
                break;
            case 4:
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.refunding));
                holder.getView(R.id.ll_after_sale_fail_reason).setVisibility(View.GONE);
                holder.getView(R.id.cl_btns).setVisibility(View.GONE);
                break;
            case 5:
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_refund_success));
                holder.getView(R.id.ll_after_sale_fail_reason).setVisibility(View.GONE);
                holder.getView(R.id.cl_btns).setVisibility(View.GONE);
                break;
            // Codes 6 and 7 share the str_closed label.
            case 6:
            case 7:
                holder.setText(R.id.tv_status, CommonUtil.application.getString(R.string.str_closed));
                holder.getView(R.id.ll_after_sale_fail_reason).setVisibility(View.GONE);
                holder.getView(R.id.cl_btns).setVisibility(View.GONE);
                break;
            // Unknown codes clear the status text and hide both the reason row and the buttons.
            default:
                holder.setText(R.id.tv_status, null);
                holder.getView(R.id.ll_after_sale_fail_reason).setVisibility(View.GONE);
                holder.getView(R.id.cl_btns).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_goods_title, dataBean.getProductName());

        holder.getView(R.id.tv_price).setVisibility(View.GONE);
        // tv_sku shows the refund count through the str_apply_count format, e.g. a getRefundNum of
        // 2 fills that format with 2.
        holder.setText(R.id.tv_sku, CommonUtil.application.getString(R.string.str_apply_count, dataBean.getRefundNum()));
        ImageLoader.with(getContext()).load(dataBean.getThumb()).into((ImageView) holder.getView(R.id.ylciv));
    }
}
