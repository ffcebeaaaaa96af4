/*
 * Shows the user's commission balances and linked Alipay and Taobao accounts, and routes taps to
 * order lists, withdrawal records, account binding and withdrawal. A WithdrawalInfoBean fetched by
 * requestWithdrawalInfo drives the amount and binding views, and it is fetched again when the
 * screen opens, on restart, on a login-change event and after a successful Taobao bind.
 * Withdrawing needs that info with an Alipay account, then a SignContractBean from
 * requestSignContract, which decides whether the contract prompt or the how-to dialog appears.
 * Both dialogs are built lazily, reused, and dismissed in onDestroy along with the EventBus
 * unregistration.
 */
package com.zalnono.mystore.activitys.commissions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.common.public_beans.SignContractBean;
import com.zalnono.common.public_beans.WithdrawalInfoBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityMyCommissionBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.ui.SDHowToWithdrawalDialog;

import common.bean.CounterBean;
import app.common2.RouteConstants;
import app.common2.ToastUtils;
import app.common.util.CommonUtil;
import app.router.Router;
import app.core.store.config.UrlConstants;
import app.dialog.PromptDialog;
import app.navigation.ActivityNavigator;
import app.core.store.net.ApiClient;
import app.core.store.net.api.StoreApi;
import app.core.store.net.callback.ApiCallback;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>类描述：我的佣金</p>
 */
public class MyCommissionActivity extends BaseActivity {
    public ActivityMyCommissionBinding binding;
    public IncludeCommonTitleBinding titleBinding2;
    /**
     * Latest withdrawal info from the server. It stays null until the first request succeeds, and
     * click handlers that need it return early while it is null.
     */
    public WithdrawalInfoBean withdrawalInfo;
    /**
     * Built on first use in showSignContract and then reused. Cleared in onDestroy.
     */
    public PromptDialog signContractDialog;
    public SDHowToWithdrawalDialog howToWithdrawalDialog;
    /**
     * Latest contract status. getSignornot() == 1 lets a withdrawal tap go straight to the how-to
     * dialog; any other value, or null, triggers a new contract request.
     */
    public SignContractBean signContract;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public View alipayDivider;
    public View taoBaoDivider;
    public TextView toBeSettledText;
    public LinearLayout taoBaoAccountText;
    public ConstraintLayout alipayAccountText;
    public TextView commissionFlowLink;
    public TextView commissionDetailText;
    public LinearLayout afterSalesLayout;
    public TextView taoBaoGuideOrderText;
    public LinearLayout taoBaoAccountLayout;
    public TextView withdrawalListText;
    public View taoBaoGuideOrderView;
    public TextView alipayBindButton;
    public View balanceLayout;
    public TextView withdrawableText;

    public TextView titleText;
    public TextView rightActionText;
    public TextView afterSalesText;
    public TextView taoBaoGuideText;
    public TextView commissionOrderText;
    public TextView taoBaoStatusText;
    public LinearLayout orderListLayout;
    public LinearLayout withdrawalListLayout;
    public ConstraintLayout accountLayout;
    public TextView commissionLabel;
    public TextView alipayHintText;

    @Override
    public void initData() {
        super.initData();
        // The first load shows the loading dialog and toasts on failure. Later refreshes pass
        // false and stay silent.
        requestWithdrawalInfo(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The layout views are copied into the named fields by assignment order. Several field
        // names differ from their binding ids, so onClick works from view ids, not from these
        // field names.
        alipayDivider = binding.vDividing2;
        taoBaoDivider = binding.vDividing1;
        toBeSettledText = binding.tvSettledCommissionTobeV;
        taoBaoAccountText = binding.llSettledCommissionTobe;
        alipayAccountText = binding.clMy;
        commissionFlowLink = binding.btnAlipay;
        commissionFlowLink.setOnClickListener(this);
        commissionDetailText = binding.tvAlipayAccount;
        afterSalesLayout = binding.llMyAlipay;
        taoBaoGuideOrderText = binding.tvOrderListEnter;
        taoBaoAccountLayout = binding.llOrderList;
        taoBaoAccountLayout.setOnClickListener(this);
        withdrawalListText = binding.tvAfterSalesCommissionOrder;
        withdrawalListText.setOnClickListener(this);
        taoBaoGuideOrderView = binding.vDividing3;
        alipayBindButton = binding.tvTaobaoGuideOrder;
        alipayBindButton.setOnClickListener(this);
        balanceLayout = binding.vDividing4;
        withdrawableText = binding.tvContactCustomerService;
        titleText = titleBinding2.tvTitleTitle;
        rightActionText = titleBinding2.tvTitleRight;
        afterSalesText = binding.tvMyWithdrawal;
        afterSalesText.setOnClickListener(this);
        rightActionText.setOnClickListener(this);
        taoBaoGuideText = binding.tvWithdrawalList;
        taoBaoGuideText.setOnClickListener(this);
        commissionOrderText = binding.btnWithdrawal;
        commissionOrderText.setOnClickListener(this);
        orderListLayout = binding.llWithdrawnCommission;
        withdrawalListLayout = binding.llSettledCommission;
        accountLayout = binding.clMyTop;
        titleBinding2.ivTitleBack.setOnClickListener(this);
        // Guarded because EventBus rejects registering the same subscriber twice. onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Removing the app bar's outline provider drops its outline shadow, while the collapsing
        // layout keeps a plain bounds outline.
        binding.abl.setOutlineProvider(null);
        binding.ctlTitle.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setSupportActionBar(toolbar);
        binding.ctlTitle.setTitle(getString(R.string.str_my_commission));
        // The page name goes on the collapsing toolbar title, so the included title text is
        // blanked and the right-side text becomes the commission-flow link.
        titleText.setText(null);
        rightActionText.setVisibility(View.VISIBLE);
        rightActionText.setText(getString(R.string.str_commission_flow));
        binding.llZfRoot.setOnClickListener(this);
        binding.llTbRoot.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityMyCommissionBinding.inflate(getLayoutInflater());
        titleBinding2 = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code passed by requestTaoBaoBind. On RESULT_OK the info is reloaded
        // with the loading dialog so the new Taobao binding appears.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                requestWithdrawalInfo(true);
                CommonUtil.showLongToast("淘宝绑定成功");
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_title_right) {
            ActivityNavigator.openCommissionFlow(this, false, 0);
        } else if (view.getId() == R.id.btn_withdrawal) {
            // Withdrawal runs in order: the info must be loaded, an Alipay account must be bound,
            // and then the contract is checked. With no cached contract or signornot != 1,
            // requestSignContract(true) fetches it and picks the dialog. Otherwise the how-to
            // dialog opens at once.
            if (withdrawalInfo == null) return;
            if (TextUtils.isEmpty(withdrawalInfo.getAlipayAccount())) {
                CommonUtil.showLongToast(getString(R.string.str_binding_alipay));
                return;
            }
            if (signContract == null || signContract.getSignornot() != 1) {
                requestSignContract(true);
            } else {
                showHowToWithdrawal();
            }
        } else if (view.getId() == R.id.ll_order_list) {
            ActivityNavigator.openCommissionOrders(this, false, 0);
        } else if (view.getId() == R.id.tv_after_sales_commission_order) {
            // 售后佣金订单
            ActivityNavigator.openAfterSaleCommissionOrders(this, false, 0);
        } else if (view.getId() == R.id.tv_withdrawal_list) {
            ActivityNavigator.openWithdrawalRecords(this, false, 0);
        } else if (view.getId() == R.id.tv_taobao_guide_order) {
            ActivityNavigator.openTaoBaoGuideOrders(this, false, 0);
        } else if (view.getId() == R.id.btn_alipay) {
            ActivityNavigator.openBindAlipay(this, false, 0);
        } else if (view.getId() == R.id.ll_zf_root) {
            // With no Alipay account bound, this opens the binding screen. If one is already
            // bound, a toast says changing it is not supported.
            if (withdrawalInfo == null) return;
            if (TextUtils.isEmpty(withdrawalInfo.getAlipayAccount())) {
                ActivityNavigator.openBindAlipay(this, false, 0);
            } else {
                ToastUtils.showToast("暂不支持更换绑定的账号");
            }
        } else if (view.getId() == R.id.ll_tb_root) {
            if (withdrawalInfo == null) return;
            // An unbound Taobao account starts the bind check. A bound one cannot be replaced from
            // here.
            if (TextUtils.isEmpty(withdrawalInfo.getTaoBaoAccount())) {
                requestTaoBaoBind();
            } else {
                ToastUtils.showToast("暂不支持更换绑定的账号");
            }
        }
    }

    /**
     * Calls checkTaoBaoBind and, on success, ignores the returned body and opens the Taobao bind
     * route for result code 102 with the bind_bb_good flag set. On failure the server message is
     * shown and no route opens.
     */
    private void requestTaoBaoBind() {
        showLoadingDialog();
        ApiClient.getRetrofit().create(StoreApi.class).checkTaoBaoBind().enqueue(new ApiCallback<CounterBean>() {
            @Override
            public void onSuccess(BaseNetResponse<CounterBean> response, CounterBean t) {
                hideLoadingDialog();
                HashMap<String, Object> map = new HashMap<>();
                map.put("bind_bb_good", true);
                Router.openForResult(RouteConstants.TAOBAO_BIND, MyCommissionActivity.this, map, 102);
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                CommonUtil.showLongToast(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed and its reference cleared so nothing stays tied to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (signContractDialog != null) {
            signContractDialog.dismiss();
        }
        signContractDialog = null;
        if (howToWithdrawalDialog != null) {
            howToWithdrawalDialog.dismiss();
        }
        howToWithdrawalDialog = null;
    }

    /**
     * Delivered on the main thread because both branches end in view updates or dialogs. A login
     * change reloads withdrawal info and an address change reloads the contract, both quietly; the
     * login check wins if an event carries both flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.isLoginChanged()) {
            requestWithdrawalInfo(false);
        } else if (event != null && event.isAddressChanged()) {
            requestSignContract(false);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Refreshes quietly when the user comes back, for example from the Alipay binding or
        // withdrawal screens, so the balances and bindings shown match the server.
        requestWithdrawalInfo(false);
    }

    /**
     * Needs withdrawalInfo to be non-null, which holds because it is only called right after the
     * field is assigned in onSuccess. The headline total is formatted with 0.6f and the three
     * smaller amounts with 0.7f. Each account row switches between its not-bound view and a masked
     * account text.
     */
    private void refreshAmounts() {
        binding.tvWithdrawalNum.setText(CommonUtil.createPriceSpanWithDecimal(withdrawalInfo.getTotalMoney(), 0.6f));
        binding.tvWithdrawnCommissionV.setText(CommonUtil.createPriceSpanWithDecimal(withdrawalInfo.getWithdrawable(), 0.7f));
        binding.tvSettledCommissionV.setText(CommonUtil.createPriceSpanWithDecimal(withdrawalInfo.getCommissionReceived(), 0.7f));
        binding.tvSettledCommissionTobeV.setText(CommonUtil.createPriceSpanWithDecimal(withdrawalInfo.getToBeSettled(), 0.7f));
        if (TextUtils.isEmpty(withdrawalInfo.getAlipayAccount())) {
            binding.tvZfBindStatus.setText("请绑定提现账户");
            binding.rlNotBindZf.setVisibility(View.VISIBLE);
            binding.tvBindZf.setVisibility(View.GONE);
        } else {
            binding.tvZfBindStatus.setText("已绑定提现账户");
            binding.rlNotBindZf.setVisibility(View.GONE);
            binding.tvBindZf.setVisibility(View.VISIBLE);
            binding.tvBindZf.setText(CommonUtil.maskString(withdrawalInfo.getAlipayAccount()));
        }
        if (TextUtils.isEmpty(withdrawalInfo.getTaoBaoAccount())) {
            binding.rlNotBindTb.setVisibility(View.VISIBLE);
            binding.tvBindTb.setVisibility(View.GONE);
        } else {
            binding.rlNotBindTb.setVisibility(View.GONE);
            binding.tvBindTb.setVisibility(View.VISIBLE);
            binding.tvBindTb.setText(CommonUtil.maskString(withdrawalInfo.getTaoBaoAccount()));
        }
    }

    private void showSignContract() {
        // Built once. Its right button reads signContract at click time, so it opens the URL from
        // the latest contract response.
        if (signContractDialog == null) {
            signContractDialog = new PromptDialog(MyCommissionActivity.this) {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    ActivityNavigator.openCommonWeb(MyCommissionActivity.this, false, 0, true, signContract.getUrl());
                    dismiss();
                }
            };
        }
        signContractDialog.show();
        // Title and content are set after show() on each call.
        signContractDialog.setTitleAndContent(getString(R.string.str_sign_contract_prompt), null);
    }

    private void showHowToWithdrawal() {
        if (howToWithdrawalDialog == null) {
            howToWithdrawalDialog = new SDHowToWithdrawalDialog(MyCommissionActivity.this, R.style.custom_dialog);
        }
        howToWithdrawalDialog.show();
    }

    /**
     * showDialog controls three things together: the loading dialog, the follow-up dialog on
     * success and the error toast on failure. The response is stored in signContract in every
     * case, so a silent refresh updates what the next withdrawal tap sees.
     */
    private void requestSignContract(boolean showDialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("externalUrl", UrlConstants.EXTERNAL_URL);
        if (showDialog) showLoadingDialog();
        ApiClient.getRetrofit().create(StoreApi.class).getSignContract(ApiClient.toRequestBody(map)).enqueue(new ApiCallback<SignContractBean>() {
            @Override
            public void onSuccess(BaseNetResponse<SignContractBean> response, SignContractBean t) {
                signContract = t;
                hideLoadingDialog();
                if (showDialog) {
                    // Only signornot == 0 asks the user to sign. Any other value opens the how-to
                    // dialog, even though the click handler only skips this request for a value of
                    // 1.
                    if (signContract.getSignornot() == 0) {
                        showSignContract();
                    } else {
                        showHowToWithdrawal();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                if (showDialog) {
                    CommonUtil.showLongToast(msg);
                }
            }
        });
    }

    private void requestWithdrawalInfo(boolean showDialog) {
        if (showDialog) showLoadingDialog();
        ApiClient.getRetrofit().create(StoreApi.class).getWithdrawalInfo().enqueue(new ApiCallback<WithdrawalInfoBean>() {
            @Override
            public void onSuccess(BaseNetResponse<WithdrawalInfoBean> response, WithdrawalInfoBean t) {
                // hideLoadingDialog runs even on silent refreshes where no dialog was shown.
                hideLoadingDialog();
                withdrawalInfo = t;
                refreshAmounts();
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                if (showDialog) {
                    CommonUtil.showLongToast(msg);
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
