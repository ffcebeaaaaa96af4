/*
 * Shows one withdrawal record's progress steps and details. initView inflates the layout and binds
 * the shared title and info sections from its root. initListener sets the title and puts the
 * merchant step in progress. initData requests the record whose ID arrives as the "recordId"
 * intent extra. On success, bindDetail maps the record's status onto the two remaining steps
 * through setStepState, and fills the info rows, hiding optional rows whose values are empty. The
 * bindings from initView are state that every later method reads, so it has to run first.
 */
package com.zalnono.mystore.activitys.commissions;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.util.CommonUtil;
import app.modules.store.net.ApiClient;
import app.modules.store.net.api.StoreApi;
import app.modules.store.net.callback.ResponseCallback;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.WithdrawalDetailBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityWithdrawalDetailBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.mystore.databinding.IncludeWithdrawalDetailInfosBinding;

/**
 * 提现详情-入参: 提现记录ID
 */
public class WithdrawalDetailActivity extends BaseActivity {
    public ActivityWithdrawalDetailBinding binding;
    public IncludeWithdrawalDetailInfosBinding infoBinding;

    @Override public void initData() {
        super.initData();

        loadDetail();
    }

    @Override public void initListener() {
        super.initListener();

        titleBinding.tvTitleTitle.setText(getString(R.string.str_withdrawal_detail));
        titleBinding.ivTitleRight.setVisibility(View.VISIBLE);

        // Only initListener sets the merchant step, and bindDetail never touches it, so it stays
        // in progress (icon enabled, not selected) whatever the record's status.
        setStepState(binding.ivMerchant, binding.tvProgressMerchant, StepState.PROCESSING);

        titleBinding.ivTitleBack.setOnClickListener(this);
        titleBinding.ivTitleRight.setOnClickListener(this);
    }

    @Override public void initView() {
        binding = ActivityWithdrawalDetailBinding.inflate(getLayoutInflater());
        // The title and info sections are included layouts, so they are bound from the same root
        // view rather than inflated separately.
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        infoBinding = IncludeWithdrawalDetailInfosBinding.bind(binding.getRoot());

        setContentView(binding.getRoot());
    }

    @Override public void onClick(View v) {
        super.onClick(v);

        // Only the right title icon has a case, and it just shows a toast. The back icon is
        // registered too but has no case here, so any handling of it is left to super.onClick.
        switch (v.getId()) {
            case R.id.iv_title_right: {
                CommonUtil.showLongToast("点击进入客服");
                break;
            }
        }
    }

    private void loadDetail() {
        // The dialog is hidden in both callbacks. On failure only the server message is toasted
        // and no view is updated, so the layout keeps its default contents.
        showLoadingDialog();

        ApiClient.getRetrofit().create(StoreApi.class)
                .getWithdrawalDetail(getIntent().getStringExtra("recordId"))
                .enqueue(new ResponseCallback<WithdrawalDetailBean>() {
                    @Override public void onSuccess(BaseNetResponse<WithdrawalDetailBean> response, WithdrawalDetailBean data) {
                        hideLoadingDialog();

                        bindDetail(data);
                    }

                    @Override public void onFailure(String message) {
                        hideLoadingDialog();

                        CommonUtil.showLongToast(message);
                    }
                });
    }

    private void bindDetail(@NonNull WithdrawalDetailBean data) {
        // Statuses 0 and 1 mark the return step processed and the final step unprocessed. Status 2
        // marks the final step processed. Status 3 is the failure case and gives the final step
        // the fail text. Any other value has no case, so both steps keep whatever state they had.
        switch (data.getStatus()) {
            case 0:
            case 1: {
                setStepState(binding.ivReturn, binding.tvProgressReturn, StepState.PROCESSED);
                setStepState(binding.ivRefundSuccess, binding.tvRefundSuccess, StepState.UNPROCESSED);
                break;
            }
            case 2: {
                setStepState(binding.ivReturn, binding.tvProgressReturn, StepState.PROCESSING);
                setStepState(binding.ivRefundSuccess, binding.tvRefundSuccess, StepState.PROCESSED);
                break;
            }
            case 3: {
                setStepState(binding.ivReturn, binding.tvProgressReturn, StepState.PROCESSING);
                setStepState(binding.ivRefundSuccess, binding.tvRefundSuccess, StepState.UNKNOW);
                break;
            }
        }

        // Re-apply is offered only for status 3, the same value that reveals the failure block
        // below.
        binding.btnReapply.setVisibility(data.getStatus() == 3 ? View.VISIBLE : View.GONE);

        infoBinding.tvMoneyV.setText(CommonUtil.formatPriceTrim(data.getAmount()));
        infoBinding.tvApplyTimeV.setText(data.getCreate_time());
        infoBinding.tvWithdrawalAccountV.setText(data.getAlipay_account());

        // 审核时间
        if (TextUtils.isEmpty(data.getAudit_time())) {
            // An empty or null audit time hides the whole row, label included. Both branches set
            // visibility explicitly, so the row's state never depends on the layout default. The
            // payment date row below follows the same rule.
            infoBinding.auditTimeLayout.setVisibility(View.GONE);
        } else {
            infoBinding.auditTimeLayout.setVisibility(View.VISIBLE);
            infoBinding.tvAuditTimeV.setText(data.getAudit_time());
        }

        // 打款日期
        if (TextUtils.isEmpty(data.getPay_time())) {
            infoBinding.paymentDateLayout.setVisibility(View.GONE);
        } else {
            infoBinding.paymentDateLayout.setVisibility(View.VISIBLE);
            infoBinding.tvPaymentDateV.setText(data.getPay_time());
        }

        // 提现失败-提现成功不展示
        if (data.getStatus() == 3) {
            // The divider and the failure block are toggled together. The failure reason shown is
            // the audit conclusion field.
            binding.vDividing2.setVisibility(View.VISIBLE);
            binding.llFailDes.setVisibility(View.VISIBLE);

            binding.tvFailReason.setText(data.getAudit_conclusion());
            binding.tvFailTime.setText(data.getFail_time());
        } else {
            binding.vDividing2.setVisibility(View.GONE);
            binding.llFailDes.setVisibility(View.GONE);
        }
    }

    /**
     * 提现记录状态
     *
     * @param imageView : 圆形图标
     * @param textView  : 文字描述
     * @param state     : 设置状态
     */
    private void setStepState(@NonNull ImageView imageView, @NonNull TextView textView, StepState state) {
        // Each state is a pair of flags on the icon: UNPROCESSED is unselected and disabled,
        // PROCESSING is unselected and enabled, PROCESSED is selected and enabled, and UNKNOW is
        // selected but disabled. The label's selected flag matches the icon's. Only the label
        // whose ID is tv_refund_success has its text rewritten: the fail string for UNKNOW and the
        // success string otherwise, so moving that step out of UNKNOW restores its text.
        switch (state) {
            case UNPROCESSED: {
                imageView.setSelected(false);
                imageView.setEnabled(false);

                textView.setSelected(false);
                if (textView.getId() == R.id.tv_refund_success) {
                    textView.setText(getString(R.string.str_withdrawal_success));
                }
                break;
            }
            case PROCESSING: {
                imageView.setSelected(false);
                imageView.setEnabled(true);

                textView.setSelected(false);
                if (textView.getId() == R.id.tv_refund_success) {
                    textView.setText(getString(R.string.str_withdrawal_success));
                }
                break;
            }
            case PROCESSED: {
                imageView.setSelected(true);
                imageView.setEnabled(true);

                textView.setSelected(true);
                if (textView.getId() == R.id.tv_refund_success) {
                    textView.setText(getString(R.string.str_withdrawal_success));
                }

                break;
            }
            case UNKNOW: {
                imageView.setSelected(true);
                imageView.setEnabled(false);

                textView.setSelected(true);
                if (textView.getId() == R.id.tv_refund_success) {
                    textView.setText(getString(R.string.str_withdrawal_fail));
                }

                break;
            }
        }
    }

    /**
     * 步骤显示状态, UNKNOW 为提现失败
     */
    private enum StepState {
        UNPROCESSED,
        PROCESSED,
        PROCESSING,
        UNKNOW
    }

}
