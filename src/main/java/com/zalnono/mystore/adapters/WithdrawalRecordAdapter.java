/*
 * Binds each withdrawal record to one row of the rv_item_withdrawal_record layout. The amount is
 * shown as a trimmed price and the update time as a relative time, while the integer status
 * chooses both the status label text and the selected state of the status view. The adapter keeps
 * no state of its own beyond the list handed to its base class.
 */
package com.zalnono.mystore.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.WithdrawalRecordBean;
import com.zalnono.mystore.R;

import app.common.util.CommonUtil;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithdrawalRecordBean.DataBean, BaseViewHolder> {
    public WithdrawalRecordAdapter(@Nullable List<WithdrawalRecordBean.DataBean> data) {
        super(R.layout.rv_item_withdrawal_record,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WithdrawalRecordBean.DataBean item) {
        helper.setText(R.id.tv_withdrawal_money, CommonUtil.formatPriceTrim(item.getAmount()));
        helper.setText(R.id.tv_withdrawal_time,CommonUtil.formatRelativeTime(item.getUpdate_time()));
        // Only status 3 marks the view selected, so a selector can style that case on its own.
        // Every other status resets it to false, which matters because rows are recycled.
        helper.getView(R.id.tv_withdrawal_status).setSelected(item.getStatus()==3);
        switch (item.getStatus()){
            case 0:
                helper.setText(R.id.tv_withdrawal_status, CommonUtil.application.getString(R.string.str_uunder_review));
                break;
            case 1:
                helper.setText(R.id.tv_withdrawal_status, CommonUtil.application.getString(R.string.str_had_review));
                break;
            case 2:
                helper.setText(R.id.tv_withdrawal_status, CommonUtil.application.getString(R.string.str_withdrawal_success));
                break;
            case 3:
                helper.setText(R.id.tv_withdrawal_status, CommonUtil.application.getString(R.string.str_withdrawal_fail));
                break;
            default:
                // A status outside 0 to 3 clears the label so a recycled row does not keep an
                // earlier record's text.
                helper.setText(R.id.tv_withdrawal_status, null);
                break;
        }
    }
}
