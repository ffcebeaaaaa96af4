/*
 * Shows a bottom dialog for choosing a province, then a city, then an area. It holds a pager with
 * one page per level and a row of three tab texts that name the choices so far. Each page reports
 * taps through OnRegionSelectListener. The dialog keeps the three chosen indices, refills the next
 * page and switches to it. When a tapped level has no children, or an area is tapped, it passes
 * the indices to OnAddressSelectListener and dismisses. setInitialSelection must be called before
 * the view is built, because initViews matches the stored codes against the sorted lists to
 * restore the pages and tabs.
 */
package com.zalnono.mystore.windows;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalnono.common.public_beans.ProvincesBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.OrderFragmentAdapter;
import com.zalnono.mystore.customview.ProhibitSlideLRViewpager;
import com.zalnono.mystore.fragments.SelectAreaFragment;
import com.zalnono.mystore.fragments.SelectCityFragment;
import com.zalnono.mystore.fragments.SelectProvincesFragment;

import app.store.address.listener.OnRegionSelectListener;
import app.common.util.CommonUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 此弹框实现了以下三个fragment的相互传值操作：
 * <p>
 * 1、把 省的选择 fragment、市的选择fragment 和 区域的选择 fragment传值到弹框层。
 * <p>
 * 2、把地址元数据传入使用改弹框的地方，从地址数据中解析出响应的省市区行政区域。
 */
public class SelectReceivingAddressDialogFragment extends DialogFragment implements View.OnClickListener, OnRegionSelectListener {

    public ProhibitSlideLRViewpager viewPager;
    public ImageView closeButton;
    public ConstraintLayout resultLayout;
    public TextView provinceText;
    public TextView cityText;
    public TextView areaText;
    public OnAddressSelectListener listener;
    public List<ProvincesBean> provinces;

    /**
     * Page order is fixed at 0 provinces, 1 cities, 2 areas; the casts below and every
     * setCurrentItem call rely on it.
     */
    public List<Fragment> pageFragments;

    /**
     * -1 means not chosen. The city index points into the chosen province's children, and the area
     * index into that city's children, so changing a higher level resets the lower ones.
     */
    public int selectedProvinceIndex = -1;
    public int selectedCityIndex = -1;
    public int selectedAreaIndex = -1;

    public boolean hasInitialSelection;//判断是否进入页面时就有地址数据。
    public String provinceCode;//省行政编码
    public String cityCode;//城市行政编码
    public String areaCode;//区域行政编码
    public String provinceName;//省行政区域名称
    public String cityName;//城市行政区域名称
    public String areaName;//区域行政区域名称


    public SelectReceivingAddressDialogFragment(List<ProvincesBean> provinces,
                                                OnAddressSelectListener listener) {
        this.provinces = provinces;
        this.listener = listener;
    }

    // For the fragment manager. A dialog it recreates has no data and closes in onCreate.
    public SelectReceivingAddressDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (provinces == null) dismiss();
    }

    private void initViews(View root) {
        Log.d("qtest", "地址选择：initView");
        viewPager = root.findViewById(R.id.pslrv);
        closeButton = root.findViewById(R.id.iv_dialog_close);
        closeButton.setOnClickListener(this);

        resultLayout = root.findViewById(R.id.cl_result);

        provinceText = root.findViewById(R.id.tv_province);
        provinceText.setOnClickListener(this);

        cityText = root.findViewById(R.id.tv_city);
        cityText.setOnClickListener(this);

        areaText = root.findViewById(R.id.tv_area);
        areaText.setOnClickListener(this);

        //页面
        pageFragments = new ArrayList<>();
        // Sorted before the province page is built, so tapped positions and the index found below
        // both refer to the same order of provinces.
        CommonUtil.sortProvinces(provinces);
        pageFragments.add(new SelectProvincesFragment(provinces, this));
        // The city and area pages start with empty lists; setOriginData below, or a later
        // selection, fills them.
        pageFragments.add(new SelectCityFragment(new ArrayList<>(), this));
        pageFragments.add(new SelectAreaFragment(new ArrayList<>(), this));
        OrderFragmentAdapter adapter = new OrderFragmentAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(adapter);
        // A limit of 4 exceeds the three pages, so no page is destroyed and updateCities or
        // updateAreas can reach a page that isn't showing.
        viewPager.setOffscreenPageLimit(4);//预加载全部页面
        // Restores in cascade: the province by code, then the city within it, then the area within
        // that city. A level is searched only if the one above matched and its code is non-empty.
        // The deepest match gets the bold tab and its page is shown. For example, if the province
        // and city codes match but the area code is not found, selectedAreaIndex stays -1, the
        // area tab is hidden and page 1 opens.
        if (hasInitialSelection && !TextUtils.isEmpty(provinceCode)) {
            for (int i = 0; i < provinces.size(); i++) {
                if (provinceCode.equals(provinces.get(i).getCode())) {
                    selectedProvinceIndex = i;
                    ((SelectProvincesFragment) pageFragments.get(0)).setSelectedIndex(selectedProvinceIndex);
                    //更新选中状态
                    //显示并更新顶部的结果tab状态
                    resultLayout.setVisibility(View.VISIBLE);
                    provinceText.setText(provinces.get(selectedProvinceIndex).getName());
                    break;
                }
            }
            if (selectedProvinceIndex != -1) {
                if (!TextUtils.isEmpty(cityCode)) {
                    // Sorted with the same sortChildrenX the city page applies in initView, so the
                    // index found here marks the matching row there.
                    CommonUtil.sortChildrenX(provinces.get(selectedProvinceIndex).getChildren());
                    for (int i = 0; i < provinces.get(selectedProvinceIndex).getChildren().size(); i++) {
                        if (cityCode.equals(provinces.get(selectedProvinceIndex).getChildren().get(i).getCode())) {
                            selectedCityIndex = i;
                            //更新选中状态
                            //更新顶部的结果tab状态
                            ((SelectCityFragment) pageFragments.get(1)).setOriginData(provinces.get(selectedProvinceIndex).getChildren(), selectedCityIndex);
                            cityText.setText(provinces.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getName());
                            break;
                        }
                    }
                    if (selectedCityIndex != -1) {
                        if (!TextUtils.isEmpty(areaCode)) {
                            // The area list is sorted before searching, so selectedAreaIndex
                            // refers to its sorted order.
                            CommonUtil.sortChildren(provinces.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren());
                            for (int i = 0; i < provinces.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren().size(); i++) {
                                if (areaCode.equals(provinces.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren().get(i).getCode())) {
                                    selectedAreaIndex = i;
                                    //更新选中状态
                                    //更新顶部的结果tab状态
                                    ((SelectAreaFragment) pageFragments.get(2)).setOriginData(provinces.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren(), selectedAreaIndex);
                                    areaText.setText(provinces.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren().get(selectedAreaIndex).getName());
                                    break;
                                }
                            }
                            // All three levels matched, so page 2 opens with the area tab bold and
                            // all three names filled in.
                            if (selectedAreaIndex != -1) {
                                areaText.setSelected(true);
                                areaText.setTypeface(Typeface.DEFAULT_BOLD);
                                viewPager.setCurrentItem(2);
                            } else {
                                cityText.setSelected(true);
                                cityText.setTypeface(Typeface.DEFAULT_BOLD);
                                areaText.setVisibility(View.GONE);
                                viewPager.setCurrentItem(1);
                            }
                        } else {
                            cityText.setSelected(true);
                            cityText.setTypeface(Typeface.DEFAULT_BOLD);
                            areaText.setVisibility(View.GONE);
                            viewPager.setCurrentItem(1);
                        }
                    } else {
                        provinceText.setSelected(true);
                        provinceText.setTypeface(Typeface.DEFAULT_BOLD);
                        cityText.setVisibility(View.GONE);
                        areaText.setVisibility(View.GONE);
                        viewPager.setCurrentItem(0);
                    }
                } else {
                    provinceText.setSelected(true);
                    provinceText.setTypeface(Typeface.DEFAULT_BOLD);
                    cityText.setVisibility(View.GONE);
                    areaText.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
            } else {
                // No province matched the code, so the header is hidden and the dialog opens as
                // for a fresh choice, as it also does when there is no initial selection.
                resultLayout.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
            }
        } else {
            resultLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(0);
        }

    }

    @Override
    public void onAreaSelected(int position, boolean isFinal) {
        // With isFinal false only the area name is updated. With true, all three indices are
        // returned and the dialog closes. The name is looked up through selectedProvinceIndex and
        // selectedCityIndex, so both must already be set.
        selectedAreaIndex = position;
        areaText.setText(provinces.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren().get(selectedAreaIndex).getName());
        if (isFinal) {
            listener.onAddressSelected(selectedProvinceIndex, selectedCityIndex, selectedAreaIndex);
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The close button dismisses without reporting any address.
        if (v.getId() == R.id.iv_dialog_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_province) {
            // Tab taps only switch pages and move the bold face; no chosen index changes.
            provinceText.setTypeface(Typeface.DEFAULT_BOLD);
            cityText.setTypeface(Typeface.DEFAULT);
            areaText.setTypeface(Typeface.DEFAULT);
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_city) {
            provinceText.setTypeface(Typeface.DEFAULT);
            cityText.setTypeface(Typeface.DEFAULT_BOLD);
            areaText.setTypeface(Typeface.DEFAULT);
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.tv_area) {
            provinceText.setTypeface(Typeface.DEFAULT);
            cityText.setTypeface(Typeface.DEFAULT);
            areaText.setTypeface(Typeface.DEFAULT_BOLD);
            viewPager.setCurrentItem(2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("qtest", "地址选择：onCreateView");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches don't close the dialog, so the user leaves it through
        // the close button or by completing a choice.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Inflated without a parent; the window's size and position are set in onStart instead.
        View view = inflater.inflate(R.layout.dialog_select_receiving_address, null);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("qtest", "地址选择：onStart");

        // Runs after super.onStart, once the dialog's window exists. The window gets a transparent
        // background, full width, a height from CommonUtil.getUsableHeight and bottom gravity.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = CommonUtil.getUsableHeight(
                new SoftReference<Context>(getContext()),
                new SoftReference<>(104f),
                new SoftReference<>(0f),
                new SoftReference<>(0f));
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onProvinceSelected(int position, boolean isFinal) {
        // Choosing the same province again keeps the city and area state once a city is chosen. The
        // province page's restore call from initData (isFinal false) repeats the index already set
        // here and always returns, so the restored city data survives and the city page, whose view
        // may not exist yet, is not touched.
        if (selectedProvinceIndex == position && (!isFinal || selectedCityIndex != -1)) return;

        // A new province: its name goes into the header. If it has cities, the city and area
        // choices are reset and the city page is refilled and shown. Otherwise the province is the
        // last level, and a real tap returns the address. For example, tapping a province without
        // cities at position 5 calls onAddressSelected(5, -1, -1) and dismisses.
        selectedProvinceIndex = position;
        //显示并更新顶部的结果tab状态
        resultLayout.setVisibility(View.VISIBLE);
        provinceText.setText(provinces.get(position).getName());
        //更新市的选择页面数据，并展示出来
        if (provinces.get(selectedProvinceIndex).getChildren() != null && provinces.get(selectedProvinceIndex).getChildren().size() != 0) {
            provinceText.setSelected(false);
            selectedCityIndex = -1;
            cityText.setVisibility(View.VISIBLE);
            cityText.setSelected(true);
            cityText.setText(getString(R.string.str_select_please));
            selectedAreaIndex = -1;
            areaText.setVisibility(View.GONE);
            ((SelectCityFragment) pageFragments.get(1)).updateCities(provinces.get(selectedProvinceIndex).getChildren());
            provinceText.setTypeface(Typeface.DEFAULT);
            cityText.setTypeface(Typeface.DEFAULT_BOLD);
            areaText.setTypeface(Typeface.DEFAULT);
            viewPager.setCurrentItem(1);
        } else {
            provinceText.setSelected(true);
            selectedCityIndex = -1;
            cityText.setText(null);
            cityText.setVisibility(View.GONE);
            cityText.setText(null);
            selectedAreaIndex = -1;
            areaText.setVisibility(View.GONE);
            if (isFinal) {
                listener.onAddressSelected(selectedProvinceIndex, selectedCityIndex, selectedAreaIndex);
                dismiss();
            }
        }
    }

    @Override
    public void onCitySelected(boolean fromHistory, int position, boolean isFinal) {
        // A true fromHistory is ignored completely.
        if (fromHistory) return;
        // This keeps the restored area page intact when the city page's initData reports the index
        // already set (isFinal false; the area page's view may not exist yet), and keeps the state
        // when the same city is tapped again once an area is chosen.
        if (selectedCityIndex == position && (!isFinal || selectedAreaIndex != -1)) return;
        // A new city: with areas, the area choice is reset and the area page refilled and shown.
        // Without areas, a real tap returns (province, city, -1) and closes the dialog. The name
        // is read through selectedProvinceIndex, which must already be set.
        selectedCityIndex = position;
        cityText.setText(provinces.get(selectedProvinceIndex).getChildren().get(position).getName());
        //更新区域选择页面数据，并展示出来
        if (provinces.get(selectedProvinceIndex).getChildren().get(position).getChildren() != null && provinces.get(selectedProvinceIndex).getChildren().get(position).getChildren().size() != 0) {
            cityText.setSelected(false);
            selectedAreaIndex = -1;
            areaText.setSelected(true);
            areaText.setVisibility(View.VISIBLE);
            areaText.setText(getString(R.string.str_select_please));
            ((SelectAreaFragment) pageFragments.get(2)).updateAreas(provinces.get(selectedProvinceIndex).getChildren().get(position).getChildren());
            provinceText.setTypeface(Typeface.DEFAULT);
            cityText.setTypeface(Typeface.DEFAULT);
            areaText.setTypeface(Typeface.DEFAULT_BOLD);
            viewPager.setCurrentItem(2);
        } else {
            cityText.setSelected(true);
            selectedAreaIndex = -1;
            areaText.setText(null);
            areaText.setVisibility(View.GONE);
            if (isFinal) {
                listener.onAddressSelected(selectedProvinceIndex, selectedCityIndex, selectedAreaIndex);
                dismiss();
            }
        }
    }

    /**
     * 设置初始化地址，当此对话框被调起时，判断当前页面是否已经存在选择的地址数据，
     * 如果有，此对话框会显示省市区选择状态，并在列表区域显示已选中的最下一级的数据列表。
     */
    public void setInitialSelection(boolean hasInitialSelection,
                                    String provinceCode, String cityCode, String areaCode,
                                    String provinceName, String cityName, String areaName) {
        // initViews reads these fields, so this has to be called before the dialog's view is
        // created. Only the flag and the three codes take part in the matching there.
        this.hasInitialSelection = hasInitialSelection;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.areaCode = areaCode;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
    }

    /**
     * The indices point into this dialog's provinces list after initViews passed it to
     * sortProvinces, then into that province's children, then into that city's children.
     */
    public interface OnAddressSelectListener {
        /**
         * 地址选择返回，下级未选择时传-1。
         */
        void onAddressSelected(int provinceIndex, int cityIndex, int areaIndex);
    }

}
