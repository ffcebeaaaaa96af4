/*
 * Lets the user apply to withdraw commission to the displayed Alipay account. The balance and
 * account come from intent extras when both are present, and otherwise from a getWithdrawalInfo
 * request. Either path fills commissionMoney, which the full-withdrawal action later formats into
 * the amount field. The withdraw button requires a non-empty amount and then shows a confirm
 * dialog. Its right button submits the trimmed amount, and on success the app opens the success
 * screen with the amount and account and closes this one.
 */
package com.zalnono.mystore.activitys.commissions;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.WithdrawalInfoBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityApplyWithdrawalBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import app.common.util.CommonUtil;
import app.dialog.PromptDialog;
import app.navigation.ActivityNavigator;
import app.core.store.net.ApiClient;
import app.core.store.net.api.StoreApi;
import app.core.store.net.callback.ResponseCallback;
import app.support.widget.input.EditTextUtil;

/**
 * 申请提现
 */
public class ApplyWithdrawalAcitivity extends BaseActivity {

    public ActivityApplyWithdrawalBinding binding;

    /**
     * Raw balance string, set from the "commissionMoney" extra or overwritten by the server
     * response; it stays null until one of them supplies a value.
     */
    public String commissionMoney;

    /**
     * Built lazily on the first confirmation and reused on later taps.
     */
    public PromptDialog confirmDialog;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_apply_withdrawal));
        commissionMoney = getIntent().getStringExtra("commissionMoney");

        //限制金额输入框输入类型
        binding.etAmount.setFilters(CommonUtil.createPriceInputFilters());

        // Both extras must be non-empty to skip the request. For example, a balance extra without
        // an account still reloads both the balance and the account from the server.
        if (!TextUtils.isEmpty(commissionMoney) && !TextUtils.isEmpty(getIntent().getStringExtra("alipayAccount"))) {
            binding.tvBalance.setText(getString(R.string.str_current_balance, CommonUtil.toPriceString(commissionMoney)));
            binding.tvWithdrawalToAlipayV.setText(getIntent().getStringExtra("alipayAccount"));
            // The button is marked selected only once the balance and account are shown. Its click
            // listener is attached below in either branch, so selection affects appearance, not
            // whether taps are handled.
            binding.btnWithdrawal.setSelected(true);
        } else {
            loadWithdrawalInfo();
        }

        titleBinding.ivTitleBack.setOnClickListener(this);
        binding.btnWithdrawal.setOnClickListener(this);
        binding.tvFullWithdrawal.setOnClickListener(this);
    }

    private void loadWithdrawalInfo() {
        showLoadingDialog();
        ApiClient.getRetrofit().create(StoreApi.class).getWithdrawalInfo()
                .enqueue(new ResponseCallback<WithdrawalInfoBean>() {
                    @Override
                    public void onSuccess(BaseNetResponse<WithdrawalInfoBean> response, WithdrawalInfoBean data) {
                        // Overwrites any earlier value, so later full-withdrawal taps use the
                        // balance the server reports.
                        commissionMoney = data.getTotalMoney();
                        binding.tvBalance.setText(getString(R.string.str_current_balance, CommonUtil.toPriceString(commissionMoney)));
                        binding.tvWithdrawalToAlipayV.setText(data.getAlipayAccount());
                        binding.btnWithdrawal.setSelected(true);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the balance and account labels keep whatever they held, and
                        // the button is not marked selected.
                        hideLoadingDialog();
                        CommonUtil.showLongToast(msg);
                    }
                });
    }

    @Override
    public void initView() {
        binding = ActivityApplyWithdrawalBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_withdrawal) {
            // Only emptiness is checked here; the amount is otherwise sent as typed, trimmed,
            // within the limits of the input filters set earlier.
            if (EditTextUtil.isEmpty(binding.etAmount)) {
                CommonUtil.showLongToast(getString(R.string.str_hint_input) + getString(R.string.str_withdrawal_amount));
                return;
            }
            showConfirmDialog();
        } else if (v.getId() == R.id.tv_full_withdrawal) {
            // Fills the field with the formatted full balance; the same formatted string's length
            // is used for the cursor position below.
            binding.etAmount.setText(CommonUtil.toPriceString(commissionMoney));

            // 在输入框文本被设置后，将光标移动到文本末尾。
            binding.etAmount.setSelection(CommonUtil.toPriceString(commissionMoney).length());
        }
    }


    /**
     * 提交申请提现
     */
    private void submitWithdrawal() {
        showLoadingDialog();
        // Sends the trimmed text of the amount field as the withdrawal amount.
        ApiClient.getRetrofit().create(StoreApi.class).applyWithdrawal(binding.etAmount.getText().toString().trim())
                .enqueue(new ResponseCallback<JsonElement>() {
                    @Override
                    public void onSuccess(BaseNetResponse<JsonElement> response, JsonElement data) {
                        hideLoadingDialog();
                        // Passes the field text as it stands, plus the displayed account, and then
                        // finishes so that Back does not return to this filled-in form.
                        ActivityNavigator.openWithdrawalSuccess(ApplyWithdrawalAcitivity.this, false, 0,
                                binding.etAmount.getText().toString(), binding.tvWithdrawalToAlipayV.getText().toString());
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(msg);
                    }
                });
    }

    /**
     * 显示确认弹窗
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new PromptDialog(this) {

                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // Dismisses the prompt before submitting, so that only the loading dialog is
                    // visible during the request.
                    dismiss();
                    submitWithdrawal();
                }
            };
        }
        confirmDialog.show();
        // Title and content are set on every call, after show, so the prompt always names the
        // account currently displayed, including one loaded after the dialog was first built.
        confirmDialog.setTitleAndContent(getString(R.string.str_withdrawing_cash), getString(R.string.str_withdrawing_cash_prompt, binding.tvWithdrawalToAlipayV.getText().toString()));
    }
}
