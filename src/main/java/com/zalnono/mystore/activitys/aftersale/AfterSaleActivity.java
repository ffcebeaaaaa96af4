/*
 * Shows the after-sale screen: a collapsing toolbar over a tab strip tied to a view pager with two
 * fragments, the apply list at index 0 and the after-sale list at index 1. initView inflates the
 * binding and sets it as content, and initListener then wires the toolbar, pager and tabs, so it
 * needs binding already assigned. Tab titles come from the after_sale_tab string array. Swiping
 * moves the tab through setViewPager, and tapping a tab moves the pager through onItemClick.
 */
package com.zalnono.mystore.activitys.aftersale;

import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.Fragment;

import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.OrderFragmentAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityAfterSaleBinding;
import com.zalnono.mystore.fragments.AfterSaleApplyFragment;
import com.zalnono.mystore.fragments.AfterSaleFragment;

import com.zhengsr.tablib.view.adapter.TabFlowAdapter;
import app.modules.store.tab.TabAction;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 售后
 */
public class AfterSaleActivity extends BaseActivity {
    public ActivityAfterSaleBinding binding;

    @Override
    public void initListener() {
        super.initListener();

        // A null outline provider gives the app bar no outline, so it casts no elevation shadow;
        // the collapsing toolbar keeps a bounds-shaped outline.
        binding.appBarLayout.setOutlineProvider(null);

        binding.collapsingToolbar.setOutlineProvider(ViewOutlineProvider.BOUNDS);

        setSupportActionBar(binding.toolbar);

        binding.collapsingToolbar.setTitle(getString(R.string.str_after_sale));

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page order must match the order of titles in after_sale_tab, because a tapped tab's
        // position is used directly as the pager index.
        fragments.add(new AfterSaleApplyFragment(0));
        fragments.add(new AfterSaleFragment(1));
        binding.viewPager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), fragments));
        // A limit of 5 exceeds the two pages, so both fragments are kept alive when switching
        // tabs.
        binding.viewPager.setOffscreenPageLimit(5);

        binding.tabFlowLayout.setViewPager(binding.viewPager)
                .setTextId(R.id.item_text)
                .setSelectedColor(getResources().getColor(R.color.c_order_tab_s))
                .setUnselectedColor(getResources().getColor(R.color.c_order_tab_tv_def))
                .setDefaultPosition(0)
                .setVisualCount(getResources().getStringArray(R.array.after_sale_tab).length);

        binding.tabFlowLayout.setCusAction(new TabAction());

        binding.tabFlowLayout.setAdapter(new TabFlowAdapter<String>(R.layout.tab_item_text, Arrays.asList(getResources().getStringArray(R.array.after_sale_tab))) {
            @Override
            public void bindView(View itemView, String t, int position) {
                setText(itemView, R.id.item_text, t);
            }

            @Override
            public void onItemClick(View v, String tv, int position) {
                super.onItemClick(v, tv, position);
                binding.viewPager.setCurrentItem(position);
            }
        });


        binding.titleBackButton.setOnClickListener(this);
    }

    @Override
    public void initView() {

        binding = ActivityAfterSaleBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }
}
