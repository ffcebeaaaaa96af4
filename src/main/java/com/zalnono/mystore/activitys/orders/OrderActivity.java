/*
 * Hosts the order list screen: a collapsing title bar above a tab strip and a ViewPager holding
 * five OrderFragment pages. The intent extra "order_default_postion" picks the starting tab, and
 * tab clicks move the pager. Every page change asks the newly selected fragment to reload its
 * orders. The activity registers itself as the pager's page listener and removes itself in
 * onDestroy.
 */
package com.zalnono.mystore.activitys.orders;

import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.OrderFragmentAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityOrderBinding;
import com.zalnono.mystore.fragments.OrderFragment;

import app.modules.store.tab.TabAction;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ActivityOrderBinding binding;

    @Override
    public void initListener() {
        super.initListener();
        binding.abl.setOutlineProvider(null);
        binding.ctlTitle.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        // Falls back to 0, the first tab, when the extra is absent; the value goes to
        // setDefaultPosition below.
        int openOrderTab = getIntent().getIntExtra("order_default_postion", 0);
        setSupportActionBar(binding.toolbar);
        binding.ctlTitle.setTitle(getString(R.string.order_my));

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments are added in order 0 to 4, so a page's list position equals the value passed
        // to newInstance.
        fragments.add(OrderFragment.newInstance(0));
        fragments.add(OrderFragment.newInstance(1));
        fragments.add(OrderFragment.newInstance(2));
        fragments.add(OrderFragment.newInstance(3));
        fragments.add(OrderFragment.newInstance(4));

        OrderFragmentAdapter orderAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.vp.setAdapter(orderAdapter);
        // With five pages, a limit of 5 keeps every page alive once created, so moving between
        // tabs does not rebuild fragments.
        binding.vp.setOffscreenPageLimit(5);

        // The tab count and the tab labels both come from the order_tab string array, so the
        // number of visible tabs always matches the labels.
        binding.tabfl.setViewPager(binding.vp).setTextId(R.id.item_text)
                .setSelectedColor(getResources().getColor(R.color.c_order_tab_s))
                .setUnselectedColor(getResources().getColor(R.color.c_order_tab_tv_def))
                .setDefaultPosition(openOrderTab)
                .setVisualCount(getResources().getStringArray(R.array.order_tab).length);
        binding.tabfl.setCusAction(new TabAction());
        binding.tabfl.setAdapter(new TabFlowAdapter<String>(R.layout.tab_item_text, Arrays.asList(getResources().getStringArray(R.array.order_tab))) {
            @Override
            public void bindView(View view, String item, int position) {
                setText(view, R.id.item_text, item);
            }

            @Override
            public void onItemClick(View view, String item, int position) {
                super.onItemClick(view, item, position);
                // Moves the pager to the clicked tab; when that changes the current page,
                // onPageSelected runs and refreshes the fragment.
                binding.vp.setCurrentItem(position);
            }
        });

        binding.ivTitleBack.setOnClickListener(this);
        binding.vp.addOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the pager so the pager no longer calls back into it after
        // destruction.
        binding.vp.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Relies on the adapter set in initListener and on every page being an OrderFragment; the
        // selected page reloads its orders each time it becomes current.
        OrderFragmentAdapter orderAdapter = (OrderFragmentAdapter) binding.vp.getAdapter();
        ((OrderFragment) orderAdapter.getItem(position)).refreshOrders();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
