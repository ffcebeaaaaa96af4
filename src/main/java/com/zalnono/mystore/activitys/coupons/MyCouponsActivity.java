/*
 * Shows the user's coupons on a page with a collapsing toolbar, a ViewPager holding three
 * MyCouponFragment instances built with 1, 2 and 3, and a flow tab bar linked to that pager.
 * initView inflates the binding that initListener then reads, so initView has to run first. Tab
 * labels come from the my_coupon_tab string array, and each label is bound in the tab adapter
 * below.
 */
package com.zalnono.mystore.activitys.coupons;

import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.Fragment;

import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.OrderFragmentAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityMyCouponBinding;
import com.zalnono.mystore.fragments.MyCouponFragment;

import com.zhengsr.tablib.view.adapter.TabFlowAdapter;
import app.modules.store.tab.TabAction;

import java.util.ArrayList;
import java.util.Arrays;

public class MyCouponsActivity extends BaseActivity {


    public ActivityMyCouponBinding binding;

    @Override
    public void initView() {
        binding =  ActivityMyCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    public void initListener() {
        super.initListener();


        // 设置toolbar
        binding.abl.setOutlineProvider(null);
        // The app bar gets no outline, so it casts no elevation shadow, while the collapsing
        // layout uses its view bounds as its outline.
        binding.ctlTitle.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setSupportActionBar(binding.toolbar);
        // 设置标题
        binding.ctlTitle.setTitle(getString(R.string.str_my_coupon));

        // init data
        ArrayList<Fragment> list = new ArrayList<>();
        // Page order here has to match the order of labels in my_coupon_tab, because the tab bar
        // is linked to the pager by position.
        list.add(new MyCouponFragment(1));
        list.add(new MyCouponFragment(2));
        list.add(new MyCouponFragment(3));
        OrderFragmentAdapter pagerAdapter = new OrderFragmentAdapter(getSupportFragmentManager(),list);
        binding.vp.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        binding.vp.setOffscreenPageLimit(3);

        // fl tab
        binding.tabfl.setViewPager(binding.vp).setTextId(R.id.item_text).
                setSelectedColor(getResources().getColor(R.color.c_order_tab_s)).
                setUnselectedColor(getResources().getColor(R.color.c_order_tab_tv_def)).setDefaultPosition(0).
                setVisualCount(getResources().getStringArray(R.array.my_coupon_tab).length);
        binding.tabfl.setCusAction(new TabAction());
        // Each tab inflates tab_item_text and writes its label into item_text, the same view id
        // passed to setTextId above so the selected and unselected colours apply to it.
        TabFlowAdapter<String> tabAdapter = new TabFlowAdapter<String>(R.layout.tab_item_text,
                Arrays.asList(getResources().getStringArray(R.array.my_coupon_tab))) {
            @Override
            public void bindView(View view, String s, int position) {
                setText(view, R.id.item_text, s);
            }
        };
        binding.tabfl.setAdapter(tabAdapter);


        // Only the back button is registered, and onClick adds nothing to the inherited handler.
        binding.ivTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


}
