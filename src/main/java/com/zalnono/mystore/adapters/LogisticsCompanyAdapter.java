/*
 * Binds each logistics company to a row that shows its name, and highlights the one row whose
 * value equals selectedValue; -1 stands for no choice yet.
 */
package com.zalnono.mystore.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.LogisticsCompanyBean;
import com.zalnono.mystore.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogisticsCompanyAdapter extends BaseQuickAdapter<LogisticsCompanyBean, BaseViewHolder> {

    public int selectedValue=-1;

    public LogisticsCompanyAdapter(@Nullable List<LogisticsCompanyBean> data) {
        super(R.layout.rv_item_select_logistics_company, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LogisticsCompanyBean item) {
        helper.setText(R.id.tv_city,item.getName());
        // Selection compares values, not positions, so the highlight follows the chosen company
        // even if the list order changes.
        helper.getView(R.id.tv_city).setSelected(item.getValue()==selectedValue);
    }
    /**
     * Only stores the value; rows show the new choice only when the caller rebinds them, for
     * example through notifyDataSetChanged.
     */
    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }
    public int getSelectedValue() {
        return selectedValue;
    }
}
