/*
 * Shows one order's details and the actions its state allows. The order id comes from the intent,
 * and loadOrderDetail fetches the order through OrderApi and stores it in orderDetail.
 * refreshOrderView then switches on the numeric order status to set the title, sections and button
 * labels, and fills the goods card and price summary from the first product. onClick switches on
 * the same status to decide what each button does. Cancelling, confirming receipt, countdown
 * expiry and EventBus messages all end in a fresh load. The payment countdown runs only for status
 * 0, stops in onPause and is rebuilt through a reload in onResume.
 */
package com.zalnono.mystore.activitys.orders;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import common.bean.ItemBean;
import app.common2.ImageLoader;
import app.common2.RouteConstants;
import app.common.util.CommonUtil;
import app.http.util.JsonUtils;
import app.dialog.PromptDialog;
import app.navigation.ActivityNavigator;
import app.core.mall.network.ApiClient;
import app.core.mall.network.api.OrderApi;
import app.core.mall.network.callback.ApiCallback;
import app.router.Router;
import com.zalnono.common.bean.GoodsBean;
import com.zalnono.common.public_beans.AfterSaleDetailRefundDeliveryBean;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.common.public_beans.OrderDetailBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityOrderDetailBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.mystore.databinding.IncludeGoodsDesDoubleBinding;
import com.zalnono.ui.QuickPubWindow;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity implements QuickPubWindow.OnQuickPubListener {

    public final static String TAG = "order_detail";

    /**
     * Root binding of the screen; the title and goods include bindings are bound from its root in
     * initView, so all three must come from the same inflate.
     */
    public ActivityOrderDetailBinding orderDetailBinding;
    public IncludeGoodsDesDoubleBinding goodsDesBinding;
    /**
     * Built lazily by getPublishWindow with this activity as its listener, so doPublish and
     * goPublish are called back here.
     */
    public QuickPubWindow publishWindow;

    /**
     * Read from the "orderId" intent extra in initData and again in onNewIntent; every fetch sends
     * whatever this holds.
     */
    public String orderId;
    /**
     * Latest order from a successful fetch, null until one arrives; a failed fetch leaves the
     * previous value and view in place. Click handlers read it without a null check, so they
     * expect a load to have finished.
     */
    public OrderDetailBean orderDetail;
    /**
     * Both dialogs are built once and reused, then set back to null after their request succeeds
     * and in onDestroy.
     */
    public PromptDialog cancelDialog;
    public PromptDialog receiveDialog;
    /**
     * At most one countdown is live: startPayCountDown cancels the old one first, and onPause and
     * onFinish set this back to null, which onResume reads as the cue to reload.
     */
    public CountDownTimer payCountDownTimer;

    @Override
    public void initData() {
        super.initData();
        // The id must be set before loading, since loadOrderDetail sends the current field value.
        this.orderId = getIntent().getStringExtra("orderId");
        loadOrderDetail();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleBinding.ivTitleRight.setVisibility(View.VISIBLE);
        titleBinding.ivTitleBack.setOnClickListener(this);
        titleBinding.ivTitleRight.setOnClickListener(this);
        // Every clickable view routes to onClick below, which tells them apart by view id.
        orderDetailBinding.tvCourierNumberCopy.setOnClickListener(this);
        orderDetailBinding.btnPay.setOnClickListener(this);
        orderDetailBinding.tvOrderCodeCopy.setOnClickListener(this);
        orderDetailBinding.btnView.setOnClickListener(this);
        orderDetailBinding.btnGoodsDo.setOnClickListener(this);
        orderDetailBinding.btnR.setOnClickListener(this);
        orderDetailBinding.btnM.setOnClickListener(this);
        orderDetailBinding.btnL.setOnClickListener(this);
    }


    @Override
    public void initView() {
        orderDetailBinding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        // titleBinding is declared outside this class; binding it here points it at this layout's
        // title bar before refreshOrderView writes the title into it.
        titleBinding = IncludeCommonTitleBinding.bind(orderDetailBinding.getRoot());
        goodsDesBinding = IncludeGoodsDesDoubleBinding.bind(orderDetailBinding.getRoot());
        setContentView(orderDetailBinding.getRoot());
    }

    public QuickPubWindow getPublishWindow() {
        // The first call builds the window; later calls return the same instance, so goods set on
        // it persist between shows.
        if (publishWindow == null) {
            publishWindow = new QuickPubWindow(this, this);
        }
        return publishWindow;
    }

    @Override
    public void doPublish(@NonNull GoodsBean goodsBean, @NonNull String content) {

        // Builds a request that publishes a note straight from the popup: one goods entry made by
        // buildUgcGoods, the typed content, an empty image list and fixed flag values.
        HashMap<String, Object> params = new HashMap<>();

        ArrayList<Object> ugcGoods = new ArrayList<>();
        ugcGoods.add(goodsBean.buildUgcGoods());
        params.put("ugcGoods", ugcGoods);
        params.put("content", content);
        params.put("ugcType", 0);
        params.put("hasGoods", 1);
        params.put("images", new ArrayList<String>());
        params.put("sources", 1);
        params.put("status", 1);
        params.put("huatiType", 1);

        // The loading dialog is hidden on both success and failure; success only shows a toast and
        // does not reload the order.
        showLoadingDialog();
        ApiClient.getInstance().create(OrderApi.class).publishNote(ApiClient.buildParams(params)).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(BaseNetResponse<Object> response, Object rspBean) {
                hideLoadingDialog();
                CommonUtil.showLongToast("笔记发布成功");
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                CommonUtil.showLongToast(msg);
            }
        });

    }

    @Override
    public void goPublish(@NonNull GoodsBean goodsBean, @NonNull String content) {
        // Hands the goods and text to the publish-note route instead of posting directly;
        // page_from is set to "order" and 102 is the request code passed with it.
        HashMap<String, Object> map = new HashMap<>();
        ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
        goodsBeans.add(goodsBean);
        map.put("sign_goods_list", goodsBeans);
        map.put("ugc_content", content);
        map.put("page_from", "order");
        Router.openForResult(RouteConstants.PUBLISH_NOTE, this, map,
                102);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_courier_number_copy) {
            // Copies whatever the view currently shows, which is the value refreshOrderView last
            // wrote.
            CommonUtil.copyToClipboard(orderDetailBinding.tvCourierNumberV.getText().toString(), this);
        } else if (v.getId() == R.id.tv_order_code_copy) {
            CommonUtil.copyToClipboard(orderDetailBinding.tvOrderCodeV.getText().toString(), this);
        } else if (v.getId() == R.id.iv_title_right) {

        } else if (v.getId() == R.id.btn_pay) {
            // The pay button sits in the top bar, which only startPayCountDown makes visible.
            ActivityNavigator.openCashier(this, false, 0,
                    orderDetail.getOrderId());
        } else if (v.getId() == R.id.btn_view) {
            ActivityNavigator.openLogistics(this, false, 0,
                    orderDetail.getOrderId(), null);
        } else if (v.getId() == R.id.btn_goods_do) {

            // For status 8 this button shows a disabled refund label, and the early return keeps a
            // click from opening the after-sale form; every other status goes to
            // goToApplyAfterSale.
            if (orderDetail.getStatus() == 8) return;
            goToApplyAfterSale();

        } else if (v.getId() == R.id.btn_r) {
            // Status 0 opens the cashier like btnPay, 2 asks to confirm receipt, 3 and 4 open the
            // publish window only when the first product's status is 1, and 5 always opens it; any
            // other status does nothing.
            switch (orderDetail.getStatus()) {
                case 0: {
                    ActivityNavigator.openCashier(this, false, 0,
                            orderDetail.getOrderId());
                }
                break;
                case 2: {
                    showConfirmReceiveDialog();
                }
                break;
                case 3:
                case 4: {
                    // Only the first product's status is checked, matching refreshOrderView, which
                    // also reads only the first product.
                    if (orderDetail.getProductList().get(0).getStatus() == 1) {
                        showPublishNoteWindow();
                    }
                }
                break;
                case 5: {
                    showPublishNoteWindow();
                }
                break;
            }
        } else if (v.getId() == R.id.btn_m) {
            // Status 2, 3, 4 and 8 open logistics, 5 opens the after-sale detail for the first
            // product's refund id, and 0 and 1 ask to cancel. These match the view_logistics,
            // after-sales and cancel labels refreshOrderView gives btnM.
            switch (orderDetail.getStatus()) {
                case 2:
                case 3:
                case 4: {
                    ActivityNavigator.openLogistics(this, false, 0,
                            orderDetail.getOrderId(), null);
                }
                break;
                case 5: {
                    ActivityNavigator.openAfterSaleDetail(this, false, 0,
                            orderDetail.getProductList().get(0).getRefundId());
                }
                break;
                case 0:
                case 1: {
                    showCancelDialog();
                }
                break;
                case 8: {
                    ActivityNavigator.openLogistics(this, false, 0,
                            orderDetail.getOrderId(), null);
                }
                break;
            }
        } else if (v.getId() == R.id.btn_l) {
            // For status 2, 3, 4 and 8 this opens the after-sale detail, and for 5, where
            // refreshOrderView labels btnL view_logistics, it opens logistics. Status 0 and 1 hide
            // btnL, so they have no case.
            switch (orderDetail.getStatus()) {
                case 2:
                case 3:
                case 4:
                case 8: {
                    ActivityNavigator.openAfterSaleDetail(this, false, 0,
                            orderDetail.getProductList().get(0).getRefundId());
                }
                break;
                case 5: {
                    ActivityNavigator.openLogistics(this, false, 0,
                            orderDetail.getOrderId(), null);
                }
                break;
            }
        }
    }

    private void showPublishNoteWindow() {
        Log.d(TAG, "goToPublishNoteWithOrder ----->");
        // Shown over the decor view with gravity 0 and no offset; the goods are attached after the
        // window is shown.
        getPublishWindow().showAtLocation(getWindow().getDecorView(), 0, 0,
                0);

        // Only the first product is offered; with an empty product list the window opens without
        // goods.
        if (orderDetail.getProductList().size() > 0) {
            OrderDetailBean.ProductListBean productListBean = orderDetail.getProductList().get(0);
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setName(productListBean.getProductName());
            goodsBean.setThumb(productListBean.getThumb());
            goodsBean.setPrice(productListBean.getPrice());
            // Every GoodsBean built here gets the fixed type "5".
            goodsBean.setType("5");
            goodsBean.setProductId(productListBean.getProductId());
            getPublishWindow().setShowGoods(goodsBean);
        }

    }

    private void showCancelDialog() {
        if (cancelDialog == null) {
            // The right button runs the cancel request; the left callback is empty.
            cancelDialog = new PromptDialog(this) {
                @Override
                public void onRightClick() {
                    cancelOrder();
                }

                @Override
                public void onLeftClick() {

                }
            };
        }
        // The title is set after show() on each call, so a reused dialog always carries the cancel
        // prompt.
        cancelDialog.show();
        cancelDialog.setTitleAndContent(getString(R.string.str_prompt_cancel_order), null);
    }

    private void showConfirmReceiveDialog() {
        if (receiveDialog == null) {
            // Built the same way as the cancel dialog; here the right button runs confirmReceive.
            receiveDialog = new PromptDialog(this) {
                @Override
                public void onRightClick() {
                    confirmReceive();
                }

                @Override
                public void onLeftClick() {

                }
            };
        }
        receiveDialog.show();
        receiveDialog.setTitleAndContent(getString(R.string.str_prompt_confirm_receive), null);
    }

    private void cancelOrder() {
        showLoadingDialog();
        // Cancels by order id. On success the dialog is dismissed and dropped, a cart-updated
        // event is posted, and the server's message string is shown before a reload.
        ApiClient.getInstance().create(OrderApi.class).cancelOrder(orderDetail.getOrderId()).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(BaseNetResponse<String> response, String rspBean) {
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                cancelDialog = null;
                // This activity is itself a subscriber, so the event also reaches onMessageEvent,
                // which calls loadOrderDetail as well as the direct call below.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCartUpdated(true);
                EventBus.getDefault().post(messageEvent);
                hideLoadingDialog();
                CommonUtil.showLongToast(rspBean);
                loadOrderDetail();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the dialog stays open and the order is not reloaded; only the error
                // message is shown.
                hideLoadingDialog();
                CommonUtil.showLongToast(msg);
            }
        });
    }

    private void confirmReceive() {
        // Unlike cancelOrder, which passes the id directly, this endpoint takes a map of
        // parameters built by ApiClient.buildParams.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderDetail.getOrderId());
        showLoadingDialog();
        ApiClient.getInstance().create(OrderApi.class).confirmReceive(ApiClient.buildParams(params)).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(BaseNetResponse<String> response, String rspBean) {
                if (receiveDialog != null) {
                    receiveDialog.dismiss();
                }
                // Dropped so the next confirmation builds a fresh dialog.
                receiveDialog = null;
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCartUpdated(true);
                EventBus.getDefault().post(messageEvent);
                hideLoadingDialog();
                CommonUtil.showLongToast(rspBean);
                loadOrderDetail();
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                CommonUtil.showLongToast(msg);
            }
        });
    }

    private void goToApplyAfterSale() {
        // Packs the first product into a generic ItemBean whose slots do not follow their names.
        // name carries the order id, url the product id, code the SKU id, sortOrder the count,
        // summary the spec, avatar the product name, remark the price, address the real price,
        // phone the order's pay money and coverUrl the thumbnail. Whatever reads this bean has to
        // use the same mapping.
        ItemBean itemBean = new ItemBean();
        itemBean.setName(orderDetail.getOrderId());
        itemBean.setUrl(orderDetail.getProductList().get(0).getProductId());
        itemBean.setCode(orderDetail.getProductList().get(0).getSkuProductId());
        itemBean.setSortOrder(orderDetail.getProductList().get(0).getNum());
        itemBean.setSummary(orderDetail.getProductList().get(0).getNewSpec());
        itemBean.setAvatar(orderDetail.getProductList().get(0).getProductName());
        itemBean.setRemark(orderDetail.getProductList().get(0).getPrice());
        itemBean.setAddress(orderDetail.getProductList().get(0).getRealPrice());
        itemBean.setPhone(orderDetail.getPayMoney());
        itemBean.setCoverUrl(orderDetail.getProductList().get(0).getThumb());
        // total is 1 only when the order status is 4 and 0 otherwise; an order at status 5, for
        // example, sends 0.
        itemBean.setTotal(orderDetail.getStatus() == 4 ? 1 : 0);
        ActivityNavigator.openApplyAfterSale(this, false, 0,
                itemBean);
    }

    private void loadOrderDetail() {
        showLoadingDialog();
        // The request always uses the current orderId, so a reload after onNewIntent fetches the
        // new order.
        ApiClient.getInstance().create(OrderApi.class).getOrderDetail(orderId).enqueue(new ApiCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(BaseNetResponse<OrderDetailBean> response, OrderDetailBean rspBean) {
                hideLoadingDialog();
                // The view is rebuilt only from a successful response; a null body still passes
                // through here, and refreshOrderView then returns early.
                orderDetail = rspBean;
                refreshOrderView();
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                CommonUtil.showLongToast(msg);
            }
        });
    }

    private void refreshOrderView() {
        // Covers the time before the first successful load and a null response body.
        if (orderDetail == null) return;
        // The cancel-time row depends only on status 6 and is set before the switch, so no case
        // needs to hide it.
        orderDetailBinding.clCancelTime.setVisibility(orderDetail.getStatus() == 6 ? View.VISIBLE : View.GONE);
        // Each case sets the title, which bottom buttons are shown with which label, and which
        // sections are visible. Views that a case does not touch keep the state an earlier refresh
        // gave them, because the same views are reused across reloads.
        switch (orderDetail.getStatus()) {
            case 0: {
                titleBinding.tvTitleTitle.setText(getString(R.string.str_order_pending_payment));
                // Besides starting the countdown, startPayCountDown makes the top pay bar visible;
                // every other listed case hides that bar.
                startPayCountDown();
                orderDetailBinding.clBtns.setVisibility(View.VISIBLE);
                orderDetailBinding.clBottomDo.setVisibility(View.VISIBLE);
                orderDetailBinding.btnR.setVisibility(View.VISIBLE);
                orderDetailBinding.btnR.setText(getString(R.string.immediate_payment));
                orderDetailBinding.btnM.setVisibility(View.VISIBLE);
                orderDetailBinding.btnM.setText(getString(R.string.order_cancel));
                orderDetailBinding.btnL.setVisibility(View.GONE);

                // refreshAddress runs only where the address section is shown: statuses 0, 1, 2, 3
                // and 6.
                orderDetailBinding.clAddress.setVisibility(View.VISIBLE);
                refreshAddress();

                orderDetailBinding.clStatus.setVisibility(View.GONE);
                orderDetailBinding.clReceivingInfo.setVisibility(View.GONE);
                orderDetailBinding.clPayTime.setVisibility(View.GONE);
                orderDetailBinding.clCourierInfos.setVisibility(View.GONE);
                orderDetailBinding.clTransactionTime.setVisibility(View.GONE);

                orderDetailBinding.btnGoodsDo.setVisibility(View.GONE);
            }
            break;
            case 1 /*待发货*/: {
                titleBinding.tvTitleTitle.setText(getString(R.string.str_order_to_be_shipped));
                orderDetailBinding.clTop.setVisibility(View.GONE);
                orderDetailBinding.clBottomDo.setVisibility(View.VISIBLE);

                orderDetailBinding.clBtns.setVisibility(View.VISIBLE);
                orderDetailBinding.btnR.setVisibility(View.GONE);
                orderDetailBinding.btnL.setVisibility(View.GONE);
                orderDetailBinding.btnM.setVisibility(View.VISIBLE);
                orderDetailBinding.btnM.setText(getString(R.string.order_cancel));

                orderDetailBinding.clAddress.setVisibility(View.VISIBLE);
                refreshAddress();

                orderDetailBinding.clStatus.setVisibility(View.GONE);
                orderDetailBinding.clReceivingInfo.setVisibility(View.GONE);
                orderDetailBinding.clPayTime.setVisibility(View.VISIBLE);
                orderDetailBinding.tvPayTimeV.setText(orderDetail.getPayTime());
                orderDetailBinding.clCourierInfos.setVisibility(View.GONE);
                orderDetailBinding.clTransactionTime.setVisibility(View.GONE);

                orderDetailBinding.btnGoodsDo.setVisibility(View.GONE);
            }
            break;
            case 2:
            case 3: {
                titleBinding.tvTitleTitle.setText(getString(R.string.str_order_shipped));
                orderDetailBinding.clTop.setVisibility(View.GONE);
                orderDetailBinding.clBottomDo.setVisibility(View.VISIBLE);

                orderDetailBinding.clBtns.setVisibility(View.VISIBLE);
                orderDetailBinding.btnR.setVisibility(View.VISIBLE);
                orderDetailBinding.btnR.setText(getString(R.string.confirm_receipt));

                orderDetailBinding.clAddress.setVisibility(View.VISIBLE);
                refreshAddress();

                orderDetailBinding.clStatus.setVisibility(View.VISIBLE);
                orderDetailBinding.ivStatus.setImageResource(R.mipmap.ic_order_detail_logistics);
                orderDetailBinding.tvStatus.setText(getString(R.string.in_transit));

                // An isDisplayLogistics value of 2 hides this tracking block, and below it also
                // hides the logistics button.
                if (orderDetail.getIsDisplayLogistics() == 2) {
                    orderDetailBinding.clStatus.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(orderDetail.getOrderExpress().getExpressDetail())) {
                    try {
                        AfterSaleDetailRefundDeliveryBean refundDeliveryBean = JsonUtils.INSTANCE.getGson().fromJson(orderDetail.getOrderExpress().getExpressDetail(), AfterSaleDetailRefundDeliveryBean.class);
                        String remark = refundDeliveryBean.getList().get(refundDeliveryBean.getList().size() - 1).getRemark();
                        orderDetailBinding.tvDes.setText(remark);
                    } catch (Exception e) {
                        orderDetailBinding.tvDes.setText(null);
                    }
                }
                // The inline view button, which opens logistics, is shown for statuses 2, 3 and 4
                // and hidden for 5 and 8.
                orderDetailBinding.btnView.setVisibility(View.VISIBLE);
                orderDetailBinding.clReceivingInfo.setVisibility(View.GONE);
                orderDetailBinding.clPayTime.setVisibility(View.VISIBLE);
                orderDetailBinding.tvPayTimeV.setText(orderDetail.getPayTime());
                orderDetailBinding.clCourierInfos.setVisibility(View.VISIBLE);
                // The copy button next to this field copies this courier number text.
                orderDetailBinding.tvCourierNumberV.setText(orderDetail.getOrderExpress().getExpressNo());
                orderDetailBinding.tvLogisticsCompanyV.setText(orderDetail.getOrderExpress().getCom());
                orderDetailBinding.tvDeliveryTimeV.setText(orderDetail.getOrderExpress().getExpressTime());
                orderDetailBinding.clTransactionTime.setVisibility(View.GONE);

                // When the first product's status is 1, the after-sale button is configured but
                // stays hidden in this state, and btnL is hidden too. Any other value puts
                // after-sales progress on btnL and maps the refund status onto btnGoodsDo.
                if (orderDetail.getProductList().get(0).getStatus() == 1) {
                    orderDetailBinding.btnGoodsDo.setSelected(false);
                    orderDetailBinding.btnGoodsDo.setEnabled(true);
                    orderDetailBinding.btnGoodsDo.setVisibility(View.GONE);
                    orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_apply_after_sale));

                    orderDetailBinding.btnM.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnM.setText(getString(R.string.view_logistics));
                    if (orderDetail.getIsDisplayLogistics() == 2) {
                        orderDetailBinding.btnM.setVisibility(View.GONE);
                    }
                    orderDetailBinding.btnL.setVisibility(View.GONE);
                } else {
                    orderDetailBinding.btnM.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnM.setText(getString(R.string.view_logistics));
                    if (orderDetail.getIsDisplayLogistics() == 2) {
                        orderDetailBinding.btnM.setVisibility(View.GONE);
                    }
                    orderDetailBinding.btnL.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnL.setText(getString(R.string.str_after_sales_progress));


                    // The refund status picks the goods button's label and whether it takes
                    // clicks: only 1 is enabled and selected, while 0, 2, 4 and 5 are shown but
                    // disabled. Any other value, such as 3, hides both this button and btnL.
                    switch (orderDetail.getProductList().get(0).getRefundStatus()) {
                        case 0: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_processing));
                        }
                        break;
                        case 1: {
                            orderDetailBinding.btnGoodsDo.setSelected(true);
                            orderDetailBinding.btnGoodsDo.setEnabled(true);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_input_courier_number));
                        }
                        break;
                        case 2: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_wait_merchant_receive));
                        }
                        break;
                        case 4: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.refunding));
                        }
                        break;
                        case 5: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_refund_success));
                        }
                        break;
                        default: {
                            orderDetailBinding.btnGoodsDo.setVisibility(View.GONE);
                            orderDetailBinding.btnL.setVisibility(View.GONE);
                        }
                        break;
                    }

                }
            }
            break;
            case 4 /*已收货*/: {
                titleBinding.tvTitleTitle.setText(getString(R.string.str_order_received_goods));
                orderDetailBinding.clTop.setVisibility(View.GONE);
                orderDetailBinding.clBottomDo.setVisibility(View.VISIBLE);

                orderDetailBinding.clBtns.setVisibility(View.VISIBLE);

                orderDetailBinding.clAddress.setVisibility(View.GONE);

                orderDetailBinding.clStatus.setVisibility(View.VISIBLE);
                orderDetailBinding.ivStatus.setImageResource(R.mipmap.ic_order_detail_signedin);
                orderDetailBinding.tvStatus.setText(getString(R.string.signed_in));

                // Unlike statuses 2 and 3, this state hides the tracking block only when the
                // express detail is empty, and it does not check isDisplayLogistics.
                if (TextUtils.isEmpty(orderDetail.getOrderExpress().getExpressDetail())) {
                    orderDetailBinding.clStatus.setVisibility(View.GONE);
                } else {
                    try {
                        // Same parsing as the shipped state: the last entry's remark, cleared on
                        // any parse or index failure.
                        AfterSaleDetailRefundDeliveryBean refundDeliveryBean = JsonUtils.INSTANCE.getGson().fromJson(orderDetail.getOrderExpress().getExpressDetail(), AfterSaleDetailRefundDeliveryBean.class);
                        String remark = refundDeliveryBean.getList().get(refundDeliveryBean.getList().size() - 1).getRemark();
                        orderDetailBinding.tvDes.setText(remark);
                    } catch (Exception e) {
                        orderDetailBinding.tvDes.setText(null);
                    }
                }

                orderDetailBinding.btnView.setVisibility(View.VISIBLE);

                orderDetailBinding.clReceivingInfo.setVisibility(View.VISIBLE);
                // The receiving info is one formatted string built from the express record's
                // member name, mobile and address.
                orderDetailBinding.tvReceivingInfoV.setText(getString(R.string.receiving_info_v, orderDetail.getOrderExpress().getMemberName(), orderDetail.getOrderExpress().getMemberMobile(), orderDetail.getOrderExpress().getMemberAddress()));
                orderDetailBinding.clPayTime.setVisibility(View.VISIBLE);
                orderDetailBinding.tvPayTimeV.setText(orderDetail.getPayTime());
                orderDetailBinding.clCourierInfos.setVisibility(View.VISIBLE);
                orderDetailBinding.tvCourierNumberV.setText(orderDetail.getOrderExpress().getExpressNo());
                orderDetailBinding.tvLogisticsCompanyV.setText(orderDetail.getOrderExpress().getCom());
                orderDetailBinding.tvDeliveryTimeV.setText(orderDetail.getOrderExpress().getExpressTime());
                orderDetailBinding.clTransactionTime.setVisibility(View.GONE);

                // When the first product's status is 1, the after-sale button is shown and enabled
                // and btnR offers note publishing. Otherwise btnR is hidden and the same
                // refund-status mapping as statuses 2 and 3 drives the buttons.
                if (orderDetail.getProductList().get(0).getStatus() == 1) {
                    orderDetailBinding.btnGoodsDo.setSelected(true);
                    orderDetailBinding.btnGoodsDo.setEnabled(true);
                    orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_apply_after_sale));

                    orderDetailBinding.btnR.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnR.setText(getString(R.string.publish_notes));
                    orderDetailBinding.btnM.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnM.setText(getString(R.string.view_logistics));
                    if (orderDetail.getIsDisplayLogistics() == 2) {
                        orderDetailBinding.btnM.setVisibility(View.GONE);
                    }
                    orderDetailBinding.btnL.setVisibility(View.GONE);
                } else {
                    orderDetailBinding.btnR.setVisibility(View.GONE);
                    orderDetailBinding.btnM.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnM.setText(getString(R.string.view_logistics));
                    if (orderDetail.getIsDisplayLogistics() == 2) {
                        orderDetailBinding.btnM.setVisibility(View.GONE);
                    }
                    orderDetailBinding.btnL.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnL.setText(getString(R.string.str_after_sales_progress));


                    switch (orderDetail.getProductList().get(0).getRefundStatus()) {
                        case 0: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_processing));
                        }
                        break;
                        case 1: {
                            orderDetailBinding.btnGoodsDo.setSelected(true);
                            orderDetailBinding.btnGoodsDo.setEnabled(true);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_input_courier_number));
                        }
                        break;
                        case 2: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_wait_merchant_receive));
                        }
                        break;
                        case 4: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.refunding));
                        }
                        break;
                        case 5: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_refund_success));
                        }
                        break;
                        default: {
                            orderDetailBinding.btnGoodsDo.setVisibility(View.GONE);
                            orderDetailBinding.btnL.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
            break;
            case 5 /*已完成*/: {
                titleBinding.tvTitleTitle.setText(getString(R.string.str_order_completed));
                orderDetailBinding.clTop.setVisibility(View.GONE);
                orderDetailBinding.clBottomDo.setVisibility(View.VISIBLE);


                orderDetailBinding.clBtns.setVisibility(View.VISIBLE);
                orderDetailBinding.btnR.setVisibility(View.VISIBLE);
                orderDetailBinding.btnR.setText(getString(R.string.publish_notes));
                // btnM starts hidden and btnL starts labelled view logistics; only the else branch
                // below changes them.
                orderDetailBinding.btnM.setVisibility(View.GONE);
                orderDetailBinding.btnM.setText(getString(R.string.view_logistics));
                orderDetailBinding.btnL.setVisibility(View.VISIBLE);
                orderDetailBinding.btnL.setText(getString(R.string.view_logistics));

                orderDetailBinding.clAddress.setVisibility(View.GONE);

                orderDetailBinding.clStatus.setVisibility(View.VISIBLE);
                orderDetailBinding.ivStatus.setImageResource(R.mipmap.ic_order_detail_finish);
                orderDetailBinding.tvStatus.setText(getString(R.string.str_order_completed));
                // The finish time uses updateTime, which also fills the transaction-time row
                // below.
                orderDetailBinding.tvDes.setText(getString(R.string.order_finish_time, orderDetail.getUpdateTime()));

                orderDetailBinding.btnView.setVisibility(View.GONE);
                orderDetailBinding.clReceivingInfo.setVisibility(View.VISIBLE);
                orderDetailBinding.tvReceivingInfoV.setText(getString(R.string.receiving_info_v, orderDetail.getOrderExpress().getMemberName(), orderDetail.getOrderExpress().getMemberMobile(), orderDetail.getOrderExpress().getMemberAddress()));
                orderDetailBinding.clPayTime.setVisibility(View.VISIBLE);
                orderDetailBinding.tvPayTimeV.setText(orderDetail.getPayTime());
                orderDetailBinding.clCourierInfos.setVisibility(View.VISIBLE);
                orderDetailBinding.tvCourierNumberV.setText(orderDetail.getOrderExpress().getExpressNo());
                orderDetailBinding.tvLogisticsCompanyV.setText(orderDetail.getOrderExpress().getCom());
                orderDetailBinding.tvDeliveryTimeV.setText(orderDetail.getOrderExpress().getExpressTime());
                orderDetailBinding.clTransactionTime.setVisibility(View.VISIBLE);
                orderDetailBinding.tvTransactionTimeV.setText(orderDetail.getUpdateTime());

                // Hidden first, so it appears only when a branch below shows it.
                orderDetailBinding.btnGoodsDo.setVisibility(View.GONE);

                // With first-product status 1, btnM stays hidden and btnL remains the logistics
                // button. Otherwise btnM becomes after-sales progress and btnL logistics, and btnL
                // is hidden when isDisplayLogistics is 2 or the refund status reaches the default
                // case.
                if (orderDetail.getProductList().get(0).getStatus() == 1) {
                    orderDetailBinding.btnGoodsDo.setSelected(true);
                    orderDetailBinding.btnGoodsDo.setEnabled(true);
                    orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_apply_after_sale));

                    orderDetailBinding.btnR.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnR.setText(getString(R.string.publish_notes));
                    orderDetailBinding.btnL.setVisibility(View.VISIBLE);
                } else {
                    orderDetailBinding.btnR.setVisibility(View.GONE);
                    orderDetailBinding.btnR.setText(getString(R.string.publish_notes));
                    orderDetailBinding.btnM.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnM.setText(getString(R.string.str_after_sales_progress));
                    orderDetailBinding.btnL.setVisibility(View.VISIBLE);
                    orderDetailBinding.btnL.setText(getString(R.string.view_logistics));
                    if (orderDetail.getIsDisplayLogistics() == 2) {
                        orderDetailBinding.btnL.setVisibility(View.GONE);
                    }

                    // Same refund-status mapping as in the shipped and received states.
                    switch (orderDetail.getProductList().get(0).getRefundStatus()) {
                        case 0: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_processing));
                        }
                        break;
                        case 1: {
                            orderDetailBinding.btnGoodsDo.setSelected(true);
                            orderDetailBinding.btnGoodsDo.setEnabled(true);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_input_courier_number));
                        }
                        break;
                        case 2: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_wait_merchant_receive));
                        }
                        break;
                        case 4: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.refunding));
                        }
                        break;
                        case 5: {
                            orderDetailBinding.btnGoodsDo.setSelected(false);
                            orderDetailBinding.btnGoodsDo.setEnabled(false);
                            orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                            orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_refund_success));
                        }
                        break;
                        default: {
                            orderDetailBinding.btnGoodsDo.setVisibility(View.GONE);
                            orderDetailBinding.btnL.setVisibility(View.GONE);
                        }
                        break;
                    }

                }
            }
            break;
            case 6: {
                titleBinding.tvTitleTitle.setText(getString(R.string.str_order_cancelled));
                orderDetailBinding.clTop.setVisibility(View.GONE);
                // The whole bottom action area is hidden, so no bottom button can be clicked in
                // this state; the cancel time shown below was made visible by the check before the
                // switch.
                orderDetailBinding.clBottomDo.setVisibility(View.GONE);

                orderDetailBinding.clAddress.setVisibility(View.VISIBLE);
                refreshAddress();

                orderDetailBinding.clStatus.setVisibility(View.GONE);
                orderDetailBinding.clReceivingInfo.setVisibility(View.GONE);
                orderDetailBinding.tvCancelTimeV.setText(orderDetail.getCancelTime());
                orderDetailBinding.clPayTime.setVisibility(View.GONE);
                orderDetailBinding.clCourierInfos.setVisibility(View.GONE);
                orderDetailBinding.clTransactionTime.setVisibility(View.GONE);

                orderDetailBinding.btnGoodsDo.setVisibility(View.GONE);
            }
            break;
            case 8 /*已退款*/: {
                titleBinding.tvTitleTitle.setText(getString(R.string.str_order_refunded));

                orderDetailBinding.clTop.setVisibility(View.GONE);
                orderDetailBinding.clBottomDo.setVisibility(View.VISIBLE);

                orderDetailBinding.clBtns.setVisibility(View.VISIBLE);
                orderDetailBinding.btnR.setVisibility(View.GONE);
                orderDetailBinding.btnM.setVisibility(View.VISIBLE);
                orderDetailBinding.btnM.setText(getString(R.string.view_logistics));

                if (orderDetail.getIsDisplayLogistics() == 2) {
                    orderDetailBinding.btnM.setVisibility(View.GONE);
                }
                orderDetailBinding.btnL.setVisibility(View.VISIBLE);
                orderDetailBinding.btnL.setText(getString(R.string.str_after_sales_progress));

                orderDetailBinding.clAddress.setVisibility(View.GONE);

                orderDetailBinding.clStatus.setVisibility(View.VISIBLE);
                orderDetailBinding.ivStatus.setImageResource(R.mipmap.ic_order_detail_refund_success);
                orderDetailBinding.tvStatus.setText(getString(R.string.str_refund_success));
                orderDetailBinding.tvDes.setText(getString(R.string.order_handle_finish_time, orderDetail.getUpdateTime()));
                orderDetailBinding.btnView.setVisibility(View.GONE);

                orderDetailBinding.clReceivingInfo.setVisibility(View.VISIBLE);
                orderDetailBinding.tvReceivingInfoV.setText(getString(R.string.receiving_info_v, orderDetail.getOrderExpress().getMemberName(), orderDetail.getOrderExpress().getMemberMobile(), orderDetail.getOrderExpress().getMemberAddress()));
                orderDetailBinding.clPayTime.setVisibility(View.VISIBLE);
                orderDetailBinding.tvPayTimeV.setText(orderDetail.getPayTime());
                orderDetailBinding.clCourierInfos.setVisibility(View.VISIBLE);
                orderDetailBinding.tvCourierNumberV.setText(orderDetail.getOrderExpress().getExpressNo());
                orderDetailBinding.tvLogisticsCompanyV.setText(orderDetail.getOrderExpress().getCom());
                orderDetailBinding.tvDeliveryTimeV.setText(orderDetail.getOrderExpress().getExpressTime());
                orderDetailBinding.clTransactionTime.setVisibility(View.VISIBLE);
                orderDetailBinding.tvTransactionTimeV.setText(orderDetail.getUpdateTime());

                // Shown but disabled, so the goods button only displays the outcome; onClick also
                // returns early for this status.
                orderDetailBinding.btnGoodsDo.setSelected(false);
                orderDetailBinding.btnGoodsDo.setEnabled(false);
                orderDetailBinding.btnGoodsDo.setVisibility(View.VISIBLE);
                orderDetailBinding.btnGoodsDo.setText(getString(R.string.str_refund_success));
            }
            break;
            default: {
                // Any other status only hides the goods button; the title, sections and other
                // buttons keep whatever an earlier refresh set.
                orderDetailBinding.btnGoodsDo.setVisibility(View.GONE);
            }
            break;
        }

        // Expects the product list to hold at least one entry; the check below covers a null first
        // entry.
        OrderDetailBean.ProductListBean productListBean = orderDetail.getProductList().get(0);
        if (productListBean != null) {
            if (!TextUtils.isEmpty(productListBean.getThumb())) {
                // An image-loading failure is only printed, so the rest of the card is still
                // filled.
                try {
                    ImageLoader.with(this).load(productListBean.getThumb())
                            .into(goodsDesBinding.circleImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            goodsDesBinding.tvTitleGoods.setText(productListBean.getProductName());
            goodsDesBinding.tvSku.setText(productListBean.getNewSpec());
            // The count and unit price go through formatted string resources; toPriceString
            // formats the raw price value.
            goodsDesBinding.tvCount.setText(getString(R.string.order_count, productListBean.getNum()));
            goodsDesBinding.tvIncludePrice.setText(getString(R.string.order_price_without_space, CommonUtil.toPriceString(productListBean.getPrice())));

            // The goods total is the price times the count, with the count turned into a string by
            // concatenation; for example, a count of 3 is passed as "3".
            orderDetailBinding.tvGoodsPriceV.setText(getString(R.string.order_price_without_space, CommonUtil.multiplyPrices(productListBean.getPrice(), productListBean.getNum() + "")));
            orderDetailBinding.tvFreightV.setText(getString(R.string.order_price_without_space, CommonUtil.toPriceString(orderDetail.getExpressMoney())));
            // The coupon uses the deduction format, while freight and the total use the plain
            // price format.
            orderDetailBinding.tvCouponV.setText(getString(R.string.deduction_price, CommonUtil.toPriceString(orderDetail.getSingleCoupon())));
            // The total shown is the order's payMoney, not a sum of the lines above it.
            orderDetailBinding.tvTotalV.setText(getString(R.string.order_price_without_space, CommonUtil.toPriceString(orderDetail.getPayMoney())));

            orderDetailBinding.tvOrderCodeV.setText(orderDetail.getOrderNo());
            orderDetailBinding.tvCreatTimeV.setText(orderDetail.getCreateTime());
        }
    }

    private void refreshAddress() {
        // Reads orderExpress without a null check, so every state that shows the address expects
        // it to be present.
        orderDetailBinding.tvName.setText(orderDetail.getOrderExpress().getMemberName());
        orderDetailBinding.tvPhone.setText(CommonUtil.formatPhone(orderDetail.getOrderExpress().getMemberMobile()));
        orderDetailBinding.tvAddress.setText(orderDetail.getOrderExpress().getMemberAddress());
    }

    private void startPayCountDown() {
        // This is the only place the top pay bar becomes visible; btnPay stays selected while the
        // countdown runs, and onFinish clears the selection.
        orderDetailBinding.clTop.setVisibility(View.VISIBLE);
        orderDetailBinding.btnPay.setSelected(true);

        // Cancelling first keeps a single timer per screen; afterwards the field is null, so a new
        // timer is always built from the current overTime.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
        if (payCountDownTimer == null) {
            // overTime is the total length in milliseconds, and the timer ticks every 1000 ms.
            payCountDownTimer = new CountDownTimer(orderDetail.getOverTime(), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining time is split into minutes and seconds: for 125000 ms, 125000
                    // / 60000 = 2 and 125000 % 60000 / 1000 = 5, so the prompt shows 2 and 5
                    // beside the formatted pay amount.
                    orderDetailBinding.tvUnpayPrompt.setText(getString(R.string.str_need_pay_time,
                            CommonUtil.application.getString(R.string.order_price_without_space,
                                    CommonUtil.toPriceString(orderDetail.getPayMoney())),
                            millisUntilFinished / 60000, millisUntilFinished % 60000 / 1000));
                }

                @Override
                public void onFinish() {
                    // At expiry a cart-updated event is posted, which this screen also receives,
                    // and the order is reloaded so the view follows whatever status the server now
                    // reports.
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCartUpdated(true);
                    EventBus.getDefault().post(messageEvent);
                    orderDetailBinding.btnPay.setSelected(false);
                    loadOrderDetail();
                    cancel();
                    // Setting the field to null lets onResume's check see that no countdown is
                    // running.
                    payCountDownTimer = null;
                }
            };
        }

        payCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("qtest", "订单详情---onDestroy");
        // Pairs with the register in initListener; after this the screen no longer reloads on
        // events.
        EventBus.getDefault().unregister(this);
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        cancelDialog = null;
        if (receiveDialog != null) {
            receiveDialog.dismiss();
        }
        receiveDialog = null;
        // Cancelled so that later ticks no longer write to this screen's views.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) return;

        // Any of the three flags triggers a full reload, and other events are ignored; this
        // includes the cart-updated events this screen posts itself.
        if (event.isCouponChanged() || event.isRefundChanged() || event.isCartUpdated()) {
            loadOrderDetail();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; the id is then replaced and
        // the view reloaded for the new order.
        setIntent(intent);
        this.orderId = intent.getStringExtra("orderId");
        loadOrderDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden and drops it, which makes onResume reload
        // and start a fresh timer from the server's overTime.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when no countdown is live, as after onPause; a reload that returns status 0
        // restarts the timer.
        if (payCountDownTimer == null) {
            loadOrderDetail();
        }
    }
}
