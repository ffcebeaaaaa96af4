/*
 * Confirms a submitted withdrawal without any network request. It fills the shared info rows from
 * the "commissionMoney" and "alipayAccount" intent extras, and uses CommonUtil.currentTimeGmt8 as
 * the apply time. initView must bind the views before initListener fills them.
 */
package com.zalnono.mystore.activitys.commissions;

import android.view.View;

import app.common.util.CommonUtil;

import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityWithdrawalSuccessBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.mystore.databinding.IncludeWithdrawalDetailInfosBinding;

/**
 * 提现成功
 */

public class WithdrawalSuccessActivity extends BaseActivity {
    public ActivityWithdrawalSuccessBinding binding;
    public IncludeWithdrawalDetailInfosBinding infoBinding;

    @Override public void initListener() {
        super.initListener();

        titleBinding.tvTitleTitle.setText(getString(R.string.str_withdrawal_detail));
        // The back icon is hidden but still gets the click listener. The re-apply button, which
        // finishes this screen, is the visible way out.
        titleBinding.ivTitleBack.setVisibility(View.INVISIBLE);

        infoBinding.tvMoneyV.setText(CommonUtil.formatPriceTrim(getIntent().getStringExtra("commissionMoney")));
        infoBinding.tvApplyTimeV.setText(CommonUtil.currentTimeGmt8());
        infoBinding.tvWithdrawalAccountV.setText(getIntent().getStringExtra("alipayAccount"));

        binding.btnReapply.setOnClickListener(this);
        titleBinding.ivTitleBack.setOnClickListener(this);
    }

    @Override public void initView() {
        binding = ActivityWithdrawalSuccessBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        infoBinding = IncludeWithdrawalDetailInfosBinding.bind(binding.getRoot());

        setContentView(binding.getRoot());
    }

    @Override public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_reapply: {
                finish();
                break;
            }
        }
    }

}
