/*
 * Shows a list of after-sale commission orders. initView inflates the layout and binds the shared
 * title bar from the same root. initListener then sets the title, gives the list a vertical layout
 * with a custom divider, and attaches an adapter over an initially empty list. Because
 * initListener uses both bindings, initView must run before it. Item taps come back to this
 * activity, and the back arrow goes through onClick to BaseActivity.
 */
package com.zalnono.mystore.activitys.commissions;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnono.common.public_beans.CommissionOrderBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.AfterSaleCommissionOrderAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityAfterSaleCommissionOrderBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后订单
 */
public class AfterSaleCommissionOrderActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Created in initView and dereferenced throughout initListener, so it is null until initView
     * has run.
     */
    public ActivityAfterSaleCommissionOrderBinding binding;

    public AfterSaleCommissionOrderAdapter adapter;

    /**
     * Created empty in initListener and passed to the adapter as its data, so the adapter shows
     * exactly the rows in this list instance.
     */
    public List<CommissionOrderBean> commissionOrders;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_after_sales_commission_order));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.orderList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with the order-list shape drawn between rows.
        Drawable drawable = getResources().getDrawable(R.drawable.shape_order_divider);
        itemDecoration.setDrawable(drawable);
        binding.orderList.addItemDecoration(itemDecoration);
        commissionOrders = new ArrayList<>();
        adapter = new AfterSaleCommissionOrderAdapter(commissionOrders);
        // The activity itself is the item listener, so row taps arrive in onItemClick below.
        adapter.setOnItemClickListener(AfterSaleCommissionOrderActivity.this);
        binding.orderList.setAdapter(adapter);


        titleBinding.ivTitleBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityAfterSaleCommissionOrderBinding.inflate(getLayoutInflater());
        // Binds the included title bar inside the root that was just inflated, so it must follow
        // the inflate call.
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }
}
