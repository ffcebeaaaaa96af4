/*
 * Shows the innermost level of ProvincesBean entries as a list with one highlighted row, and jumps
 * to an index letter on request. convert writes each name and makes the row at selectedPosition
 * bold and selected, with every other row normal. scrollToSection scrolls the attached layout
 * manager to the first item whose section starts with the same character as the argument. Callers
 * set the position and the layout manager themselves, and setting the position does not refresh
 * the list.
 */
package com.zalnono.mystore.adapters;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.ProvincesBean;
import com.zalnono.mystore.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectAreaAdapter extends BaseQuickAdapter<ProvincesBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; the initial -1 matches no row.
     */
    public int selectedPosition = -1;

    public LinearLayoutManager layoutManager;

    public SelectAreaAdapter(@Nullable List<ProvincesBean.ChildrenBeanX.ChildrenBean> data) {
        super(R.layout.rv_item_select_receiving_address, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ProvincesBean.ChildrenBeanX.ChildrenBean bean) {

        baseViewHolder.setText(R.id.tv_city, bean.getName());

        // Both branches set the typeface and the selected state, so a recycled row never keeps the
        // highlight of the item it showed before.
        if (selectedPosition == baseViewHolder.getLayoutPosition()) {
            ((TextView) baseViewHolder.getView(R.id.tv_city)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            baseViewHolder.getView(R.id.tv_city).setSelected(true);
        } else {
            ((TextView) baseViewHolder.getView(R.id.tv_city)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            baseViewHolder.getView(R.id.tv_city).setSelected(false);
        }
    }

    /**
     * 滚动指定定位
     *
     * @param section
     */
    public void scrollToSection(String section) {
        // Only the first character of the section is compared, so an empty section is rejected
        // here before substring runs on it.
        if (getData() == null || getData().isEmpty() || TextUtils.isEmpty(section)) {
            return;
        }

        int size = getData().size();
        for (int i = 0; i < size; i++) {
            // Items are checked in list order, so the first match wins; a section "Bxx" scrolls to
            // the first item whose section starts with B.
            if (TextUtils.equals(
                    section.substring(0, 1),
                    getData().get(i)
                            .getSection()
                            .substring(0, 1)
            )) {
                // Without a layout manager the loop runs to the end and nothing scrolls.
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
