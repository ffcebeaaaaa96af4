/*
 * Shows shipping tracking either for an order or for an after-sale refund, chosen by whether the
 * refundId extra is empty. Each loader fills trackItems with one address row built here, followed
 * by the tracking entries parsed from a JSON string in the response, and also fills the company
 * and courier number views. In refund mode, the right title icon opens a screen for editing the
 * courier number, and the new number comes back through onActivityResult. The displayed company
 * and number, refundId and deliveryType are what that edit screen receives.
 */
package com.zalnono.mystore.activitys.orders;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnono.common.public_beans.AfterSaleDetailBean;
import com.zalnono.common.public_beans.AfterSaleDetailRefundDeliveryBean;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.ExpressInfoBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.LogisticsInfosAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityLogisticsInfosBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import app.common.util.CommonUtil;
import app.core.common.util.GsonUtil;
import app.navigation.ActivityNavigator;
import app.core.store.network.ApiClient;
import app.core.store.network.api.ApiService;
import app.core.store.network.callback.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 物流信息
 */
public class LogisticsInfosActivity extends BaseActivity {

    public ActivityLogisticsInfosBinding binding;
    public List<AfterSaleDetailRefundDeliveryBean.ListBean> trackItems;
    public LogisticsInfosAdapter adapter;
    public String refundId;
    /**
     * A synthetic first row that carries the masked address remark and, in order mode, a status
     * copied from the tracking data.
     */
    public AfterSaleDetailRefundDeliveryBean.ListBean addressItem;
    public AfterSaleDetailRefundDeliveryBean deliveryDetail;
    /**
     * Stays -1 until a refund detail sets it, so opening the edit screen before the load finishes
     * passes -1.
     */
    public int deliveryType = -1;
    /**
     * Falls back to 1 when the orderType extra is absent, and is sent to getExpressInfo.
     */
    public int orderType = 1;

    @Override
    public void initView() {
        binding = ActivityLogisticsInfosBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    /**
     * Loading starts in initListener instead, after the adapter and trackItems exist, because the
     * callbacks write into them.
     */
    @Override
    public void initData() {
        super.initData();


    }

    @Override
    public void initListener() {
        super.initListener();
        orderType = getIntent().getIntExtra("orderType",1);
        titleBinding.tvTitleTitle.setText(getText(R.string.str_logistics_information));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rv.setLayoutManager(layoutManager);
        trackItems = new ArrayList<>();
        adapter = new LogisticsInfosAdapter(trackItems,this);
        binding.rv.setAdapter(adapter);

        refundId = getIntent().getStringExtra("refundId");

        // A null or empty refundId selects order mode. There the right icon is INVISIBLE, so it
        // keeps its place in the title bar but neither shows nor takes taps.
        if(TextUtils.isEmpty(refundId)){
            titleBinding.ivTitleRight.setVisibility(View.INVISIBLE);
            loadOrderLogistics();
        }else {
            titleBinding.ivTitleRight.setVisibility(View.VISIBLE);
            titleBinding.ivTitleRight.setImageResource(R.mipmap.ic_edit_title);
            loadRefundLogistics();
        }
        titleBinding.ivTitleBack.setOnClickListener(this);
        titleBinding.ivTitleRight.setOnClickListener(this);
        binding.ivCopy.setOnClickListener(this);
    }

    private void loadRefundLogistics(){
        showLoadingDialog();
        ApiClient.getInstance().create(ApiService.class).getAfterSaleDetail(getIntent().getStringExtra("refundId"))
                .enqueue(new ApiCallback<AfterSaleDetailBean>() {
                    @Override
                    public void onSuccess(BaseNetResponse<AfterSaleDetailBean> response, AfterSaleDetailBean data) {
                        hideLoadingDialog();
                        // The block is best-effort: an exception stops it where it happens and
                        // keeps whatever rows were already added, and the adapter refresh after
                        // the catch still runs.
                        try {
                            addressItem = new AfterSaleDetailRefundDeliveryBean.ListBean();
                            addressItem.setRemark(getString(R.string.str_receiving_address_with_symbol,
                                    data.getContractAddress()+"  "+CommonUtil.maskMiddle(data.getContractMobile())));
                            trackItems.clear();
                            trackItems.add(addressItem);
                            binding.tvCompanyV.setText(data.getRefundDeliveryCom());
                            deliveryType = data.getRefundDeliveryType();
                            binding.tvCourierNumberV.setText(data.getRefundDeliveryNo());
                            // The delivery detail arrives as a JSON string inside the response and
                            // is parsed into its own bean here.
                            deliveryDetail = GsonUtil.getInstance().getGson().fromJson(data.getRefundDeliveryDetail(),AfterSaleDetailRefundDeliveryBean.class);
                            if(deliveryDetail.getList()!= null&& deliveryDetail.getList().size()>0){
                                // Refund entries are reversed in place before being appended, so
                                // entries A, B, C appear as address, C, B, A. The order path below
                                // appends them in the order received.
                                Collections.reverse(deliveryDetail.getList());
                                trackItems.addAll(deliveryDetail.getList());
                            }
                        }catch (Exception ignored){
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(msg);
                    }
                });
    }

    private void loadOrderLogistics(){
        showLoadingDialog();
        ApiClient.getInstance().create(ApiService.class).getExpressInfo(getIntent().getStringExtra("orderId"),orderType)
                .enqueue(new ApiCallback<ExpressInfoBean>() {
                    @Override
                    public void onSuccess(BaseNetResponse<ExpressInfoBean> response, ExpressInfoBean data) {
                        hideLoadingDialog();
                        try {

                            addressItem = new AfterSaleDetailRefundDeliveryBean.ListBean();
                            deliveryDetail = GsonUtil.getInstance().getGson().fromJson(data.getExpressDetail(),AfterSaleDetailRefundDeliveryBean.class);
                            if(deliveryDetail.getList()!= null&& deliveryDetail.getList().size()>0){
                                // In order mode the address row takes the status of the first
                                // parsed tracking entry.
                                AfterSaleDetailRefundDeliveryBean.ListBean first = deliveryDetail.getList().get(0);
                                addressItem.setStatus(first.getStatus());
                            }
                            // Status "3" maps to signed_in, "0" to order_placed and "2" to
                            // shipped. Any other value, such as "1", shows in_transit.
                            if(data.getStatus().equals("3")){
                                binding.tvStatus.setText(getResources().getString(R.string.signed_in));
                            }else if(data.getStatus().equals("0")){
                                binding.tvStatus.setText(getResources().getString(R.string.order_placed));
                            }else if(data.getStatus().equals("2")){
                                binding.tvStatus.setText(getResources().getString(R.string.shipped));
                            }else{
                                binding.tvStatus.setText(getResources().getString(R.string.in_transit));
                            }

                            addressItem.setRemark(getString(R.string.str_receiving_address_with_symbol,
                                    data.getMemberAddress()+"  "+CommonUtil.maskMiddle(data.getMemberMobile())));
                            // The list is cleared and the address row added first, so that row is
                            // always at position 0 when anything is shown.
                            trackItems.clear();
                            trackItems.add(addressItem);
                            binding.tvCompanyV.setText(data.getCom());
                            binding.tvCourierNumberV.setText(data.getExpressNo());

                            if(deliveryDetail.getList()!= null&& deliveryDetail.getList().size()>0){
                                trackItems.addAll(deliveryDetail.getList());
                            }
                        }catch (Exception ignored){}
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(msg);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 100 with resultCode 200 and non-null data updates the courier number
        // view. Any other result leaves it unchanged.
        if(requestCode == 100&&resultCode == 200){
            if(data!=null){
                binding.tvCourierNumberV.setText(data.getStringExtra("expressOrderNo"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.iv_title_right){
            // The edit screen receives the currently displayed number and company, so after an
            // edit returns, a second edit starts from the updated number.
            ActivityNavigator.openModifyExpressOrderNo(this,true,binding.tvCourierNumberV.getText().toString(),binding.tvCompanyV.getText().toString(),refundId,deliveryType);
        }else if(v.getId()==R.id.iv_copy){
            // Copies whatever number the view currently shows, including one replaced through
            // onActivityResult.
            CommonUtil.copyToClipboard(binding.tvCourierNumberV.getText().toString(),this);
        }
    }
}
