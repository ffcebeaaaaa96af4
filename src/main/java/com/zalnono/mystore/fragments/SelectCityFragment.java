/*
 * Shows the cities of one province in a sectioned list with a side letter bar, and reports taps to
 * an OnRegionSelectListener as city choices. The list lives in cities, which initView hands to a
 * SelectCityAdapter, so later changes refill that same list rather than replacing it.
 * setOriginData stores a restored list and index before any view exists. initData then draws the
 * section lines, builds the bar labels, scrolls to that index and reports it with isFinal false.
 * updateCities instead clears the old decoration and highlight, loads another province's cities
 * and reruns initData.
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
import com.zalnono.mystore.adapters.SelectCityAdapter;
import com.zalnono.mystore.bases.BaseFragment;
import com.zalnono.mystore.customview.SectionCityItemDecoration;
import com.zalnono.mystore.customview.SideIndexBar;
import com.zalnono.mystore.databinding.FragmentSelectReceivingAddressBinding;

import app.store.address.listener.OnRegionSelectListener;
import app.common.util.CommonUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectCityFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener, SideIndexBar.OnIndexSelectedListener {
    public FragmentSelectReceivingAddressBinding binding;
    public List<ProvincesBean.ChildrenBeanX> cities;

    public SelectCityAdapter cityAdapter;

    public OnRegionSelectListener listener;

    /**
     * Position in cities of the highlighted row, or -1 for none; set by setOriginData and reset to
     * -1 by updateCities.
     */
    public int selectedIndex = -1;

    /**
     * The given list becomes the adapter's data and is later cleared and refilled in place, so it
     * must be mutable.
     */
    public SelectCityFragment(List<ProvincesBean.ChildrenBeanX> cities, OnRegionSelectListener listener) {
        Log.d("qtest", "市----SelectCityFragment");
        this.cities = cities;
        this.listener = listener;
    }

    // For the fragment manager. Its dialog closes before a recreated page builds its view.
    public SelectCityFragment() {
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentSelectReceivingAddressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void updateCities(List<ProvincesBean.ChildrenBeanX> children) {
        try {
            // Removes the section decoration that initData inserted at index 0, so decorations
            // don't stack up from one province to the next; any exception here, such as when none
            // was added yet, is ignored.
            binding.cpCityRecyclerview.removeItemDecorationAt(0);
            binding.cpCityRecyclerview.removeAllViews();
        } catch (Exception ignored) {
        }
        // The highlight can only be cleared once initView has built the adapter.
        if (cityAdapter != null) {
            selectedIndex = -1;
            cityAdapter.setSelectedPosition(selectedIndex);
        }
        // children is the province's own list from the dialog. Its elements are copied into cities
        // only after sorting, so a tapped position also indexes that list when the dialog looks up
        // the city's name.
        CommonUtil.sortChildrenX(children);
        cities.clear();
        cities.addAll(children);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Reported first, with isFinal true: the dialog then opens the area page, or, for a city
        // without areas, returns the address and closes. The clicked adapter is cityAdapter, so
        // the new highlight lands in this list.
        listener.onCitySelected(false, position, true);
        SelectCityAdapter clickedAdapter = ((SelectCityAdapter) adapter);
        clickedAdapter.setSelectedPosition(position);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    public void initData() {
        super.initData();
        Log.d("qtest", "市----initData");
        // With no cities nothing is drawn, labelled or reported.
        if (cities != null && cities.size() != 0) {
            // Inserted at index 0 so updateCities can remove it by that index.
            binding.cpCityRecyclerview.addItemDecoration(new SectionCityItemDecoration(getActivity(), cities), 0);
            cityAdapter.setSelectedPosition(selectedIndex);
            cityAdapter.notifyDataSetChanged();
            /*设置右侧侧边导航栏*/
            HashMap<String, Boolean> labelMap = new LinkedHashMap<>();
            for (ProvincesBean.ChildrenBeanX city : cities) {
                if (!TextUtils.isEmpty(city.getSection())) {
                    labelMap.put(city.getSection(), false);
                }
            }
            Log.d("qtest", "bar item数量=" + labelMap.size());
            binding.cpSideIndexBar.setOverlayTextView(binding.cpOverlay).setOnIndexSelectedListener(this);
            binding.cpSideIndexBar.setIndexItems(labelMap.keySet().toArray(new String[labelMap.keySet().size()]), getActivity());
            // A restored index is scrolled into view and reported with isFinal false, which the
            // dialog treats as a restore rather than a new tap.
            if (selectedIndex != -1) {
                binding.cpCityRecyclerview.scrollToPosition(selectedIndex);
                listener.onCitySelected(false, selectedIndex, false);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        Log.d("qtest", "市----initView");
        binding.abl.setOutlineProvider(null);
        binding.ctlTitle.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        binding.abl.setVisibility(View.GONE);//移除头部元素
        final LinearLayoutManager llm = new LinearLayoutManager(getContext());
        binding.cpCityRecyclerview.setLayoutManager(llm);
        binding.cpCityRecyclerview.setHasFixedSize(true);//列表全部高度固定
        // initData reads cityAdapter, which only this method creates, so initView must run first.
        if (cities != null && cities.size() != 0) {
            CommonUtil.sortChildrenX(cities);
        }
        cityAdapter = new SelectCityAdapter(cities);
        cityAdapter.setLayoutManager(llm);
        cityAdapter.setOnItemClickListener(this);
        binding.cpCityRecyclerview.setAdapter(cityAdapter);
    }

    @Override
    public void onIndexSelected(String label, int index) {
        // Only the label is passed on; the bar's index is not used.
        cityAdapter.scrollToSection(label);
    }

    /**
     * Only stores data for a later initData and touches no view, so it can be called before the
     * page's view exists.
     */
    public void setOriginData(List<ProvincesBean.ChildrenBeanX> children, int index) {
        Log.d("qtest", "市----setOriginData");
        this.cities.clear();
        this.cities.addAll(children);
        this.selectedIndex = index;
    }
}
