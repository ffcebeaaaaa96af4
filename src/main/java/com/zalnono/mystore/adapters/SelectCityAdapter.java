/*
 * Shows the middle level of ProvincesBean entries (ChildrenBeanX) as a list with one highlighted
 * row and index-letter scrolling. convert writes each name and makes only the row whose layout
 * position equals selectedPosition bold and selected. scrollToSection moves the attached layout
 * manager to the first item whose section shares its first character with the argument. The
 * selected position and the layout manager must be set by the caller, and the setter does not
 * redraw any rows.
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

public class SelectCityAdapter extends BaseQuickAdapter<ProvincesBean.ChildrenBeanX, BaseViewHolder> {
    /**
     * Layout position of the highlighted row; the starting -1 leaves every row unhighlighted.
     */
    public int selectedPosition = -1;

    public LinearLayoutManager layoutManager;

    public SelectCityAdapter(@Nullable List<ProvincesBean.ChildrenBeanX> data) {
        super(R.layout.rv_item_select_receiving_address, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ProvincesBean.ChildrenBeanX bean) {

        baseViewHolder.setText(R.id.tv_city, bean.getName());

        // Setting both states in each branch clears any bold or selected look that a recycled
        // holder carried from an earlier item.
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
        // Returns early on a missing or empty list, or on an empty section, whose first character
        // could not be taken.
        if (getData() == null || getData().isEmpty() || TextUtils.isEmpty(section)) {
            return;
        }

        int size = getData().size();
        for (int i = 0; i < size; i++) {
            // Comparison is on the first character only, so a section "Lxx" stops at the first
            // item whose section starts with L.
            if (TextUtils.equals(
                    section.substring(0, 1),
                    getData().get(i).
                            getSection().
                            substring(0, 1)
            )) {
                // When no layout manager is attached there is no break, so the remaining items are
                // still compared but no scroll happens.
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
