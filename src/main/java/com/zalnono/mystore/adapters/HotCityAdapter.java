/*
 * Shows each ProvincesBean.ChildrenBeanX as a single name label in the rv_header_hot_city_item
 * layout.
 */
package com.zalnono.mystore.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.ProvincesBean;
import com.zalnono.mystore.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 热门城市适配器
 */
public class HotCityAdapter extends BaseQuickAdapter<ProvincesBean.ChildrenBeanX, BaseViewHolder> {

    public HotCityAdapter(@Nullable List<ProvincesBean.ChildrenBeanX> data) {
        super(R.layout.rv_header_hot_city_item, data);
    }

    /**
     * Only the name is bound; any tap handling depends on listeners set on the adapter by its
     * owner.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, ProvincesBean.ChildrenBeanX childrenBeanX) {
        holder.setText(R.id.tv_hot_city_name, childrenBeanX.getName());
    }
}
