/*
 * Lists the user's coupons for one status in pages of ten, loaded by pull-to-refresh and
 * load-more, and lets a tapped coupon be opened or closed after a confirm dialog. initView must
 * run before initData, because autoRefresh triggers onRefresh, and the callback fills the coupons
 * list that the adapter shares. A tap stores the coupon in selectedCoupon, and confirming posts a
 * new type for it. On an HTTP success the new type is written into the coupon, so its next tap
 * shows the other dialog.
 */
package com.zalnono.mystore.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.SDCouponsPageResp;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.SDMyStatusCouponAdapater;
import com.zalnono.mystore.bases.BaseFragment;
import com.zalnono.mystore.databinding.FragmentMyCouponsBinding;
import com.zalnono.ui.alert.SDCustomAlertDialog;

import app.common2.ToastUtils;
import app.common.util.CommonUtil;
import com.core.store.net.ApiClient;
import com.core.store.net.api.StoreApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCouponFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        SDMyStatusCouponAdapater.OnCouponClickListener, SDCustomAlertDialog.SDCustomAlertClickListener {

    public FragmentMyCouponsBinding binding;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ClassicsHeader header;
    public ClassicsFooter footer;

    public List<SDCouponsPageResp.SDNewCouponsBean> coupons;
    public SDMyStatusCouponAdapater adapter;
    public SDCouponsPageResp.SDNewCouponsBean selectedCoupon;
    /**
     * Sent to the server as a string and also passed to the adapter.
     */
    public int status = 0;
    /**
     * Last page held in the list; load-more requests the page after it.
     */
    public int currentPage = 1;

    public MyCouponFragment(int status) {
        this.status = status;
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the refresh header and triggers onRefresh, which loads page 1. It needs
        // refreshLayout, which initView assigns.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        super.initView();

        // Views are looked up through getView(), so this needs the view that createView returned
        // to exist already.
        recyclerView = getView().findViewById(R.id.rv_order);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // This class implements both listener interfaces and is set as each.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        DividerItemDecoration did = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        did.setDrawable(getResources().getDrawable(R.drawable.shape_coupons_divider));
        recyclerView.addItemDecoration(did);

        coupons = new ArrayList<>();

        // Passes this fragment as the click listener so that taps reach onCouponClick.
        adapter = new SDMyStatusCouponAdapater(coupons, status, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentMyCouponsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadCoupons(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadCoupons(currentPage + 1);
    }

    private void loadCoupons(int page) {

        // Set before the request so the next load-more counts from the page last asked for; a
        // non-null response replaces it with the server's page, and a failed or empty response
        // restores the previous value.
        final int previousPage = currentPage;
        currentPage = page;

        ApiClient.getRetrofit().create(StoreApi.class).getCoupons(status + "", page, 10)
                .enqueue(new Callback<BaseNetResponse<SDCouponsPageResp>>() {
                    @Override
                    public void onResponse(Call<BaseNetResponse<SDCouponsPageResp>> call, Response<BaseNetResponse<SDCouponsPageResp>> response) {
                        // Retrofit gives a null body for a non-2xx reply, and data may be null
                        // inside a body. Both cases go to the restore branch below.
                        BaseNetResponse<SDCouponsPageResp> body = response.body();
                        SDCouponsPageResp resp = body != null ? body.getData() : null;
                        if (resp != null) {
                            currentPage = resp.getPage();
                            // A page 1 response replaces the whole list. getData() is expected to
                            // return a list here, even an empty one.
                            if (currentPage == 1) {
                                coupons.clear();
                                coupons.addAll(resp.getData());
                                refreshLayout.finishRefresh();
                            } else {
                                // An empty later page keeps currentPage on the last page that had
                                // rows, so the next load-more asks for the same page again.
                                // Example: with pages 1 and 2 loaded, load-more asks for page 3,
                                // and an empty page 3 sets currentPage back to 2.
                                if (resp.getData().size() == 0) {
                                    currentPage--;
                                } else {
                                    coupons.addAll(resp.getData());
                                }

                                refreshLayout.finishLoadMore();
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            currentPage = previousPage;
                            // No page came back, so the requested page decides which indicator to
                            // stop.
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNetResponse<SDCouponsPageResp>> call, Throwable t) {
                        // On a network or parsing failure this shows the error, restores the page
                        // and stops the indicator for this request so it does not keep spinning.
                        CommonUtil.showLongToast(t.getMessage());
                        currentPage = previousPage;
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onCouponClick(SDCouponsPageResp.SDNewCouponsBean coupon) {
        selectedCoupon = coupon;
        // Type 2 offers to open the coupon and uses this fragment as the listener, so confirming
        // runs onAlertClickForSure, which posts type 1. Any other type offers to close the coupon
        // and posts type 2 through the inline listener.
        if (coupon.getType() == 2) {
            SDCustomAlertDialog dialog = new SDCustomAlertDialog(requireContext(), R.style.custom_dialog,
                    requireContext().getString(R.string.str_open_coupon_title_for_alert),
                    requireContext().getString(R.string.str_open_coupon_detail_for_alert),
                    requireContext().getString(R.string.str_alert_sure_open),
                    MyCouponFragment.this,
                    requireContext().getString(R.string.str_alert_forget));
            dialog.show();
        } else {

            SDCustomAlertDialog dialog = new SDCustomAlertDialog(requireContext(),
                    R.style.custom_dialog, requireContext().getString(R.string.str_open_coupon_title_for_alert),
                    requireContext().getString(R.string.str_close_coupon_detail_for_alert),
                    requireContext().getString(R.string.str_alert_sure_close), new SDCustomAlertDialog.SDCustomAlertClickListener() {
                @Override
                public void onAlertClickForSure() {
                    // Reads selectedCoupon when the user confirms. That is the coupon tapped to
                    // open this dialog, unless another tap has replaced it.
                    postCouponStatus(selectedCoupon.getId(), 2);
                }

                @Override
                public void onAlertClickForCancel() {

                }
            },
                    requireContext().getString(R.string.str_alert_forget));
            dialog.show();
        }
    }

    @Override
    public void onAlertClickForSure() {
        // Posts type 1 for the coupon chosen in the type 2 branch of onCouponClick.
        postCouponStatus(selectedCoupon.getId(), 1);
    }

    @Override
    public void onAlertClickForCancel() {

    }

    private void postCouponStatus(String couponId, int type) {
        // Captured now because another tap can replace selectedCoupon before the response arrives.
        final SDCouponsPageResp.SDNewCouponsBean postedCoupon = selectedCoupon;
        ApiClient.getRetrofit().create(StoreApi.class)
                .updateCouponStatus(couponId, type).enqueue(new Callback<BaseNetResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseNetResponse<Object>> call, Response<BaseNetResponse<Object>> response) {
                if (response.isSuccessful()) {
                    // Type 1 gets the opened message, and any other value gets the closed one.
                    if (type == 1) {
                        ToastUtils.showToast("已开放优惠券，把店铺分享给朋友吧");
                    } else {
                        ToastUtils.showToast("已取消开放此优惠券");
                    }
                    // Updates the coupon that was selected when the request was posted and redraws,
                    // so the row shows the new type without reloading the page.
                    postedCoupon.setType(type);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseNetResponse<Object>> call, Throwable t) {
                // On failure the coupon keeps its old type, so the list stays as it was.
                CommonUtil.showLongToast(t.getMessage());
            }
        });
    }
}
