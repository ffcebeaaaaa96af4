/*
 * Shows one level of an area picker: entries grouped into sections with a side index bar,
 * reporting taps by position to an OnAreaSelectListener. areas is the list instance given to the
 * adapter, so updateAreas and setOriginData replace its contents in place rather than the
 * reference. initView sorts the entries and binds the adapter; initData adds the section
 * decoration, builds the index bar from the section names in row order, and restores any
 * preselected row.
 */
package com.zalnono.mystore.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnono.common.public_beans.ProvincesBean;
import com.zalnono.mystore.adapters.SelectAreaAdapter;
import com.zalnono.mystore.bases.BaseFragment;
import com.zalnono.mystore.customview.SectionAreaItemDecoration;
import com.zalnono.mystore.customview.SideIndexBar;
import com.zalnono.mystore.databinding.FragmentSelectReceivingAddressBinding;

import app.common.util.CommonUtil;
import app.store.mall.listener.OnAreaSelectListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectAreaFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener, SideIndexBar.OnIndexSelectedListener {

    public FragmentSelectReceivingAddressBinding binding;
    public List<ProvincesBean.ChildrenBeanX.ChildrenBean> areas;
    public SelectAreaAdapter adapter;
    /**
     * Row to mark as selected; -1 means none.
     */
    public int selectedIndex = -1;
    public OnAreaSelectListener callback;

    /**
     * Keeps the caller's list itself, so later clear and addAll calls change that list too.
     */
    public SelectAreaFragment(List<ProvincesBean.ChildrenBeanX.ChildrenBean> areas, OnAreaSelectListener callback) {
        Log.d("qtest", "区----SelectAreaFragment");
        this.areas = areas;
        this.callback = callback;
    }

    // For the fragment manager. Its dialog closes before a recreated page builds its view.
    public SelectAreaFragment() {
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = FragmentSelectReceivingAddressBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    /**
     * Removes the decoration that initData inserts at index 0, and any existing child views; when
     * nothing has been added yet the exception is ignored. It then clears the selection, sorts the
     * new entries, copies them into areas and reruns initData to rebuild the decoration and index
     * bar.
     */
    public void updateAreas(List<ProvincesBean.ChildrenBeanX.ChildrenBean> areas) {
        try {
            binding.cpCityRecyclerview.removeItemDecorationAt(0);
            binding.cpCityRecyclerview.removeAllViews();
        } catch (Exception e) {
            // no decoration added yet
        }
        if (adapter != null) {
            selectedIndex = -1;
            adapter.setSelectedPosition(selectedIndex);
        }
        CommonUtil.sortChildren(areas);
        this.areas.clear();
        this.areas.addAll(areas);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // true tells the listener this selection comes from a tap; initData reports a restored
        // selection with false.
        callback.onAreaSelected(position, true);
        ((SelectAreaAdapter)adapter).setSelectedPosition(position);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    public void initData() {
        super.initData();
        Log.d("qtest", "区----initData");
        // With no entries, no decoration, index bar or restore is set up.
        if (areas != null && areas.size() != 0) {
            // Inserted at index 0 so updateAreas can remove it by that index.
            binding.cpCityRecyclerview.addItemDecoration(new SectionAreaItemDecoration(getActivity(), areas), 0);
            if (selectedIndex != -1) {
                adapter.setSelectedPosition(selectedIndex);
            }
            adapter.notifyDataSetChanged();
            // The map only drops duplicate section names. LinkedHashMap returns its keys in the
            // order the sorted rows first show them.
            HashMap<String, Boolean> barItems = new LinkedHashMap<>();
            // For example, rows with sections A, A, B give index items A, B; rows with an empty
            // section add no item.
            for (ProvincesBean.ChildrenBeanX.ChildrenBean bean : areas) {
                if (!TextUtils.isEmpty(bean.getSection())) {
                    barItems.put(bean.getSection(), false);
                }
            }
            Log.d("qtest", "bar item数量=" + barItems.size());
            binding.cpSideIndexBar.setOverlayTextView(binding.cpOverlay).setOnIndexSelectedListener(this);
            binding.cpSideIndexBar.setIndexItems(barItems.keySet().toArray(new String[barItems.keySet().size()]), getActivity());
            // A preselected row from setOriginData is scrolled into view and reported to the
            // listener as not user-made.
            if (selectedIndex != -1) {
                binding.cpCityRecyclerview.scrollToPosition(selectedIndex);
                callback.onAreaSelected(selectedIndex, false);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        Log.d("qtest", "区----initView");
        binding.abl.setOutlineProvider(null);
        binding.ctlTitle.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        binding.abl.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.cpCityRecyclerview.setLayoutManager(layoutManager);
        binding.cpCityRecyclerview.setHasFixedSize(true);
        // The sort is done in place, before the adapter is built, so the adapter sees the sorted
        // order.
        if (areas.size() != 0) {
            CommonUtil.sortChildren(areas);
        }

        adapter = new SelectAreaAdapter(areas);
        adapter.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
        binding.cpCityRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onIndexSelected(String indexItem, int pos) {
        adapter.scrollToSection(indexItem);
    }

    /**
     * Stores the selection and replaces the contents without touching the views; initData later
     * applies the selection by scrolling to the row and calling the listener.
     */
    public void setOriginData(List<ProvincesBean.ChildrenBeanX.ChildrenBean> data, int selectedIndex) {
        Log.d("qtest", "区----setOriginData");
        this.selectedIndex = selectedIndex;
        this.areas.clear();
        areas.addAll(data);
    }
}
