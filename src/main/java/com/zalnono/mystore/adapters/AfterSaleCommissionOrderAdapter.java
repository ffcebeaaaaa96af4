/*
 * Adapter for CommissionOrderBean items over the rv_item_after_sale_commission_order layout.
 */
package com.zalnono.mystore.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.CommissionOrderBean;
import com.zalnono.mystore.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AfterSaleCommissionOrderAdapter extends BaseQuickAdapter<CommissionOrderBean, BaseViewHolder> {
    public AfterSaleCommissionOrderAdapter(@Nullable List<CommissionOrderBean> data) {
        super(R.layout.rv_item_after_sale_commission_order, data);
    }

    /**
     * Nothing is bound here, so each row shows the layout exactly as inflated.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, CommissionOrderBean commissionOrderBean) {

    }
}
