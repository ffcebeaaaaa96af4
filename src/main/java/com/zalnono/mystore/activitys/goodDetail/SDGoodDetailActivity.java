/*
 * Shows a product detail layout under the shared title bar and connects only the back button to
 * the inherited click handler. initListener reads the titleBinding that initView sets, so initView
 * must run first.
 */
package com.zalnono.mystore.activitys.goodDetail;

import android.view.View;

import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityGoodDetailBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

public class SDGoodDetailActivity extends BaseActivity {

    public ActivityGoodDetailBinding binding;

    @Override
    public void initView() {
        binding = ActivityGoodDetailBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListener() {
        super.initListener();

        titleBinding.ivTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
