/*
 * Shows the user's receiving addresses in a paged list and, when started with the selectAddress
 * extra set, hands the tapped address back to the caller. initView creates the binding, and
 * initListener uses it to build the list, the adapter and the EventBus registration; initData then
 * requests the first page through loadData. loadData, onLoadMore and onRefresh share pageNo, which
 * each answer from the server overwrites, and the response callback fills the shared addressList
 * shown by the adapter. EventBus messages either reload the list or drop the row at
 * selectedPosition, and onDestroy nulls the list and adapter so that late responses stop early.
 */
package com.zalnono.mystore.activitys.transactions;

import android.content.Intent;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.util.CommonUtil;
import app.navigation.ActivityNavigator;
import app.core.store.network.ApiClient;
import app.core.store.network.api.ReceivingAddressApi;
import app.core.store.network.callback.NetCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.common.public_beans.ReceivingAddressBean;
import com.zalnono.common.public_beans.SDReceivingAddressPageBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.ReceivingAddressAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityReceivingAddressBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceivingAddressActivity extends BaseActivity implements OnItemClickListener, OnItemChildClickListener, OnRefreshLoadMoreListener {

    public ReceivingAddressAdapter adapter;
    public ActivityReceivingAddressBinding binding;
    public List<ReceivingAddressBean> addressList;
    /**
     * Index of the row whose child view was tapped last; a pay-success event removes the row at
     * this index.
     */
    public int selectedPosition = 0;
    /**
     * Page to request next: starts at 1, onLoadMore raises it, onRefresh resets it, and each
     * successful response replaces it with the page the server reports.
     */
    public int pageNo = 1;

    /**
     * Page 1 replaces the list, a later page is appended, and an empty later page rolls pageNo
     * back; the loading dialog is shown only for page 1.
     */
    private void loadData() {
        if (pageNo == 1) {
            showLoadingDialog();
        }

        ApiClient.getRetrofit().create(ReceivingAddressApi.class).getAddressPage(pageNo)
                .enqueue(new NetCallback<SDReceivingAddressPageBean>() {
                    @Override
                    public void onSuccess(BaseNetResponse<SDReceivingAddressPageBean> result, SDReceivingAddressPageBean data) {
                        // The screen was left before the answer came; onDestroy dropped the list.
                        if (adapter == null) return;
                        hideLoadingDialog();
                        // A null body or zero total pages means no addresses at all, so the list
                        // is emptied rather than left with stale rows.
                        if (data == null || data.getTotal_pages() == 0) {
                            CommonUtil.showLongToast(getString(R.string.net_no_data));
                            // No address is left, e.g. the last one was removed on another device.
                            addressList.clear();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (addressList == null) {
                            addressList = new ArrayList<>();
                        }
                        // The page number echoed by the server decides the branch, so a request
                        // for page 3 answered as page 1 replaces the list instead of appending.
                        pageNo = data.getPage();
                        if (pageNo == 1) {
                            addressList.clear();
                            addressList.addAll(data.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Past the end: onLoadMore moved pageNo from 2 to 3, page 3 came back
                            // empty, so pageNo returns to 2 and the footer is finished with
                            // no-more-data after a 2000 ms delay.
                            if (data.getData().size() == 0) {
                                pageNo--;
                                binding.refreshLayout.finishLoadMore(2000, true, true);
                            } else {
                                addressList.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        // Only hides the dialog and shows the error; pageNo keeps the value that
                        // was requested.
                        hideLoadingDialog();
                        CommonUtil.showLongToast(error);
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void initListener() {
        super.initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clearing the app bar outline removes its elevation shadow, while the collapsing title
        // keeps an outline that follows its bounds.
        binding.abl.setOutlineProvider(null);
        binding.ctlTitle.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setSupportActionBar(binding.toolbar);
        binding.ctlTitle.setTitle(getString(R.string.str_receiving_address));
        // Pull-to-refresh and load-more both start disabled; the listener set below handles them
        // once they are enabled.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvOrder.setLayoutManager(layoutManager);
        // The adapter keeps this same list instance, so loadData changes it in place and then
        // calls notifyDataSetChanged.
        addressList = new ArrayList<>();
        adapter = new ReceivingAddressAdapter(addressList);
        // Row taps are wired only in pick mode; otherwise only child views react, through
        // onItemChildClick.
        if (getIntent().getBooleanExtra("selectAddress", false)) {
            adapter.setOnItemClickListener(this);
        }
        adapter.setOnItemChildClickListener(this);
        binding.rvOrder.setAdapter(adapter);

        binding.ivTitleBack.setOnClickListener(this);
        binding.tvCreate.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityReceivingAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_create) {
            ActivityNavigator.openCreateReceivingAddress(this, false, 0, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (addressList != null) {
            addressList.clear();
        }
        addressList = null;
        adapter = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.isAddressChanged()) {
            loadData();
        } else if (event.isPaySuccess()) {
            addressList.remove(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position is kept for a later pay-success event, then the address screen opens with
        // the tapped bean passed in.
        selectedPosition = position;
        ActivityNavigator.openCreateReceivingAddress(this, false, 0, (ReceivingAddressBean) adapter.getData().get(selectedPosition));
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The launching intent is reused as the result: the chosen bean goes under addressBean
        // with result code 202, and the screen closes.
        Intent intent = getIntent();
        intent.putExtra("addressBean", addressList.get(position));
        setResult(202, intent);
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The step is undone inside loadData when the next page comes back empty.
        pageNo++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        loadData();
    }
}
