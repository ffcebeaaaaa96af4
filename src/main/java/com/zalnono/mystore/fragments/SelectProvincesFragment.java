/*
 * Shows the province list with section lines and a side letter bar, plus a four-column grid of hot
 * cities taken from the provinces, and reports province taps to an OnRegionSelectListener.
 * initView builds both adapters over lists held in fields. initData then fills the hot-city list,
 * draws the decoration, builds the bar labels, and applies any index stored through
 * setSelectedIndex. One onItemClick serves both adapters and tells them apart by the adapter's
 * type.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnono.common.public_beans.ProvincesBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.HotCityAdapter;
import com.zalnono.mystore.adapters.SelectProvincesAdapter;
import com.zalnono.mystore.bases.BaseFragment;
import com.zalnono.mystore.customview.ProhibitScrollGridLayoutManager;
import com.zalnono.mystore.customview.SectionItemDecoration;
import com.zalnono.mystore.customview.SideIndexBar;
import com.zalnono.mystore.databinding.FragmentSelectReceivingAddressBinding;

import app.store.address.listener.OnRegionSelectListener;
import app.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectProvincesFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener, SideIndexBar.OnIndexSelectedListener {
    public List<ProvincesBean> provinces;
    public FragmentSelectReceivingAddressBinding binding;
    public SelectProvincesAdapter provincesAdapter;
    public HotCityAdapter hotCityAdapter;
    /**
     * Created empty in initView and filled by initData with the first city of each province.
     */
    public List<ProvincesBean.ChildrenBeanX> hotCities;

    public OnRegionSelectListener listener;

    /**
     * Position in provinces to highlight and restore, or -1 for none.
     */
    public int selectedIndex = -1;

    public SelectProvincesFragment(List<ProvincesBean> provinces, OnRegionSelectListener listener) {
        this.provinces = provinces;
        this.listener = listener;
    }

    // For the fragment manager. Its dialog closes before a recreated page builds its view.
    public SelectProvincesFragment() {
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentSelectReceivingAddressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Only stores the index. initData later highlights it, scrolls to it and reports it with
     * isFinal false.
     */
    public void setSelectedIndex(int selectedIndex) {
        Log.d("qtest", "省---setOriginData");
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both lists use this fragment as their listener. Only the province list's adapter is a
        // SelectProvincesAdapter, so any other adapter is the hot-city grid.
        if (adapter instanceof SelectProvincesAdapter) {
            // isFinal true: the dialog moves on to the city page, or, for a province without
            // cities, returns the address and closes.
            listener.onProvinceSelected(position, true);
            ((SelectProvincesAdapter) adapter).setSelectedPosition(position);
            provincesAdapter.notifyDataSetChanged();
        } else {
            // A hot-city tap only shows a toast with its position and name; nothing is reported to
            // the listener.
            CommonUtil.showLongToast("点击位置=" + position + "\n热门城市：" + ((ProvincesBean.ChildrenBeanX) adapter.getItem(position)).getName());
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    public void initData() {
        Log.d("qtest", "省---initData");
        super.initData();
        if (provinces != null && provinces.size() != 0) {
            // Hot cities need the adapter from initView. The loop takes the first child of each
            // province in order and skips provinces without children. It stops at 12 entries or at
            // the end of the list, so 20 provinces that all have cities give one city from each of
            // the first 12.
            if (hotCities != null && hotCityAdapter != null) {
                for (int i = 0; i < provinces.size() && hotCities.size() < 12; i++) {
                    List<ProvincesBean.ChildrenBeanX> children = provinces.get(i).getChildren();
                    if (children != null && children.size() != 0) {
                        hotCities.add(children.get(0));
                    }
                }
                hotCityAdapter.notifyDataSetChanged();
            }

            /*添加分组线*/
            binding.cpCityRecyclerview.addItemDecoration(new SectionItemDecoration(getActivity(), provinces), 0);
            // The decoration just above is inserted at index 0. The highlight is applied only for
            // a stored index, but the list is redrawn either way.
            if (selectedIndex != -1) {
                provincesAdapter.setSelectedPosition(selectedIndex);
            }
            provincesAdapter.notifyDataSetChanged();
            /*设置右侧侧边导航栏*/
            HashMap<String, Boolean> labelMap = new LinkedHashMap<>();
            // Bar labels are each non-empty province section, kept once in first-seen order by the
            // LinkedHashMap; the Boolean values are unused.
            for (ProvincesBean province : provinces) {
                if (!TextUtils.isEmpty(province.getSection())) {
                    labelMap.put(province.getSection(), false);
                }
            }
            Log.d("qtest", "bar item数量=" + labelMap.size());
            binding.cpSideIndexBar.setOverlayTextView(binding.cpOverlay).setOnIndexSelectedListener(this);
            binding.cpSideIndexBar.setIndexItems(labelMap.keySet().toArray(new String[labelMap.keySet().size()]), getActivity());
            // Reported with isFinal false, so the dialog keeps the city data it restored instead
            // of resetting it.
            if (selectedIndex != -1) {
                binding.cpCityRecyclerview.scrollToPosition(selectedIndex);
                listener.onProvinceSelected(selectedIndex, false);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        Log.d("qtest", "省---initView");
        binding.abl.setOutlineProvider(null);
        binding.ctlTitle.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        binding.abl.setVisibility(View.GONE);//移除头部元素
        // Hot cities are laid out four per row, with the divider drawable added as an item
        // decoration.
        final ProhibitScrollGridLayoutManager glm = new ProhibitScrollGridLayoutManager(getContext(), 4);
        binding.rvHotCity.setLayoutManager(glm);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_hot_city_divider));
        binding.rvHotCity.addItemDecoration(divider);
        // The list starts empty here and is filled by initData, which therefore has to run after
        // this method.
        hotCities = new ArrayList<>();
        hotCityAdapter = new HotCityAdapter(hotCities);
        hotCityAdapter.setOnItemClickListener(this);
        binding.rvHotCity.setAdapter(hotCityAdapter);
        final LinearLayoutManager llm = new LinearLayoutManager(getContext());
        binding.cpCityRecyclerview.setLayoutManager(llm);
        binding.cpCityRecyclerview.setHasFixedSize(true);//列表全部高度固定
        // The dialog passes provinces after sortProvinces, so positions in this list match its own
        // provinces list.
        provincesAdapter = new SelectProvincesAdapter(provinces);

        provincesAdapter.setLayoutManager(llm);
        provincesAdapter.setOnItemClickListener(this);
        binding.cpCityRecyclerview.setAdapter(provincesAdapter);
    }

    @Override
    public void onIndexSelected(String label, int index) {
        Log.d("qtest", "字母检索位置=" + index);
        // The first bar entry expands the app bar and any other collapses it, before the list
        // scrolls to that label's section.
        if (index == 0) {
            binding.abl.setExpanded(true);
        } else {
            binding.abl.setExpanded(false);
        }
        provincesAdapter.scrollToSection(label);
    }
}
