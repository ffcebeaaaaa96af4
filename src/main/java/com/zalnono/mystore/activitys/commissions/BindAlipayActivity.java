/*
 * Binds an Alipay account with a form for account, real name, ID card number, phone and SMS code,
 * gated by an agreement checkbox. Sending a code needs a phone number, and a successful send
 * starts a 60-second countdown that disables the resend link. Submitting checks the five fields in
 * order and posts them. On success it posts a MessageEvent through EventBus and requests contract
 * info. The loading dialog shown at submit stays up across both requests until the contract
 * callback hides it. An unsigned contract leads to a dialog that can only be closed by its
 * buttons; otherwise the screen finishes. onDestroy cancels the timer and dismisses the dialog.
 */
package com.zalnono.mystore.activitys.commissions;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.CompoundButton;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.common.public_beans.SignContractBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityBindAlipayBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import app.common.util.CommonUtil;
import app.core.store.config.UrlConstants;
import app.dialog.PromptDialog;
import app.navigation.ActivityNavigator;
import app.core.store.net.ApiClient;
import app.core.store.net.api.StoreApi;
import app.core.store.net.callback.ResponseCallback;
import app.support.widget.input.EditTextUtil;

import java.util.HashMap;

/**
 * 绑定支付宝
 */
public class BindAlipayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    public ActivityBindAlipayBinding binding;
    /**
     * Non-null only while a countdown exists; onFinish and onDestroy reset it to null, so the next
     * successful send builds a fresh timer.
     */
    public CountDownTimer countDownTimer;

    /**
     * Latest contract response; the sign dialog's right button reads its URL.
     */
    public SignContractBean signContract;
    /**
     * Built once and then reused on later calls.
     */
    public PromptDialog signDialog;

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(R.string.str_binding_alipay);
        binding.cbAggreement.setOnCheckedChangeListener(this);
        titleBinding.ivTitleBack.setOnClickListener(this);
        binding.btnBind.setOnClickListener(this);
        // Must come after setOnClickListener, which makes a view clickable again. The button stays
        // untappable until the agreement box is checked.
        binding.btnBind.setClickable(false);
        binding.tvVerificationCodeGet.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityBindAlipayBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The checkbox state drives both clickability and the selected look, so unchecking it
        // blocks submission again.
        binding.btnBind.setClickable(b);
        binding.btnBind.setSelected(b);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_bind) {
            submitBinding();
        } else if (v.getId() == R.id.tv_verification_code_get) {
            sendVerificationCode();
        }
    }

    /**
     * 提交绑定
     */
    private void submitBinding() {
        // Fields are checked in form order, and the first empty field's hint is toasted before
        // stopping. For example, with both the account and name empty, only the account hint
        // appears.
        if (EditTextUtil.isEmpty(binding.etAlipayAccount)) {
            CommonUtil.showLongToast(binding.etAlipayAccount.getHint().toString());
            return;
        }
        if (EditTextUtil.isEmpty(binding.etRealName)) {
            CommonUtil.showLongToast(binding.etRealName.getHint().toString());
            return;
        }
        if (EditTextUtil.isEmpty(binding.etCardId)) {
            CommonUtil.showLongToast(binding.etCardId.getHint().toString());
            return;
        }
        if (EditTextUtil.isEmpty(binding.etPhoneNum)) {
            CommonUtil.showLongToast(binding.etPhoneNum.getHint().toString());
            return;
        }
        if (EditTextUtil.isEmpty(binding.etVerificationCode)) {
            CommonUtil.showLongToast(binding.etVerificationCode.getHint().toString());
            return;
        }

        // Values are read as typed, without trimming, and serialized into the request body by
        // ApiClient.toRequestBody.
        HashMap<String, String> params = new HashMap<>();
        params.put("alipayAccount", binding.etAlipayAccount.getText().toString());
        params.put("alipayName", binding.etRealName.getText().toString());
        params.put("alipayIdcard", binding.etCardId.getText().toString());
        params.put("phone", binding.etPhoneNum.getText().toString());
        params.put("code", binding.etVerificationCode.getText().toString());

        // Not hidden on success here; loadSignContract's callbacks hide it, so it covers both
        // requests.
        showLoadingDialog();

        ApiClient.getRetrofit().create(StoreApi.class).bindAlipay(ApiClient.toRequestBody(params))
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(BaseNetResponse<String> response, String data) {
                        // Marks loginChanged and posts the event on the default EventBus so that
                        // subscribers elsewhere can refresh account state.
                        MessageEvent event = new MessageEvent();
                        event.setLoginChanged(true);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        loadSignContract();
                        // Shows the server message while the contract request is still in flight.
                        CommonUtil.showLongToast(response.getMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(msg);
                    }
                });
    }

    /**
     * 加载签约合同信息
     */
    private void loadSignContract() {
        HashMap<String, String> params = new HashMap<>();
        params.put("externalUrl", UrlConstants.EXTERNAL_URL);
        ApiClient.getRetrofit().create(StoreApi.class).getSignContract(ApiClient.toRequestBody(params))
                .enqueue(new ResponseCallback<SignContractBean>() {
                    @Override
                    public void onSuccess(BaseNetResponse<SignContractBean> response, SignContractBean data) {
                        signContract = data;
                        hideLoadingDialog();
                        // A signornot value of 0 shows the sign prompt; any other value closes the
                        // screen right away.
                        if (signContract.getSignornot() == 0) {
                            showSignDialog();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Binding has already succeeded at this point, so a contract lookup
                        // failure still closes the screen.
                        hideLoadingDialog();
                        finish();
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        if (EditTextUtil.isEmpty(binding.etPhoneNum)) {
            CommonUtil.showLongToast(binding.etPhoneNum.getHint().toString());
            return;
        }
        showLoadingDialog();
        ApiClient.getRetrofit().create(StoreApi.class).sendVerificationCode(binding.etPhoneNum.getText().toString().trim())
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(BaseNetResponse<String> response, String data) {
                        // The countdown starts only after the server accepts the send; the toast
                        // shows the returned data string.
                        startCountdown();
                        hideLoadingDialog();
                        CommonUtil.showLongToast(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(msg);
                    }
                });
    }

    private void startCountdown() {
        if (countDownTimer == null) {
            // Lasts 60 seconds with 1-second ticks, and the label shows whole seconds left by
            // integer division. For example, 45500 ms remaining shows 45.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvVerificationCodeGet.setText(getString(R.string.str_refresh_verification_code, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    binding.tvVerificationCodeGet.setClickable(true);
                    binding.tvVerificationCodeGet.setEnabled(true);
                    binding.tvVerificationCodeGet.setText(getString(R.string.str_verification_code_get));
                    // Cancels the timer and clears the field so the next startCountdown creates a
                    // new timer instead of reusing this one.
                    cancel();
                    countDownTimer = null;
                }
            };
        }

        // Disables the link before starting, so repeated taps cannot request another code during
        // the countdown.
        binding.tvVerificationCodeGet.setClickable(false);
        binding.tvVerificationCodeGet.setEnabled(false);
        countDownTimer.start();
    }


    /**
     * 显示签约弹窗
     */
    private void showSignDialog() {
        if (signDialog == null) {
            signDialog = new PromptDialog(this) {

                @Override
                public void onLeftClick() {
                    // Declining closes the screen without opening the contract.
                    finish();
                }

                @Override
                public void onRightClick() {
                    // Opens the contract URL in the web screen, then dismisses the dialog and
                    // closes this activity.
                    ActivityNavigator.openCommonWeb(BindAlipayActivity.this, false, 0, false, signContract.getUrl());
                    dismiss();
                    finish();
                }
            };
            // Back and outside touches cannot dismiss it, so the user must pick one of the two
            // buttons, and both finish the activity.
            signDialog.setCancelable(false);
            signDialog.setCanceledOnTouchOutside(false);
        }

        signDialog.show();
        signDialog.setTitleAndContent(getString(R.string.str_sign_contract_prompt), null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, which would otherwise keep updating the binding after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;

        if (signDialog != null) {
            signDialog.dismiss();
        }
        signDialog = null;
    }
}
