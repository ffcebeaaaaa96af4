/*
 * Shows the top level of ProvincesBean entries as a list with one highlighted row and a jump to
 * index letters. convert writes each name and styles the row at selectedPosition bold and
 * selected, with all other rows normal. scrollToSection scrolls the attached layout manager so
 * that the first item whose section begins with the argument's first character sits at the top.
 * The caller supplies both the selected position and the layout manager, and changing the position
 * does not trigger a redraw.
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

public class SelectProvincesAdapter extends BaseQuickAdapter<ProvincesBean, BaseViewHolder> {

    /**
     * Position of the highlighted row; -1 at start means no row is highlighted.
     */
    public int selectedPosition = -1;

    public LinearLayoutManager layoutManager;

    public SelectProvincesAdapter(@Nullable List<ProvincesBean> data) {
        super(R.layout.rv_item_select_receiving_address, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ProvincesBean bean) {

        baseViewHolder.setText(R.id.tv_city, bean.getName());

        // Each bind resets both the typeface and the selected flag, since holders are reused for
        // other positions.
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
        // An empty section is rejected first because substring(0, 1) on it would throw.
        if (getData() == null || getData().isEmpty() || TextUtils.isEmpty(section)) {
            return;
        }

        int size = getData().size();
        for (int i = 0; i < size; i++) {
            // Matching is by first character in list order; with sections "A", "B", "B" and
            // argument "B", index 1 is chosen.
            if (TextUtils.equals(
                    section.substring(0, 1),
                    getData().get(i)
                            .getSection()
                            .substring(0, 1)
            )) {
                // The scroll and the break both depend on the layout manager, so with none
                // attached the whole list is scanned and nothing scrolls.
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
