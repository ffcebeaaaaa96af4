/*
 * Shows one tab of the user's orders, paged from the server and filtered by a status code fixed at
 * creation, and turns taps on each order's buttons into pay, cancel, confirm-receipt, logistics,
 * after-sale or note-publishing actions. initView maps the order_status argument to statusFilter
 * and sets up the shared orders list and adapter, which loadOrders needs before it runs.
 * Pull-to-refresh, load-more, event-bus messages and every successful cancel, receive or publish
 * all reload through loadOrders, which owns page, totalPages and the contents of orders. The
 * tapped order is kept in selectedOrder so that later dialog and network callbacks know which
 * order to act on.
 */
package com.zalnono.mystore.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnono.common.bean.GoodsBean;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.common.public_beans.MyOrderBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.OrderAdapter;
import com.zalnono.mystore.bases.BaseFragment;
import com.zalnono.mystore.databinding.FragmentOrderBinding;
import com.zalnono.ui.QuickPubWindow;

import common.bean.ItemBean;
import app.common2.RouteConstants;
import app.common.util.CommonUtil;
import app.dialog.PromptDialog;
import app.navigation.ActivityNavigator;
import app.store.mall.net.ApiClient;
import app.store.mall.net.api.ApiService;
import app.store.mall.net.callback.ApiCallback;
import app.router.Router;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener, OnRefreshLoadMoreListener, QuickPubWindow.OnQuickPubListener {

    /**
     * Tab code read back from the arguments; 1 to 4 pick a server filter and any other value means
     * no filter.
     */
    public int orderStatus = 0;
    /**
     * One-based page of the last request; loadOrders replaces it with the page the server reports.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Page count from the last successful response; onLoadMore stops at this value.
     */
    public int totalPages = 1;
    /**
     * Comma-separated order status codes sent with every list request.
     */
    public String statusFilter;
    public FragmentOrderBinding binding;
    public QuickPubWindow quickPubWindow;
    /**
     * Built on first use and reused; set back to null after a successful action so the next tap
     * builds a fresh one.
     */
    public PromptDialog cancelDialog, receiveDialog;
    public OrderAdapter adapter;
    /**
     * The same list instance the adapter displays, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<MyOrderBean.DataBean> orders;
    public MyOrderBean.DataBean selectedOrder;

    /**
     * The status goes into the arguments bundle because the platform restores arguments when it
     * recreates the fragment, and initView reads it from there.
     */
    public static OrderFragment newInstance(int orderStatus) {
        Bundle args = new Bundle();
        args.putInt("order_status", orderStatus);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Publish callback from QuickPubWindow that opens the full editor instead of posting directly;
     * it passes the single goods item, the text and request code 102.
     */
    @Override
    public void goPublish(@NonNull GoodsBean goodsBean, @NonNull String content) {
        HashMap<String, Object> params = new HashMap<>();
        ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
        goodsBeans.add(goodsBean);
        params.put("ugc_content", content);
        params.put("orderNo", goodsBean.getOrderNo());
        params.put("page_from", "order");
        params.put("sign_goods_list", goodsBeans);
        Router.openForResult(RouteConstants.UGC_PUBLISH, requireActivity(), params, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code and result code pair reloads the first page.
        if (requestCode == 102 && resultCode == 100) {
            loadOrders(true, true);
        }
    }

    /**
     * Posts the note straight to the server with the one goods item, the text, no images and the
     * order number; the other numeric flags are sent as they stand.
     */
    @Override
    public void doPublish(@NonNull GoodsBean goodsBean, @NonNull String content) {
        HashMap<String, Object> params = new HashMap<>();
        ArrayList<Object> productParams = new ArrayList<>();
        productParams.add(goodsBean.buildUgcGoods());

        params.put("ugcGoods", productParams);
        params.put("content", content);
        params.put("ugcType", 0);
        params.put("hasGoods", 1);
        params.put("images", new ArrayList<String>());
        params.put("sources", 1);
        params.put("status", 1);
        params.put("huatiType", 1);
        params.put("orderNo", goodsBean.getOrderNo());
        showLoadingDialog();
        // The loading dialog shown just before is hidden in both callbacks.
        ApiClient.getRetrofit().create(ApiService.class).publishUgc(ApiClient.toRequestBody(params)).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(BaseNetResponse<Object> response, Object data) {
                hideLoadingDialog();
                loadOrders(true, true);
                CommonUtil.showLongToast("笔记发布成功");
            }

            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                CommonUtil.showLongToast(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView and dismisses any dialog still showing so none
        // outlives the fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        cancelDialog = null;
        if (receiveDialog != null) {
            receiveDialog.dismiss();
        }
        receiveDialog = null;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter holds DataBean items, so the cast matches what the list shows.
        MyOrderBean.DataBean orderBean = (MyOrderBean.DataBean) adapter.getItem(position);
        ActivityNavigator.openOrderDetail(getActivity(), false, 0, orderBean.getOrderId());
    }

    /**
     * Delivered on the main thread; refund, coupon or cart changes reload the first page without a
     * loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            if (event.isRefundChanged() || event.isCouponChanged() || event.isCartUpdated()) {
                loadOrders(true, false);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        showLoadingDialog();
        loadOrders(true, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Arguments are set by newInstance. For example, tab 3 sends "2,3,4" and tab 0 sends an
        // empty filter.
        orderStatus = getArguments().getInt("order_status");
        switch (orderStatus) {
            default:
                statusFilter = "";
                break;
            case 1:
                statusFilter = "0";
                break;
            case 2:
                statusFilter = "1";
                break;
            case 3:
                statusFilter = "2,3,4";
                break;
            case 4:
                statusFilter = "5";
                break;
        }
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rvOrder.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_order_divider));
        binding.rvOrder.addItemDecoration(itemDecoration);

        // This list instance is shared with the adapter for the fragment's lifetime.
        orders = new ArrayList<>();
        adapter = new OrderAdapter(orders);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.rvOrder.setAdapter(adapter);
    }

    /**
     * Only the first product of an order decides the left button; order status values with no case
     * here make the right and middle buttons do nothing.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Saved before branching because the dialogs and openAfterSale read it later, after this
        // method has returned.
        selectedOrder = (MyOrderBean.DataBean) adapter.getData().get(position);
        if (view.getId() == R.id.btn_l) {
            // Product status 1 starts a new after-sale request; any other value opens the existing
            // refund by its id.
            if (selectedOrder.getProductList().get(0).getStatus() == 1) {
                openAfterSale();
            } else {
                ActivityNavigator.openAfterSaleDetail(getActivity(), false, 0, selectedOrder.getProductList().get(0).getRefundId());
            }
        } else if (view.getId() == R.id.btn_r) {
            switch (selectedOrder.getStatus()) {
                case 0:
                    ActivityNavigator.openCashier(getActivity(), false, 0, selectedOrder.getOrderId());
                    break;
                case 2:
                case 3:
                    showConfirmReceiveDialog();
                    break;
                case 4:
                case 5:
                    showPublishWindow(position);
                    break;
            }
        } else if (view.getId() == R.id.btn_m) {
            switch (selectedOrder.getStatus()) {
                case 0:
                case 1:
                    showCancelDialog();
                    break;
                case 2:
                case 3:
                case 4:
                    ActivityNavigator.openLogistics(getActivity(), false, 0, selectedOrder.getOrderId(), null);
                    break;
                case 8:
                    ActivityNavigator.openAfterSaleDetail(getActivity(), false, 0, selectedOrder.getProductList().get(0).getRefundId());
                    break;
            }
        }
    }

    /**
     * The window is shown over the whole activity window first and then given the first product,
     * if any; the GoodsBean built here comes back through goPublish or doPublish.
     */
    private void showPublishWindow(int position) {
        MyOrderBean.DataBean data = adapter.getItem(position);
        getQuickPubWindow().showAtLocation(requireActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        if (data.getProductList().size() > 0) {
            MyOrderBean.DataBean.ProductListBean productListBean = data.getProductList().get(0);
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setName(productListBean.getProductName());
            goodsBean.setThumb(productListBean.getThumb());
            goodsBean.setPrice(productListBean.getPrice());
            goodsBean.setType("5");
            goodsBean.setProductId(productListBean.getProductId());
            goodsBean.setOrderNo(data.getOrderNo());
            getQuickPubWindow().setShowGoods(goodsBean);
        }
    }

    /**
     * Packs the order and its first product into the generic fields of ItemBean: name carries the
     * order id, url the product id, code the sku id, avatar the product name, remark the unit
     * price, address the real price, phone the paid amount and coverUrl the thumbnail.
     */
    private void openAfterSale() {
        ItemBean newItem = new ItemBean();
        newItem.setName(selectedOrder.getOrderId());
        newItem.setUrl(selectedOrder.getProductList().get(0).getProductId());
        newItem.setCode(selectedOrder.getProductList().get(0).getSkuProductId());
        newItem.setSortOrder(selectedOrder.getProductList().get(0).getNum());//商品数量
        newItem.setSummary(selectedOrder.getProductList().get(0).getNewSpec());
        newItem.setAvatar(selectedOrder.getProductList().get(0).getProductName());
        newItem.setRemark(selectedOrder.getProductList().get(0).getPrice());
        newItem.setAddress(selectedOrder.getProductList().get(0).getRealPrice());
        newItem.setPhone(selectedOrder.getPayMoney());
        newItem.setCoverUrl(selectedOrder.getProductList().get(0).getThumb());
        newItem.setTotal(selectedOrder.getStatus() == 4 ? 1 : 0);//如果是已收货状态则为仅退款
        ActivityNavigator.openApplyAfterSale(getActivity(), false, 0, newItem);
    }

    /**
     * The right button cancels selectedOrder; the left button adds nothing beyond PromptDialog's
     * own handling.
     */
    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new PromptDialog(getActivity()) {
                @Override
                public void onRightClick() {
                    // 取消订单
                    cancelOrder();
                }

                @Override
                public void onLeftClick() {

                }
            };
        }
        cancelDialog.show();
        cancelDialog.setTitleAndContent(getString(R.string.str_prompt_cancel_order), null);
    }

    /**
     * Reads selectedOrder when the request is built, so the order tapped last is the one
     * cancelled.
     */
    private void cancelOrder() {
        showLoadingDialog();
        ApiClient.getRetrofit().create(ApiService.class).cancelOrder(selectedOrder.getOrderId()).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(BaseNetResponse<String> response, String data) {
                // On success the dialog is dropped and the first page reloads with a loading
                // dialog; on failure only a toast is shown and the dialog is kept.
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                cancelDialog = null;
                hideLoadingDialog();
                CommonUtil.showLongToast(data);
                loadOrders(true, true);
            }

            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                CommonUtil.showLongToast(error);
            }
        });
    }

    /**
     * Same lazy, reused dialog pattern as showCancelDialog, here for confirming receipt of
     * selectedOrder.
     */
    private void showConfirmReceiveDialog() {
        if (receiveDialog == null) {
            receiveDialog = new PromptDialog(getActivity()) {
                @Override
                public void onRightClick() {
                    // 确认收货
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

    private void confirmReceive() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", selectedOrder.getOrderId());
        showLoadingDialog();
        ApiClient.getRetrofit().create(ApiService.class).confirmReceive(ApiClient.toRequestBody(params)).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(BaseNetResponse<String> response, String data) {
                // Success handling matches cancelOrder: drop the dialog, show the server message,
                // reload page 1.
                if (receiveDialog != null) {
                    receiveDialog.dismiss();
                }
                receiveDialog = null;
                hideLoadingDialog();
                CommonUtil.showLongToast(data);
                loadOrders(true, true);
            }

            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                CommonUtil.showLongToast(error);
            }
        });
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Every other method reaches views through this binding, so it must exist before initView
        // runs.
        binding = FragmentOrderBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    /**
     * Public entry for a quiet reload of the first page.
     */
    public void refreshOrders() {
        loadOrders(true, false);
    }

    /**
     * Created once with this fragment as its listener, so both publish callbacks land here.
     */
    public QuickPubWindow getQuickPubWindow() {
        if (quickPubWindow == null) {
            quickPubWindow = new QuickPubWindow(requireContext(), this);
        }
        return quickPubWindow;
    }

    private void loadOrders(boolean refresh, boolean showLoading) {
        // The page to restore on failure. onLoadMore has already incremented page, so page 2
        // becomes 3 and previousPage is 2; a refresh from page 3 resets page to 1 and keeps 3, so
        // a failed refresh leaves load-more continuing from page 4.
        final int previousPage = refresh ? page : page - 1;
        if (refresh) {
            page = 1;
        }
        if (showLoading) {
            showLoadingDialog();
        }
        ApiClient.getRetrofit().create(ApiService.class).getOrderList(page, pageSize, statusFilter).enqueue(new ApiCallback<MyOrderBean>() {
            @Override
            public void onSuccess(BaseNetResponse<MyOrderBean> response, MyOrderBean data) {
                hideLoadingDialog();
                // The page reported by the server, not the one requested, decides whether the list
                // is replaced or extended.
                page = data.getPage();
                totalPages = data.getTotal_pages();
                // Page 1 clears the list so a refresh replaces rows rather than appending
                // duplicates.
                if (page == 1) {
                    binding.refreshLayout.finishRefresh(true);
                    orders.clear();
                } else {
                    binding.refreshLayout.finishLoadMore(true);
                }
                // A null or empty page adds nothing, but the adapter is still notified.
                if (data.getData() != null && data.getData().size() > 0) {
                    orders.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                page = previousPage;
                // Both finish calls run because this callback cannot tell whether a refresh or a
                // load-more started the request.
                binding.refreshLayout.finishLoadMore(false);
                binding.refreshLayout.finishRefresh(false);
                CommonUtil.showLongToast(error);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadOrders(true, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, page 2 of 3 requests page 3; at page 3 of 3 the footer finishes after 2000
        // ms and is marked as having no more data.
        if (page < totalPages) {
            page += 1;
            loadOrders(false, false);
        } else {
            // no more pages to load
            refreshLayout.finishLoadMore(2000, true, true);
        }
    }
}
