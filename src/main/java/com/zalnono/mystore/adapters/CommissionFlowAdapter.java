/*
 * Turns commission ledger entries into rows showing the order number, the relative creation time,
 * the trimmed commission amount and a received or pending label.
 */
package com.zalnono.mystore.adapters;

import app.common.util.CommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.CommissionFlowBean;
import com.zalnono.mystore.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 佣金流水适配器
 */
public class CommissionFlowAdapter extends BaseQuickAdapter<CommissionFlowBean.DataBean, BaseViewHolder> {

    public CommissionFlowAdapter(@Nullable List<CommissionFlowBean.DataBean> data) {
        super(R.layout.rv_item_commission_flow, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CommissionFlowBean.DataBean dataBean) {
        holder.setText(R.id.tv_goods_title, dataBean.getOrderNo());
        holder.setText(R.id.tv_time_des, CommonUtil.formatRelativeTime(dataBean.getCreateTime()));
        // The "" prefix makes sure a String reaches setText, whatever formatPriceTrim returns.
        holder.setText(R.id.tv_price, "" + CommonUtil.formatPriceTrim(dataBean.getCommissionPrice()));
        // Only commissionStatus 1 counts as received; any other value, including 0, shows
        // str_tobe_received.
        holder.setText(R.id.tv_status, dataBean.getCommissionStatus() == 1 ? CommonUtil.application.getString(R.string.str_received) : CommonUtil.application.getString(R.string.str_tobe_received));
    }
}
