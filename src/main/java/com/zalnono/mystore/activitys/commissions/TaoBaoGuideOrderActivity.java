/*
 * Lists Taobao guide orders page by page with pull-to-refresh and load-more, and lets the user
 * turn an order into a published note. loadOrders fetches one page, and the fields page and
 * totalPages track the position, both overwritten from each response. orderList is the same list
 * the adapter holds, so it is changed in place and followed by notifyDataSetChanged. The adapter
 * calls onPushNote, which fills QuickPubWindow with a GoodsBean built from the order. The window
 * then calls back either goPublish to open the publishing screen or doPublish to post the note
 * directly.
 */
package com.zalnono.mystore.activitys.commissions;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnono.common.bean.GoodsBean;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.TaoBaoGuideOrderBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.TaoBaoGuideOrderAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityTaoBaoBuideOrderBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.ui.QuickPubWindow;

import app.common2.RouteConstants;
import app.common.util.CommonUtil;
import app.router.Router;
import app.core.store.net.ApiClient;
import app.core.store.net.api.StoreApi;
import app.core.store.net.callback.ApiCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>类描述：淘宝导购订单</p>
 */
public class TaoBaoGuideOrderActivity extends BaseActivity implements OnRefreshLoadMoreListener, TaoBaoGuideOrderAdapter.OnPushNoteListener, QuickPubWindow.OnQuickPubListener {
    public ActivityTaoBaoBuideOrderBinding binding;
    /**
     * 1-based page number. Set to 1 on refresh, raised by load-more, reset from the server on
     * success, and lowered again if a load-more request fails.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Starts at 1 so that load-more is refused until the first response supplies the real count.
     */
    public int totalPages = 1;
    /**
     * Created in initListener and handed to the adapter. Replacing this reference instead of
     * mutating it would detach the list from the adapter.
     */
    public List<TaoBaoGuideOrderBean.DataBean> orderList;
    public TaoBaoGuideOrderAdapter orderAdapter;
    public QuickPubWindow publishWindow;

    @Override
    public void initData() {
        super.initData();
        loadOrders(true, true);
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_taobao_guide_order));
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.rvOrder.setLayoutManager(new LinearLayoutManager(TaoBaoGuideOrderActivity.this));
        DividerItemDecoration divider = new DividerItemDecoration(TaoBaoGuideOrderActivity.this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_order_divider));
        binding.rvOrder.addItemDecoration(divider);
        orderList = new ArrayList<>();
        orderAdapter = new TaoBaoGuideOrderAdapter(orderList, TaoBaoGuideOrderActivity.this);
        binding.rvOrder.setAdapter(orderAdapter);
        titleBinding.ivTitleBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityTaoBaoBuideOrderBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadOrders(true, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 3 of 3, page >= totalPages, so no request is made. The footer
        // finishes after 2000 ms as successful and marked as having no more data.
        if (page >= totalPages) {
            refreshLayout.finishLoadMore(2000, true, true);
            return;
        }
        page++;
        loadOrders(false, false);
    }

    /**
     * 加载订单数据
     */
    private void loadOrders(boolean isRefresh, boolean isFirstIn) {
        // isRefresh restarts from page 1, and isFirstIn adds the loading dialog, which is used
        // only on the first entry.
        if (isRefresh) page = 1;
        if (isFirstIn) showLoadingDialog();
        ApiClient.getRetrofit().create(StoreApi.class)
                .getTaoBaoGuideOrders(page, pageSize)
                .enqueue(new ApiCallback<TaoBaoGuideOrderBean>() {
                    @Override
                    public void onSuccess(BaseNetResponse<TaoBaoGuideOrderBean> response, TaoBaoGuideOrderBean t) {
                        hideLoadingDialog();
                        // The server's page value decides the branch: page 1 clears the old rows
                        // and ends the refresh, and any later page appends and ends the load-more.
                        page = t.getPage();
                        totalPages = t.getTotal_pages();
                        if (page == 1) {
                            binding.refreshLayout.finishRefresh(true);
                            orderList.clear();
                        } else {
                            binding.refreshLayout.finishLoadMore(true);
                        }
                        // A null or empty data list adds nothing, but the adapter is still
                        // notified, so a cleared first page shows as empty.
                        if (t.getData() != null && t.getData().size() > 0) orderList.addAll(t.getData());
                        orderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoadingDialog();
                        // Undoes the increment from onLoadMore. For example, going from page 2 to
                        // 3 fails and page returns to 2, so the next load-more asks for page 3
                        // again. Both finish calls run because the failing request could have been
                        // either kind.
                        if (!isRefresh) page--;
                        binding.refreshLayout.finishLoadMore(false);
                        binding.refreshLayout.finishRefresh(false);
                        CommonUtil.showLongToast(msg);
                    }
                });
    }

    @Override
    public void onPushNote(TaoBaoGuideOrderBean.DataBean order) {
        // The window is shown over the decor view before the goods are set.
        getPublishWindow().showAtLocation(getWindow().getDecorView(), 0, 0, 0);
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setName(order.getItemTitle());
        goodsBean.setThumb(order.getImage());
        goodsBean.setPrice(order.getPayPrice());
        goodsBean.setType(order.getType());
        goodsBean.setProductId(order.getProductId());
        getPublishWindow().setShowGoods(goodsBean);
    }

    /**
     * Lazily creates one window with this activity as both its context and its listener, and
     * reuses it for every order.
     */
    public QuickPubWindow getPublishWindow() {
        if (publishWindow == null) {
            publishWindow = new QuickPubWindow(TaoBaoGuideOrderActivity.this, TaoBaoGuideOrderActivity.this);
        }
        return publishWindow;
    }

    @Override
    public void goPublish(@NonNull GoodsBean goodsBean, @NonNull String content) {
        HashMap<String, Object> param = new HashMap<>();
        List<GoodsBean> list = new ArrayList<>();
        list.add(goodsBean);
        param.put("ugc_content", content);
        param.put("orderNo", goodsBean.getOrderNo());
        param.put("page_from", "order");
        param.put("sign_goods_list", list);
        // Opens the publishing screen with the typed text, order number, source tag and the single
        // goods item. Request code 102 is used, but this activity does not handle the result.
        Router.openForResult(RouteConstants.UGC_PUBLISH, TaoBaoGuideOrderActivity.this, param, 102);
    }

    @Override
    public void doPublish(@NonNull GoodsBean goodsBean, @NonNull String content) {
        // Posts the note straight to the server as one goods item with no images. Only a toast
        // reports the outcome, and the list is not reloaded.
        HashMap<String, Object> map = new HashMap<>();
        List<Object> ugcGoodsList = new ArrayList<>();
        ugcGoodsList.add(goodsBean.buildUgcGoods());
        map.put("ugcGoods", ugcGoodsList);
        map.put("content", content);
        map.put("ugcType", 0);
        map.put("hasGoods", 1);
        map.put("images", new ArrayList<>());
        map.put("sources", 1);
        map.put("status", 1);
        map.put("huatiType", 1);
        map.put("orderNo", goodsBean.getOrderNo());
        showLoadingDialog();
        ApiClient.getRetrofit().create(StoreApi.class).publishUgc(ApiClient.toRequestBody(map)).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(BaseNetResponse<Object> response, Object t) {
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

}
