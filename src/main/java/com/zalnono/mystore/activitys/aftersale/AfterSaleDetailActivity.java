/*
 * Shows one after-sale request, fetched by the refundId intent extra, and lets the user cancel it,
 * reapply, copy codes or handle return shipping. initView inflates the layout and binds the title
 * and goods sections from the same root. initListener registers with EventBus and sets the click
 * handlers, and initData starts loadDetail. A successful load stores the bean in detailBean, which
 * refreshStatusViews and the click handlers read, so those actions depend on a load having
 * succeeded. refreshStatusViews maps the status code to the title, the four progress steps and the
 * bottom buttons, and a cart-updated event reloads the whole screen.
 */
package com.zalnono.mystore.activitys.aftersale;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.CommonUtil;
import app.common2.ImageLoader;
import app.dialog.PromptDialog;
import app.navigation.ActivityNavigator;
import app.module.store.net.ApiClient;
import app.module.store.net.api.StoreApi;
import app.module.store.net.callback.ApiCallback;
import common.bean.ItemBean;

import com.zalnono.common.public_beans.AfterSaleDetailBean;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityAfterSaleDetailBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.mystore.databinding.IncludeGoodsDesDoubleBinding;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后详情
 */
public class AfterSaleDetailActivity extends BaseActivity {
    public ActivityAfterSaleDetailBinding binding;
    public IncludeGoodsDesDoubleBinding goodsBinding;

    /**
     * Created on the first cancel tap and reused afterwards; submitRefund dismisses it after a
     * successful cancel.
     */
    public PromptDialog cancelDialog;

    /**
     * Holds the last successful detail response; it stays null until loadDetail succeeds and keeps
     * its old value when a reload fails.
     */
    public AfterSaleDetailBean detailBean;

    @Override
    public void initData() {
        super.initData();
        loadDetail();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The guard stops a repeated initListener call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleBinding.ivTitleBack.setOnClickListener(this);
        binding.btnRight.setOnClickListener(this);
        binding.btnReapply.setOnClickListener(this);
        binding.ivCopyAddresseeInfos.setOnClickListener(this);
        binding.tvRefundCodeVCopy.setOnClickListener(this);
        binding.tvCourierNumberVCopy.setOnClickListener(this);
        binding.tvReturnCodeDo.setOnClickListener(this);
    }

    @Override
    public void initView() {

        binding = ActivityAfterSaleDetailBinding.inflate(getLayoutInflater());

        // Both include bindings are bound to the root of the same inflated layout, so their views
        // live inside binding's view tree.
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());

        goodsBinding = IncludeGoodsDesDoubleBinding.bind(binding.getRoot());

        setContentView(binding.getRoot());


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.btn_right) {
            showCancelDialog();
        } else if (v.getId() == R.id.btn_reapply) {
            reapplyAfterSale();
        } else if (v.getId() == R.id.iv_copy_addressee_infos) {
            // The name/phone text and the address text are joined with no separator before
            // copying.
            CommonUtil.copyToClipboard(binding.tvAddresseeNamePhone.getText().toString()+binding.tvAddresseeAddress.getText().toString(), this);
        } else if (v.getId() == R.id.tv_refund_code_v_copy) {
            CommonUtil.copyToClipboard(binding.tvRefundCodeV.getText().toString(), this);
        } else if (v.getId() == R.id.tv_courier_number_v_copy) {
            CommonUtil.copyToClipboard(binding.tvCourierNumberV.getText().toString(), this);
        } else if (v.getId() == R.id.tv_return_code_do) {
            // refreshStatusViews sets this flag when the user still has to enter a courier number,
            // so a selected link opens number entry; otherwise it opens logistics tracking for
            // this refund.
            if (binding.tvReturnCodeDo.isSelected()) {
                ActivityNavigator.openModifyExpressOrderNo(this, false, null, null, detailBean.getId(), -1);
            } else {
                ActivityNavigator.openLogistics(this, false, 0, null, detailBean.getId());
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters unconditionally, pairing with the guarded register in initListener.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (null != event) {
            // Only a cart-updated event triggers a reload; all other events are ignored.
            if (event.isCartUpdated()){
                loadDetail();
            }
        }
    }

    private void loadDetail() {
        showLoadingDialog();

        // The request key is the refundId extra of the launching intent; the loading dialog shown
        // above is hidden on both success and failure.
        ApiClient.getRetrofit().create(StoreApi.class)
                .getRefundDetail(getIntent().getStringExtra("refundId"))
                .enqueue(new ApiCallback<AfterSaleDetailBean>() {
                    @Override
                    public void onSuccess(BaseNetResponse<AfterSaleDetailBean> baseNetResponse, AfterSaleDetailBean data) {
                        hideLoadingDialog();
                        detailBean = data;

                        // detailBean must be assigned before this call, because refreshStatusViews
                        // reads it throughout.
                        refreshStatusViews();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(message);
                    }
                });
    }

    private void refreshStatusViews() {

        // Type 1 is refund only, so the return step is hidden; any other type shows it.
        binding.clProgressReturn.setVisibility(detailBean.getType() == 1 ? View.GONE : View.VISIBLE);

        // These sections are hidden first and reopened only by the matching status case, so a
        // reload after a status change leaves no stale section visible.
        binding.clReturnTagInfos.setVisibility(View.GONE);
        binding.clReturnCode.setVisibility(View.GONE);
        binding.clFailReason.setVisibility(View.GONE);
        binding.clFinishTime.setVisibility(View.GONE);
        // Statuses 6 and 7 replace the progress block with the cancel-time line.
        binding.tvCanleTimeTop.setVisibility(detailBean.getStatus() == 6 || detailBean.getStatus() == 7 ? View.VISIBLE : View.GONE);
        binding.clProgressAll.setVisibility(detailBean.getStatus() == 6 || detailBean.getStatus() == 7 ? View.GONE : View.VISIBLE);


        // A status outside 0 to 7 matches no case and leaves the title, steps and buttons as they
        // were; the goods and refund fields below are still filled.
        switch (detailBean.getStatus()) {
            case 0:
                titleBinding.tvTitleTitle.setText(getString(R.string.str_wait_merchant_processing));
                setActionState(binding.ivMerchant, binding.tvProgressMerchant, 1);
                setActionState(binding.ivReturn, binding.tvProgressReturn, 0);
                setActionState(binding.ivRefund, binding.tvRefund, 0);
                setActionState(binding.ivRefundSuccess, binding.tvRefundSuccess, 0);

                //btn
                binding.clBottomDo.setVisibility(View.VISIBLE);
                binding.btnRight.setVisibility(View.VISIBLE);
                binding.btnReapply.setVisibility(View.GONE);
                break;
            // Status 1 splits on type: refund only puts the refund step as current and hides the
            // buttons, while return-and-refund makes the return step current.
            case 1:
                if (detailBean.getType() == 1) {//仅退款
                    titleBinding.tvTitleTitle.setText(getString(R.string.refunding));
                    setActionState(binding.ivMerchant, binding.tvProgressMerchant, 2);
                    setActionState(binding.ivReturn, binding.tvProgressReturn, 2);
                    setActionState(binding.ivRefund, binding.tvRefund, 1);
                    setActionState(binding.ivRefundSuccess, binding.tvRefundSuccess, 0);
                    //btn
                    binding.clBottomDo.setVisibility(View.GONE);

                } else {//退货退款
                    titleBinding.tvTitleTitle.setText(getString(R.string.str_return_return));

                    setActionState(binding.ivMerchant, binding.tvProgressMerchant, 2);
                    setActionState(binding.ivReturn, binding.tvProgressReturn, 1);
                    setActionState(binding.ivRefund, binding.tvRefund, 0);
                    setActionState(binding.ivRefundSuccess, binding.tvRefundSuccess, 0);

                    binding.clReturnCode.setVisibility(View.VISIBLE);
                    // Inside case 1 the status is 1, so this branch runs: it shows the return
                    // address and makes the action link open courier-number entry.
                    if (detailBean.getStatus() == 1) {
                        binding.clReturnTagInfos.setVisibility(View.VISIBLE);

                        binding.tvAddresseeNamePhone.setText(getString(R.string.str_name_phone, detailBean.getContractName(),
                                CommonUtil.formatPhone(detailBean.getContractMobile())));
                        binding.tvAddresseeAddress.setText(detailBean.getContractAddress());
                        binding.tvReturnCode.setText(getString(R.string.str_str_return_code_k));
                        binding.tvReturnCodeDo.setSelected(true);
                        binding.tvReturnCodeDo.setEnabled(true);
                        binding.tvReturnCodeDo.setText(getString(R.string.str_input_courier_number));
                    } else {
                        binding.tvReturnCode.setText(getString(R.string.str_return_code));
                        binding.etReturnCode.setEnabled(false);
                        binding.etReturnCode.setText(detailBean.getRefundDeliveryNo());

                        binding.tvReturnCodeDo.setSelected(false);
                        binding.tvReturnCodeDo.setEnabled(true);
                        binding.tvReturnCodeDo.setText(getString(R.string.view_logistics));
                    }


                    //btn
                    binding.clBottomDo.setVisibility(View.VISIBLE);
                    binding.btnRight.setVisibility(View.VISIBLE);
                    binding.btnReapply.setVisibility(View.GONE);
                }
                break;
            case 2:
                titleBinding.tvTitleTitle.setText(getString(R.string.str_return_return));

                setActionState(binding.ivMerchant, binding.tvProgressMerchant, 2);
                setActionState(binding.ivReturn, binding.tvProgressReturn, 1);
                setActionState(binding.ivRefund, binding.tvRefund, 0);
                setActionState(binding.ivRefundSuccess, binding.tvRefundSuccess, 0);

                binding.clReturnCode.setVisibility(View.VISIBLE);
                // Inside case 2 the status is 2, so the else branch runs: the stored return number
                // is shown read-only and the link opens logistics.
                if (detailBean.getStatus() == 1) {
                    binding.clReturnTagInfos.setVisibility(View.VISIBLE);

                    binding.tvAddresseeNamePhone.setText(getString(R.string.str_name_phone, detailBean.getContractName(),
                            CommonUtil.formatPhone(detailBean.getContractMobile())));
                    binding.tvAddresseeAddress.setText(detailBean.getContractAddress());
                    binding.tvReturnCode.setText(getString(R.string.str_str_return_code_k));
                    binding.tvReturnCodeDo.setSelected(true);
                    binding.tvReturnCodeDo.setEnabled(true);
                    binding.tvReturnCodeDo.setText(getString(R.string.str_input_courier_number));
                } else {
                    binding.tvReturnCode.setText(getString(R.string.str_return_code));
                    binding.etReturnCode.setEnabled(false);
                    binding.etReturnCode.setText(detailBean.getRefundDeliveryNo());

                    binding.tvReturnCodeDo.setSelected(false);
                    binding.tvReturnCodeDo.setEnabled(true);
                    binding.tvReturnCodeDo.setText(getString(R.string.view_logistics));
                }

                //btn
                binding.clBottomDo.setVisibility(View.VISIBLE);
                binding.btnRight.setVisibility(View.VISIBLE);
                binding.btnReapply.setVisibility(View.GONE);

                break;
            case 3:
                titleBinding.tvTitleTitle.setText(getString(R.string.str_refund_fail));

                setActionState(binding.ivMerchant, binding.tvProgressMerchant, 2);
                setActionState(binding.ivReturn, binding.tvProgressReturn, 2);
                setActionState(binding.ivRefund, binding.tvRefund, 2);
                // State 3 marks the last step as failed and swaps its label to the failure text.
                setActionState(binding.ivRefundSuccess, binding.tvRefundSuccess, 3);

                binding.clFailReason.setVisibility(View.VISIBLE);
                binding.tvFailReasonV.setText(detailBean.getRefuseReason());
                binding.tvFailReasonTime.setText(detailBean.getRefuseTime());

                //btn
                binding.clBottomDo.setVisibility(View.VISIBLE);
                binding.btnRight.setVisibility(View.GONE);
                binding.btnReapply.setVisibility(View.VISIBLE);

                // The refusal time is also shown as the finish time.
                binding.clFinishTime.setVisibility(View.VISIBLE);
                binding.tvFinishTimeV.setText(detailBean.getRefuseTime());
                break;
            case 4:
                titleBinding.tvTitleTitle.setText(getString(R.string.refunding));
                setActionState(binding.ivMerchant, binding.tvProgressMerchant, 2);
                setActionState(binding.ivReturn, binding.tvProgressReturn, 2);
                setActionState(binding.ivRefund, binding.tvRefund, 1);
                setActionState(binding.ivRefundSuccess, binding.tvRefundSuccess, 0);

                //btn
                binding.clBottomDo.setVisibility(View.GONE);
                break;
            case 5:
                titleBinding.tvTitleTitle.setText(getString(R.string.str_refund_success));

                setActionState(binding.ivMerchant, binding.tvProgressMerchant, 2);
                setActionState(binding.ivReturn, binding.tvProgressReturn, 2);
                setActionState(binding.ivRefund, binding.tvRefund, 2);
                setActionState(binding.ivRefundSuccess, binding.tvRefundSuccess, 1);

                //btn
                binding.clBottomDo.setVisibility(View.GONE);

                binding.clFinishTime.setVisibility(View.VISIBLE);
                binding.tvFinishTimeV.setText(detailBean.getSuccessTime());
                break;

            // Statuses 6 and 7 set only the title and the cancel time; step states and bottom
            // buttons keep whatever they had before.
            case 6:
            case 7:
                titleBinding.tvTitleTitle.setText(getString(R.string.str_after_sale_cancel));

                binding.tvCanleTimeTop.setText(getString(R.string.str_cancel_time_with_smbol, detailBean.getRefundCancelTime()));
                break;
        }

        // The goods fields read getOrderProduct for every status, so the response must carry an
        // order product.
        ImageLoader.with(this).load(detailBean.getOrderProduct().getThumb()).into(goodsBinding.circleImage);
        goodsBinding.tvTitleGoods.setText(detailBean.getOrderProduct().getProductName());
        // When the spec is empty the sku text is left as it was, not cleared.
        if (!TextUtils.isEmpty(detailBean.getOrderProduct().getNewSpec())) {
            goodsBinding.tvSku.setText(detailBean.getOrderProduct().getNewSpec());
        }
        goodsBinding.tvCount.setText(getString(R.string.order_count, detailBean.getOrderProduct().getNum()));
        goodsBinding.tvIncludePrice.setText(getString(R.string.order_price_without_space, CommonUtil.toPriceString(detailBean.getOrderProduct().getRealPrice())));
        binding.tvRefundMoneyV.setText(getString(R.string.order_price_without_space, CommonUtil.toPriceString(detailBean.getRefundMoney())));


        binding.tvRefundReasonV.setText(detailBean.getReason());

        if (TextUtils.isEmpty(detailBean.getReasonRemark())) {
            binding.clRefundDes.setVisibility(View.GONE);
        } else {
            binding.clRefundDes.setVisibility(View.VISIBLE);
            binding.tvRefundDesV.setText(detailBean.getReasonRemark());
        }

        binding.tvRefundTypeV.setText(getString(detailBean.getType() == 1 ? R.string.str_refund_only : R.string.str_return_refund));
        binding.tvApplyTimeV.setText(detailBean.getCreateTime());
        binding.tvRefundCodeV.setText(detailBean.getRefundNo());


        // The return info block appears only when a contract address exists, whatever the status.
        if (TextUtils.isEmpty(detailBean.getContractAddress())) {
            binding.clReturnInfo.setVisibility(View.GONE);
        } else {
            binding.clReturnInfo.setVisibility(View.VISIBLE);
            binding.tvReturnInfoV.setText(getString(R.string.receiving_info_v, detailBean.getContractName(), detailBean.getContractMobile(), detailBean.getContractAddress()));
        }

        // The courier number row shows only once a return delivery number exists.
        if (TextUtils.isEmpty(detailBean.getRefundDeliveryNo())) {
            binding.clCourierNumber.setVisibility(View.GONE);
        } else {
            binding.clCourierNumber.setVisibility(View.VISIBLE);
            binding.tvCourierNumberV.setText(detailBean.getRefundDeliveryNo());
        }

    }

    /**
     * Encodes a progress step's state in the selected and enabled flags of its icon and the
     * selected flag of its label. For example, state 2 gives an enabled but unselected icon, and
     * state 3 a selected but disabled one. Only the refund-success label changes text: state 3
     * sets the failure text and every other state restores the success text, so a reload after a
     * failure resets it.
     */
    private void setActionState(ImageView iv, TextView tv, int state) {

        //0-未到达，1-当前步骤，2-已完成，3-失败

        switch (state) {
            case 0:
                iv.setSelected(false);
                iv.setEnabled(false);
                tv.setSelected(false);
                if (tv.getId() == R.id.tv_refund_success)
                    tv.setText(getString(R.string.str_refund_success));
                break;
            case 1:
                iv.setSelected(true);
                iv.setEnabled(true);
                tv.setSelected(true);
                if (tv.getId() == R.id.tv_refund_success)
                    tv.setText(getString(R.string.str_refund_success));
                break;
            case 2:
                iv.setSelected(false);
                iv.setEnabled(true);
                tv.setSelected(false);
                if (tv.getId() == R.id.tv_refund_success)
                    tv.setText(getString(R.string.str_refund_success));
                break;
            case 3:
                iv.setSelected(true);
                iv.setEnabled(false);
                tv.setSelected(true);
                if (tv.getId() == R.id.tv_refund_success)
                    tv.setText(getString(R.string.str_refund_fail));
                break;
        }

    }

    /**
     * Asks the server to cancel this refund, sending its id as the refundId field of the body. On
     * success it posts a MessageEvent with the refund-changed flag for other subscribers,
     * dismisses the prompt, shows the server message and closes this screen. On failure it only
     * hides the loading dialog and shows the message.
     */
    private void submitRefund() {
        HashMap params = new HashMap<>();
        params.put("refundId", detailBean.getId());
        showLoadingDialog();
        ApiClient.getRetrofit().create(StoreApi.class)
                .cancelRefund(ApiClient.toRequestBody(params))
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(BaseNetResponse<String> baseNetResponse, String data) {

                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setRefundChanged(true);
                        EventBus.getDefault().post(messageEvent);

                        hideLoadingDialog();
                        if (null != cancelDialog) {
                            cancelDialog.dismiss();
                        }
                        CommonUtil.showLongToast(baseNetResponse.getMessage());
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(message);
                    }
                });
    }

    /**
     * The dialog is built once. Its right button submits the cancel, and its left button adds no
     * action of its own. The title is set after show on every call.
     */
    private void showCancelDialog() {
        if (null == cancelDialog) {
            cancelDialog = new PromptDialog(this) {
                @Override
                public void onRightClick() {
                    submitRefund();
                }

                @Override
                public void onLeftClick() {

                }
            };
        }
        cancelDialog.show();
        cancelDialog.setTitleAndContent(getString(R.string.str_cancel_after_sale), null);
    }


    /**
     * Packs this refund's order and product into an ItemBean for the apply screen by reusing its
     * generic fields. name carries the order id, url the product id, code the sku id and sortOrder
     * the quantity. summary holds the spec, avatar the product name, remark and address the unit
     * and real prices, phone the paid amount, coverUrl the thumbnail and total the product status.
     */
    private void reapplyAfterSale() {

        ItemBean itemBean = new ItemBean();
        itemBean.setName(detailBean.getOrderId());
        itemBean.setUrl(detailBean.getOrderProduct().getProductId());
        itemBean.setCode(detailBean.getOrderProduct().getSkuProductId());
        itemBean.setSortOrder(detailBean.getOrderProduct().getNum());
        itemBean.setSummary(detailBean.getOrderProduct().getNewSpec());
        itemBean.setAvatar(detailBean.getOrderProduct().getProductName());
        itemBean.setRemark(detailBean.getOrderProduct().getPrice());
        itemBean.setAddress(detailBean.getOrderProduct().getRealPrice());
        itemBean.setPhone(detailBean.getOrderPayMoney());
        itemBean.setCoverUrl(detailBean.getOrderProduct().getThumb());
        itemBean.setTotal(detailBean.getProductStatus());

        ActivityNavigator.openApplyAfterSale(this, false, 0, itemBean);
    }
}
