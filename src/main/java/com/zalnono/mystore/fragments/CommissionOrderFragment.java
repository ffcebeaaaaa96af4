/*
 * Shows one tab of commission orders as a paged list that the user can pull to refresh or scroll
 * to load more. The constructor fixes a status filter for the tab. loadOrders sends that filter
 * with currentPage and pageSize. Its callback takes the page number and page count from the
 * server, clears the shared orderList on page 1 and appends to it otherwise. currentPage is moved
 * before each request and put back if the request fails.
 */
package com.zalnono.mystore.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.CommissionOrderBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.CommissionOrderAdapter;
import com.zalnono.mystore.bases.BaseFragment;
import com.zalnono.mystore.databinding.FragmentOrderBinding;

import app.common.util.CommonUtil;
import com.core.store.net.ApiClient;
import com.core.store.net.api.StoreApi;
import com.core.store.net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class CommissionOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnItemClickListener {

    public FragmentOrderBinding binding;
    
    /**
     * Tab index passed to the constructor, where it is only used to choose statusFilter.
     */
    public int pageType = 0;
    public CommissionOrderAdapter adapter;
    
    public int currentPage = 1;
    public int pageSize = 20;
    public String statusFilter; // Filter for status
    /**
     * Page count from the last successful response. It starts at 1, so load-more stops at once
     * until the first page has arrived.
     */
    public int totalPages = 1;
    public List<CommissionOrderBean.DataBean> orderList;

    public CommissionOrderFragment(int position) {
        pageType = position;
        // Maps the tab index to the order status filter sent to the server
        switch (pageType) {
            case 4: statusFilter = "5"; break;
            case 3: statusFilter = "2,3,4"; break;
            case 2: statusFilter = "1"; break;
            case 1: statusFilter = "0"; break;
            default: statusFilter = ""; break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Only this first load shows the loading dialog; pull-to-refresh calls loadOrders with
        // false.
        loadOrders(true, true);
    }

    @Override
    public void initView() {
        super.initView();
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        binding.rvOrder.setLayoutManager(lm);
        DividerItemDecoration did = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        did.setDrawable(getResources().getDrawable(R.drawable.shape_order_divider));
        binding.rvOrder.addItemDecoration(did);
        
        // The adapter holds this same list, so the callback's clear and addAll followed by
        // notifyDataSetChanged update the rows. The callback needs this list and the adapter to
        // exist before a response arrives.
        orderList = new ArrayList<>();
        adapter = new CommissionOrderAdapter(orderList);
        
        binding.rvOrder.setAdapter(adapter);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentOrderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Once the last known page is loaded, no request is sent. The gesture ends after 2000 ms
        // and the list is marked as having no more data.
        if (currentPage >= totalPages) {
            refreshLayout.finishLoadMore(2000, true, true);
        } else {
            // The page is advanced before the request, and loadOrders undoes this if the request
            // fails.
            currentPage++;
            loadOrders(false, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadOrders(true, false);
    }



    private void loadOrders(boolean isRefresh, boolean isShowLoadingView) {

        if (isShowLoadingView) {
            showLoadingDialog();
        }

        // Page to restore on failure. Example: on page 3 of 5, load-more raises currentPage to 4
        // and this holds 3. A refresh from page 3 stores 3 and then requests page 1.
        final int previousPage = isRefresh ? currentPage : currentPage - 1;
        if (isRefresh) {
            currentPage = 1;
        }
        
        ApiClient.getRetrofit().create(StoreApi.class).getCommissionOrders(currentPage, pageSize, statusFilter).enqueue(new ApiCallback<CommissionOrderBean>() {
            @Override
            public void onSuccess(BaseNetResponse<CommissionOrderBean> response, CommissionOrderBean data) {

                hideLoadingDialog();

                // The server's page number, not the requested one, decides whether this response
                // is a refresh or an append.
                currentPage = data.getPage();
                totalPages = data.getTotal_pages();

                if (currentPage == 1) {
                    binding.refreshLayout.finishRefresh(true);
                    // Cleared before adding so a refresh replaces the rows instead of appending
                    // page 1 again.
                    orderList.clear();
                } else {
                    binding.refreshLayout.finishLoadMore(true);
                }

                if (data.getData() != null && data.getData().size() > 0) {
                    orderList.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                hideLoadingDialog();
                currentPage = previousPage;
                // Both indicators are stopped because this one failure path serves both refresh
                // and load-more.
                binding.refreshLayout.finishLoadMore(false);
                binding.refreshLayout.finishRefresh(false);
                
                CommonUtil.showLongToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }
}
