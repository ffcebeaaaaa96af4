/*
 * Lists withdrawal records page by page in a pull-to-refresh list and opens a record's detail
 * screen on tap. loadRecords is the single request path: the initial load and refresh reset
 * pageNum to 1, while load-more advances it first. The response either replaces the list (page 1)
 * or appends to it. pageNum and totalPages are shared between the callbacks and onLoadMore, which
 * compares them to decide whether another page exists. dataList and adapter are created in
 * initListener, so that has to happen before any response arrives.
 */
package com.zalnono.mystore.activitys.commissions;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.util.CommonUtil;
import app.navigation.ActivityNavigator;
import app.modules.store.net.ApiClient;
import app.modules.store.net.api.StoreApi;
import app.modules.store.net.callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.WithdrawalRecordBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.WithdrawalRecordAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityWithdrawalRecordBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录列表
 */

public class WithdrawalRecordActivity extends BaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener {
    public ActivityWithdrawalRecordBinding binding;

    public WithdrawalRecordAdapter adapter;
    /**
     * This is the list object handed to the adapter. The response callback mutates it, then calls
     * notifyDataSetChanged.
     */
    public List<WithdrawalRecordBean.DataBean> dataList;

    /**
     * The one-based page to request, overwritten by the page number the server returns.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * Starts at 1, so a load-more before the first response finds pageNum 1 >= 1 and reports no
     * more data.
     */
    public int totalPages = 1;

    @Override public void initData() {
        super.initData();

        loadRecords(true, true);
    }

    @Override public void initListener() {
        super.initListener();

        titleBinding.tvTitleTitle.setText(getString(R.string.str_withdrawal_record_list));

        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvOrder.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_commission_flow_divider));
        binding.rvOrder.addItemDecoration(divider);
        dataList = new ArrayList<>();
        adapter = new WithdrawalRecordAdapter(dataList);
        adapter.setOnItemClickListener(this);
        binding.rvOrder.setAdapter(adapter);

        titleBinding.ivTitleBack.setOnClickListener(this);
    }

    @Override public void initView() {
        binding = ActivityWithdrawalRecordBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());

        setContentView(binding.getRoot());
    }

    @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is taken from the clicked adapter's data, and only its id is passed on to the
        // detail screen.
        WithdrawalRecordBean.DataBean dataBean = (WithdrawalRecordBean.DataBean) adapter.getData().get(position);

        ActivityNavigator.openWithdrawalDetail(this, false, 0, dataBean.getId());
    }

    /**
     * isInit resets to page 1 and tells the failure path not to roll pageNum back. showDialog is
     * true only from initData; refresh and load-more gestures pass false.
     */
    private void loadRecords(boolean isInit, boolean showDialog) {
        if (isInit) {
            pageNum = 1;
        }

        if (showDialog) {
            showLoadingDialog();
        }

        ApiClient.getRetrofit().create(StoreApi.class)
                .getWithdrawalRecordList(pageNum, pageSize)
                .enqueue(new ResponseCallback<WithdrawalRecordBean>() {
                    @Override public void onSuccess(BaseNetResponse<WithdrawalRecordBean> response, WithdrawalRecordBean data) {
                        hideLoadingDialog();

                        // The server's page number, not the requested one, decides between
                        // clearing and appending. A reply for page 1 drops the old rows, so a
                        // refresh replaces the list instead of duplicating it.
                        pageNum = data.getPage();
                        totalPages = data.getTotal_pages();

                        if (pageNum == 1) {
                            binding.refreshLayout.finishRefresh(true);
                            dataList.clear();
                        } else {
                            binding.refreshLayout.finishLoadMore(true);
                        }

                        // A null or empty page adds nothing but still notifies the adapter, so a
                        // refresh that returns no records leaves an empty list.
                        if (data.getData() != null && data.getData().size() > 0) {
                            dataList.addAll(data.getData());
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override public void onFailure(String message) {
                        hideLoadingDialog();
                        // Load-more bumped pageNum before calling, so a failed page is rolled
                        // back. For example, pageNum 3 returns to 2, and the next load-more
                        // retries page 3. Init loads keep 1.
                        if (!isInit) {
                            pageNum--;
                        }
                        // Both finish calls are made because the callback does not track which
                        // gesture started the request.
                        binding.refreshLayout.finishLoadMore(false);
                        binding.refreshLayout.finishRefresh(false);

                        CommonUtil.showLongToast(message);
                    }
                });
    }

    /*
     * 列表下拉刷新
     */
    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRecords(true, false);
    }

    /*
     * 列表上拉加载更多
     */
    @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after page 3 of 3, pageNum 3 >= totalPages 3, so no request is sent. The
        // footer finishes after 2000 ms with success and the no-more-data flag set.
        if (pageNum >= totalPages) {
            refreshLayout.finishLoadMore(2000, true, true);
        } else {
            pageNum++;
            loadRecords(false, false);
        }
    }

}
