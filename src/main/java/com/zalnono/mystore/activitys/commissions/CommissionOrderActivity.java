/*
 * Shows commission orders as five pages, each a CommissionOrderFragment built with an index from 0
 * to 4, held in a ViewPager and switched by a tab strip whose labels come from the order_tab
 * string array. initView inflates the binding and sets the content view, and initListener then
 * wires the pager, the tabs and the back button onto those views, so initView has to run before
 * initListener.
 */
package com.zalnono.mystore.activitys.commissions;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.OrderFragmentAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityCommissionOrderBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.mystore.fragments.CommissionOrderFragment;

import app.modules.store.tab.TabAction;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>类描述：佣金订单列表页</p>
 */
public class CommissionOrderActivity extends BaseActivity {
    /**
     * Inflated in initView and read in initListener; it stays null until initView runs.
     */
    public ActivityCommissionOrderBinding binding;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_commission_order));
        //tab
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The constructor argument is the page index, the same value as the tab position that
        // selects this page.
        fragments.add(new CommissionOrderFragment(0));
        fragments.add(new CommissionOrderFragment(1));
        fragments.add(new CommissionOrderFragment(2));
        fragments.add(new CommissionOrderFragment(3));
        fragments.add(new CommissionOrderFragment(4));
        binding.viewPager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), fragments));
        // With five pages, a limit of 5 reaches every other page from any position, so all five
        // fragments stay alive and switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(5);
        // The visual tab count is the length of order_tab, so that array needs five entries to
        // line up with the five fragments added above.
        binding.tabFlowLayout.setViewPager(binding.viewPager)
                .setTextId(R.id.item_text)
                .setSelectedColor(getResources().getColor(R.color.c_order_tab_s))
                .setUnselectedColor(getResources().getColor(R.color.c_order_tab_tv_def))
                .setDefaultPosition(0)
                .setVisualCount(getResources().getStringArray(R.array.order_tab).length);
        binding.tabFlowLayout.setCusAction(new TabAction());
        binding.tabFlowLayout.setAdapter(new TabFlowAdapter<String>(R.layout.tab_item_text, Arrays.asList(getResources().getStringArray(R.array.order_tab))) {
            @Override
            public void bindView(View view, String data, int position) {
                setText(view, R.id.item_text, data);
            }

            @Override
            public void onItemClick(View view, String data, int position) {
                super.onItemClick(view, data, position);
                // Tapping a tab moves the pager here. setViewPager above links the pager to the
                // tab strip.
                binding.viewPager.setCurrentItem(position);
            }
        });
        titleBinding.ivTitleBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityCommissionOrderBinding.inflate(getLayoutInflater());
        // The shared title include is bound from this layout's root, so tvTitleTitle and
        // ivTitleBack set in initListener are views of this screen.
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
