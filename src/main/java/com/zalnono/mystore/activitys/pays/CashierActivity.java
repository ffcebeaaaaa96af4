/*
 * Checkout screen that loads an order by the "orderId" extra, shows its amount and a countdown to
 * the payment deadline, and lets the user pay with Alipay or WeChat. The chosen channel is kept as
 * the pay button's hint. Submitting sends the order number and that channel to the server, which
 * returns a payment string. For Alipay the string goes to PayTask on a background thread whose
 * result comes back through the Handler; for WeChat it is parsed into a PayReq and sent with this
 * activity as the PayCallback. Payment results other than an Alipay cancel open the pay result
 * screen with a PageInfo and close this one.
 */
package com.zalnono.mystore.activitys.pays;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.OrderDetailBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityCashierBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.common.util.CommonUtil;
import app.core.common.util.GsonUtil;
import app.modules.pay.PayCallback;
import app.share2.WechatShare;
import app.model.PageInfo;
import app.navigation.ActivityNavigator;
import app.modules.store.net.ApiClient;
import app.modules.store.net.api.ApiService;
import app.modules.store.net.callback.ApiCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CashierActivity extends BaseActivity implements PayCallback {

    public ActivityCashierBinding binding;
    /**
     * One timer per screen; startCountDown reuses it while it exists, and onFinish clears it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Payment string returned by createPayment; payWithAlipay and payWithWechat read it after
     * submitPayment stores it.
     */
    public String payParams;
    /**
     * Null until loadOrderDetail succeeds; the pay button becomes clickable only when it is
     * non-null, which keeps submitPayment and the result handlers from reading it earlier.
     */
    public OrderDetailBean orderDetail;

    @Override
    public void initData() {
        super.initData();
        loadOrderDetail();
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_cashier));
        // Selecting Alipay here also sets the button hint, so a channel is defined before the user
        // touches either option.
        selectPayChannel("alipay");

        titleBinding.ivTitleBack.setOnClickListener(this);
        binding.tvAlipy.setOnClickListener(this);
        binding.tvWechat.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        // Clickable once the order detail has loaded.
        binding.btnPay.setClickable(false);
    }

    @Override
    public void initView() {
        binding = ActivityCashierBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_alipy) {
            selectPayChannel("alipay");
        } else if (v.getId() == R.id.tv_wechat) {
            selectPayChannel("wechat");
        } else if (v.getId() == R.id.btn_pay) {
            submitPayment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // Cancelling stops further onTick calls from writing into the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void onFail(@NonNull String reason) {
        // PageInfo fields are reused as carriers: imageUrl holds the order id, filePath the order
        // number, url the amount, description the time and name the failure reason. number set to
        // -1 marks failure, and level 1 is shown as WeChat by PayResultActivity.
        PageInfo payResult = new PageInfo();
        payResult.setNumber(-1);
        payResult.setName(reason);
        payResult.setImageUrl(orderDetail.getOrderId());
        payResult.setLevel(1);
        payResult.setFilePath(orderDetail.getOrderNo());
        payResult.setUrl(orderDetail.getPayMoney());
        payResult.setDescription(CommonUtil.formatDateTime(new Date()));
        ActivityNavigator.openPayResultFromBean(this, payResult);
        finish();
    }

    @Override
    public void onSuccess(@NonNull String payType) {
        // Same packing as onFail, but number is left unset; PayResultActivity treats a number of 0
        // as success. payType is not used, and level 1 again marks WeChat.
        PageInfo payResult = new PageInfo();
        payResult.setImageUrl(orderDetail.getOrderId());
        payResult.setLevel(1);
        payResult.setFilePath(orderDetail.getOrderNo());
        payResult.setUrl(orderDetail.getPayMoney());
        payResult.setDescription(CommonUtil.formatDateTime(new Date()));
        ActivityNavigator.openPayResultFromBean(this, payResult);
        finish();
    }

    /**
     * Created with no Looper argument while the activity is constructed, so it binds to the main
     * thread's looper and handleMessage may touch views and start activities.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what)
            {
                // what 0 is the Alipay result map posted by payWithAlipay.
                case 0:
                    @SuppressWarnings("unchecked")
                    Map<String, String> alipayBean = (Map<String, String>) msg.obj;
                    String resultStatus = alipayBean.get("resultStatus");
                    // Alipay result codes: "9000" is a completed payment and "6001" a user cancel.
                    // A cancel only toasts the memo and leaves this screen open for another try;
                    // any other code is reported as a failure with the memo as its reason.
                    switch (resultStatus) {
                        case "9000":
                            PageInfo payResult = new PageInfo();
                            payResult.setImageUrl(orderDetail.getOrderId());
                            // Level 2 marks Alipay, which PayResultActivity uses to choose the
                            // displayed channel.
                            payResult.setLevel(2);
                            payResult.setFilePath(orderDetail.getOrderNo());
                            payResult.setUrl(orderDetail.getPayMoney());
                            payResult.setDescription(CommonUtil.formatDateTime(new Date()));
                            ActivityNavigator.openPayResultFromBean(CashierActivity.this, payResult);
                            finish();
                            break;
                        case "6001":
                            CommonUtil.showLongToast(alipayBean.get("memo"));
                            break;
                        default:
                            PageInfo payResultWithDesc = new PageInfo();
                            payResultWithDesc.setImageUrl(orderDetail.getOrderId());
                            payResultWithDesc.setName(alipayBean.get("memo"));
                            payResultWithDesc.setNumber(-1);
                            payResultWithDesc.setLevel(2);
                            payResultWithDesc.setFilePath(orderDetail.getOrderNo());
                            payResultWithDesc.setUrl(orderDetail.getPayMoney());
                            payResultWithDesc.setDescription(CommonUtil.formatDateTime(new Date()));
                            ActivityNavigator.openPayResultFromBean(CashierActivity.this, payResultWithDesc);
                            finish();
                            break;
                    }
                    break;
            }
        }
    };

    private void loadOrderDetail() {
        showLoadingDialog();

        ApiClient.getRetrofit().create(ApiService.class)
                .fetchOrderDetail(getIntent().getStringExtra("orderId"))
                .enqueue(new ApiCallback<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseNetResponse<OrderDetailBean> netResponse, OrderDetailBean data) {
                        hideLoadingDialog();
                        orderDetail = data;
                        // A successful call with no data keeps the button disabled, so payment
                        // cannot start without an order.
                        if (orderDetail == null) {
                            binding.btnPay.setClickable(false);
                            binding.btnPay.setSelected(false);
                        } else {
                            binding.tvMoney.setText(CommonUtil.createPriceSpanWithDecimal(orderDetail.getPayMoney(), 0.5f));
                            // getOverTime is passed as the countdown length, so it is taken as
                            // milliseconds remaining, not a timestamp.
                            startCountDown(orderDetail.getOverTime());
                            binding.btnPay.setClickable(true);
                            binding.btnPay.setSelected(true);
                        }
                    }

                    @Override
                    public void onFailure(String errData) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(errData);
                    }
                });
    }

    private void selectPayChannel(String channel) {
        switch (channel) {
            case "alipay":
                binding.tvAlipy.setSelected(true);
                binding.tvWechat.setSelected(false);
                binding.btnPay.setText(getString(R.string.str_to_pay, binding.tvAlipy.getText().toString()));
                // The hint stores the channel key that submitPayment sends and its callback
                // checks. Because the button always has text, the hint is never displayed.
                binding.btnPay.setHint(channel);
                break;
            case "wechat":
                binding.tvAlipy.setSelected(false);
                binding.tvWechat.setSelected(true);
                // Only the first two characters of the WeChat label go into the button text.
                binding.btnPay.setText(getString(R.string.str_to_pay, binding.tvWechat.getText().toString().substring(0, 2)));
                binding.btnPay.setHint(channel);
                break;
        }
    }

    private void submitPayment() {
        Map<String, Object> params = new HashMap<>();
        // orderDetail is non-null here because the button is clickable only after a successful
        // load.
        params.put("orderKey", orderDetail.getOrderNo());
        params.put("channel", binding.btnPay.getHint().toString());

        showLoadingDialog();

        ApiClient.getRetrofit().create(ApiService.class)
                .createPayment(ApiClient.signParams(params))
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(BaseNetResponse<String> netResponse, String orderStr) {
                        hideLoadingDialog();
                        payParams = orderStr;
                        // Any hint other than "alipay" takes the WeChat route.
                        if ("alipay".equals(binding.btnPay.getHint().toString())) {
                            payWithAlipay();
                        } else {
                            payWithWechat();
                        }
                    }

                    @Override
                    public void onFailure(String errData) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(errData);
                    }
                });
    }

    /**
     * 原生支付宝付款流程
     */
    private void payWithAlipay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
                // true asks the SDK to show its loading view.
                PayTask alipay = new PayTask(CashierActivity.this);
                Map<String, String> result = alipay.payV2(payParams, true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // Hands the result map to the main-thread handler, since views cannot be touched
                // from this worker thread.
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * 原生微信付款流程
     */
    private void payWithWechat() {
        try {
            // Gson maps the server's JSON keys onto PayReq fields by name; the result of the
            // request comes back through onSuccess or onFail.
            PayReq resp = GsonUtil.getInstance().getGson().fromJson(payParams, PayReq.class);
            WechatShare.getInstance().sendRequestWithListener(resp, this);
        } catch (Exception exp) {
            // Any exception from parsing or sending is only logged, so the screen stays as it is.
            Log.d("qtest", "" + exp.toString());
        }
    }

    private void startCountDown(long millisInFuture) {
        // The timer is built once; a later call restarts the existing timer with its first
        // duration and ignores the new argument.
        if (countDownTimer == null) {
            // Ticks every 1000 ms. Example: 125000 ms left gives 125000 / 60000 = 2 minutes and
            // 125000 % 60000 / 1000 = 5 seconds.
            countDownTimer = new CountDownTimer(millisInFuture, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvPayCountDown.setText(getString(R.string.str_pay_count_down,
                            millisUntilFinished / (60 * 1000),
                            millisUntilFinished % (60 * 1000) / 1000));
                }

                @Override
                public void onFinish() {
                    // Once the deadline passes, the pay button is disabled again.
                    binding.btnPay.setClickable(false);
                    binding.btnPay.setSelected(false);
                    binding.tvPayCountDown.setText(getString(R.string.str_pay_count_down_finish));
                    this.cancel();
                    // Clearing the field lets a later startCountDown build a fresh timer with a
                    // new duration.
                    countDownTimer = null;
                }
            };
        }
        countDownTimer.start();
    }

}
