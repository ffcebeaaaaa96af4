/*
 * Shows the outcome of a payment from the PageInfo passed as the "alipayBean" extra, and finishes
 * at once if the extra is missing. A number of 0 is shown as success with order number, time,
 * amount and channel, and posts an event with couponChanged set. Any other number shows the
 * failure reason and offers to pay again. The left button opens the order detail, while the right
 * one either closes the screen or reopens the cashier for the same order id, which is carried in
 * imageUrl.
 */
package com.zalnono.mystore.activitys.pays;

import android.text.TextUtils;
import android.view.View;

import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityPayResultBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import app.common.util.CommonUtil;
import app.model.PageInfo;
import app.navigation.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity {

    public ActivityPayResultBinding binding;
    public PageInfo payResult;

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_pay_result));
        // The back arrow is hidden, so the user leaves through the two buttons.
        titleBinding.ivTitleBack.setVisibility(View.INVISIBLE);
        payResult = (PageInfo) getIntent().getSerializableExtra("alipayBean");
        if (payResult == null) {
            finish();
            // Returning before the listeners are set keeps onClick from ever running with a null
            // payResult.
            return;
        }
        if (payResult.getNumber() == 0) {
            binding.tvStatus.setSelected(false);
            binding.tvStatus.setText(getString(R.string.str_pay_success));
            binding.clOrderInfos.setVisibility(View.VISIBLE);
            binding.tvFailePrompt.setVisibility(View.GONE);
            binding.tvOrderCodeV.setText(payResult.getFilePath());
            // The time shown is read from the clock here, not taken from the description field of
            // the passed PageInfo.
            binding.tvPayTimeV.setText(CommonUtil.currentTimeGmt8());
            binding.tvPayMoneyV.setText(getString(R.string.order_price_without_space, CommonUtil.toPriceString(payResult.getUrl())));
            // Level 2 is shown as Alipay and anything else as WeChat, matching the 2 and 1 that
            // CashierActivity sets.
            binding.tvPayTypeV.setText(payResult.getLevel() == 2 ? getString(R.string.str_alipay) : getString(R.string.str_wechat_pay));
            binding.btnR.setText(getString(R.string.str_finish));

            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setCouponChanged(true);
            EventBus.getDefault().post(messageEvent);

        } else {
            binding.tvStatus.setSelected(true);
            binding.tvStatus.setText(getString(R.string.str_pay_fail));
            binding.btnR.setText(getString(R.string.str_repay));
            binding.tvFailePrompt.setVisibility(View.VISIBLE);
            // An empty reason falls back to the default failure text.
            binding.tvFailePrompt.setText(TextUtils.isEmpty(payResult.getName()) ? getString(R.string.str_pay_fail_default) : payResult.getName());
            binding.clOrderInfos.setVisibility(View.GONE);
            binding.vDividing1.setVisibility(View.GONE);
        }

        binding.btnL.setOnClickListener(this);
        binding.btnR.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityPayResultBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_l) {
            // imageUrl carries the order id, so this opens that order's detail and closes the
            // result screen.
            ActivityNavigator.openOrderDetail(this, false, 0, payResult.getImageUrl());
            finish();
        } else if (v.getId() == R.id.btn_r) {
            // The same button closes the screen on success but sends the user back to the cashier
            // for that order on failure.
            if (payResult.getNumber() == 0) {
                finish();
            } else {
                ActivityNavigator.openCashier(this, false, 0, payResult.getImageUrl());
                finish();
            }
        }
    }
}
