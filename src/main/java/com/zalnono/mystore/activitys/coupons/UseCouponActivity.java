/*
 * Lets the user pick a coupon for a purchase and returns the choice to the calling screen.
 * initData asks the server for available and unavailable coupons using the productId and
 * totalMoney extras. initListener builds both lists and their adapters, and the network callback
 * then refills those backing lists in place. A coupon passed in as availCouponBean is preselected
 * before any data arrives. Confirming either returns at once or, for a selected coupon whose
 * getIsReceive() is 2, first claims it through receiveCoupon and returns only if that succeeds.
 */
package com.zalnono.mystore.activitys.coupons;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.UseCouponBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.UseCouponAdapter;
import com.zalnono.mystore.adapters.UseCouponUnavailAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.customview.ProhibitScrollLinearLayoutManager;
import com.zalnono.mystore.databinding.ActivityUseCouponBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import app.common.util.CommonUtil;
import app.core.store.network.ApiClient;
import app.core.store.network.api.ApiService;
import app.core.store.network.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class UseCouponActivity extends BaseActivity implements OnItemClickListener {

    public ActivityUseCouponBinding binding;
    public ProhibitScrollLinearLayoutManager availLayoutManager;
    /**
     * The coupon lists are shared by reference with their adapters, so they are cleared and
     * refilled rather than replaced.
     */
    public List<UseCouponBean.AvailCouponsBean> availCoupons;
    public UseCouponAdapter availAdapter;
    public ProhibitScrollLinearLayoutManager unavailLayoutManager;
    public List<UseCouponBean.UnavailCouponsBean> unavailCoupons;
    public UseCouponUnavailAdapter unavailAdapter;

    @Override
    public void initData() {
        super.initData();
        showLoadingDialog();
        // The callback writes into availCoupons and unavailCoupons, which initListener creates, so
        // those lists must exist by the time the response arrives.
        ApiClient.getInstance().create(ApiService.class).getUseCouponData(getIntent().getStringExtra("productId"),
                getIntent().getStringExtra("totalMoney")).enqueue(new ApiCallback<UseCouponBean>() {
            @Override
            public void onSuccess(BaseNetResponse<UseCouponBean> response, UseCouponBean data) {
                hideLoadingDialog();
                // A null or empty available list leaves the current rows as they are instead of
                // clearing them.
                if(data.getAvail_coupons()!=null&&data.getAvail_coupons().size()>0) {
                    availCoupons.clear();
                    availCoupons.addAll(data.getAvail_coupons());
                    availAdapter.notifyDataSetChanged();
                }
                // Unavailable coupons start collapsed: clOpen shows their count and rvUnavail
                // stays hidden until clOpen is tapped. With none, the header is hidden entirely.
                if(data.getUnavail_coupons()!=null&&data.getUnavail_coupons().size()>0) {
                    binding.clOpen.setVisibility(View.VISIBLE);
                    binding.rvUnavail.setVisibility(View.GONE);
                    binding.tvOpen.setText(getString(R.string.str_unavailable_coupons,data.getUnavail_coupons().size()));
                    unavailCoupons.clear();
                    unavailCoupons.addAll(data.getUnavail_coupons());
                    unavailAdapter.notifyDataSetChanged();
                }else{
                    binding.clOpen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure both lists keep their previous contents and only the message is
                // shown.
                hideLoadingDialog();
                CommonUtil.showLongToast(msg);
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_use_coupon));

        availLayoutManager = new ProhibitScrollLinearLayoutManager(this);
        binding.rv.setLayoutManager(availLayoutManager);
        DividerItemDecoration availDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        availDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_order_divider));
        binding.rv.addItemDecoration(availDividerItemDecoration);
        availCoupons = new ArrayList<>();
        availAdapter = new UseCouponAdapter(availCoupons);
        // If the caller passed a previous choice, it is marked as selected before any rows are
        // loaded.
        if(getIntent().getSerializableExtra("availCouponBean")!=null){
            availAdapter.toggleCoupon((UseCouponBean.AvailCouponsBean) getIntent().getSerializableExtra("availCouponBean"));
        }
        availAdapter.setOnItemClickListener(this);
        binding.rv.setAdapter(availAdapter);

        // The unavailable list gets the same layout and divider but no item click listener, so
        // tapping an unavailable coupon never changes the selection.
        unavailLayoutManager = new ProhibitScrollLinearLayoutManager(this);
        binding.rvUnavail.setLayoutManager(unavailLayoutManager);
        DividerItemDecoration unavailDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        unavailDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_order_divider));
        binding.rvUnavail.addItemDecoration(unavailDividerItemDecoration);
        unavailCoupons = new ArrayList<>();
        unavailAdapter = new UseCouponUnavailAdapter(unavailCoupons);
        binding.rvUnavail.setAdapter(unavailAdapter);

        titleBinding.ivTitleBack.setOnClickListener(this);
        binding.clOpen.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding =  ActivityUseCouponBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Expanding is one-way: the header is hidden and nothing here shows it again unless a new
        // response arrives.
        if(v.getId()==R.id.cl_open){
            binding.rvUnavail.setVisibility(View.VISIBLE);
            binding.clOpen.setVisibility(View.GONE);
        }else if(v.getId()==R.id.btn_confirm){
            //如果选中了可用优惠券，则使用该优惠券，否则不使用优惠券
            UseCouponBean.AvailCouponsBean selectedCoupon = availAdapter.getSelectedCoupon();
            // There are three outcomes. With no selection, the result carries no coupon. A
            // selected coupon whose getIsReceive() is 2 is claimed first. Any other selected
            // coupon is returned directly.
            if(selectedCoupon!=null){
                if(selectedCoupon.getIsReceive()==2){
                    receiveAndUseCoupon(String.valueOf(selectedCoupon.getId()));
                }else{
                    returnResult();
                }
            }else{
                //不用优惠券也返回
                returnResult();
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The tapped row's coupon is handed to toggleCoupon, and getSelectedCoupon later reports
        // the outcome.
        availAdapter.toggleCoupon((UseCouponBean.AvailCouponsBean) adapter.getData().get(position));
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The extra is added only when a coupon is selected, so the caller reads a missing
        // availCouponBean as using no coupon.
        if(availAdapter.getSelectedCoupon()!=null) {
            intent.putExtra("availCouponBean",
                    availAdapter.getSelectedCoupon());
        }
        // The same result code 204 is used whether or not a coupon was chosen.
        setResult(204,intent);
        finish();
    }

    /**
     * No loading dialog is shown here. On failure only a toast appears and the screen stays open,
     * so the user can confirm again.
     */
    private void receiveAndUseCoupon(String couponId){
        ApiClient.getInstance().create(ApiService.class).receiveCoupon(couponId).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(BaseNetResponse<Object> response, Object data) {
                CommonUtil.showLongToast("已领取并使用优惠券");
                UseCouponActivity.this.returnResult();
            }

            @Override
            public void onFailure(String msg) {
                CommonUtil.showLongToast(msg);

            }
        });
    }
}
