/*
 * Shows a paged, pull-to-refresh list of after-sale records. A row tap opens the record's detail,
 * and each row button does something that depends on both the button and the record status. The
 * list view and refresh layout are found through getView() in initView, and the loadList callbacks
 * use them. loadList keeps page and totalPages in step with each response and restores the
 * previous page when a request fails. EventBus messages about cart or refund changes reload the
 * list from page 1. The cancel dialog, the cancel request and the order-detail lookup all read
 * selectedItem, which each row-button tap sets first.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnono.common.public_beans.AfterSaleRecordBean;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.common.public_beans.OrderDetailBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.AfterSaleAdapter;
import com.zalnono.mystore.bases.BaseFragment;
import com.zalnono.mystore.databinding.FragmentOrderBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import common.bean.ItemBean;
import app.common.util.CommonUtil;
import app.dialog.PromptDialog;
import app.navigation.ActivityNavigator;
import app.shop.store.net.RetrofitManager;
import app.shop.store.net.api.StoreApi;
import app.shop.store.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AfterSaleFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener, OnRefreshLoadMoreListener {

	public int type = 0;
	public FragmentOrderBinding binding;
	/**
	 * page holds the page number the server last returned. totalPages starts at 1, so a load-more
	 * before any response sends no request.
	 */
	public int page = 1, pageSize = 20, totalPages = 1;
	/**
	 * Given to the adapter in initView; loadList clears or extends this same instance and then
	 * notifies the adapter.
	 */
	public List<AfterSaleRecordBean.DataBean> dataList;
	public AfterSaleAdapter adapter;
	public RecyclerView recyclerView;
	/**
	 * Assigned in initView; the loadList callbacks dereference refreshLayout, so initView must run
	 * before any response arrives.
	 */
	public SmartRefreshLayout refreshLayout;
	public PromptDialog confirmDialog;

	/**
	 * Set on each row-button tap and read later by requestCancelRefund and loadOrderDetail.
	 */
	public AfterSaleRecordBean.DataBean selectedItem;

	public AfterSaleFragment(int type) {
		super();
		this.type = type;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		// Drops the dialog after dismissing it; showCancelDialog builds a new one next time.
		confirmDialog = null;
	}

	@Override
	public View
	createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
		binding = FragmentOrderBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void initData() {
		super.initData();
		showLoadingDialog();
		// The first load resets to page 1, and both callbacks call hideLoadingDialog.
		loadList(true, true);
	}

	@Override
	public void initView() {
		super.initView();
		// getView() is non-null only once the fragment's view exists, so these lookups rely on
		// initView running after createView.
		recyclerView = getView().findViewById(R.id.rv_order);
		refreshLayout = getView().findViewById(R.id.refreshLayout);
		if (!EventBus.getDefault().isRegistered(this)) {
			// EventBus rejects a second registration of the same subscriber, hence the guard.
			EventBus.getDefault().register(this);
		}

		refreshLayout.setOnRefreshLoadMoreListener(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_order_divider));
		recyclerView.addItemDecoration(dividerItemDecoration);
		dataList = new ArrayList<>();
		adapter = new AfterSaleAdapter(dataList);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemChildClickListener(this);
		recyclerView.setAdapter(adapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		if (event == null) return;
		// Either flag reloads from page 1 with a loading dialog. ThreadMode.MAIN delivers the
		// event on the main thread, so the list and refresh layout can be touched here.
		if (event.isCartUpdated() || event.isRefundChanged()) {
			loadList(true, true);
		}
	}

	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull final View view, int position) {
		AfterSaleRecordBean.DataBean bean = (AfterSaleRecordBean.DataBean) adapter.getItem(position);
		// A row tap opens the record's detail by refund id.
		ActivityNavigator.openAfterSaleDetail(getActivity(), false, 0, bean.getRefundId());
	}

	@Override
	public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
		// The row is stored before dispatch because the dialogs and network callbacks read it
		// later.
		selectedItem = (AfterSaleRecordBean.DataBean) this.adapter.getData().get(position);
		if (view.getId() == R.id.btn_m) {
			// For btn_m, status 0 asks to cancel and status 2 opens logistics by refund id (with a
			// null order id). For btn_r, status 1 opens the express-number editor and status 3
			// fetches the order before starting a new application. Any other status or button does
			// nothing.
			switch (selectedItem.getStatus()) {
				case 0:
					showCancelDialog();
					break;
				case 2:
					ActivityNavigator.openLogistics(getActivity(), false, 0, null, selectedItem.getRefundId());
					break;
			}
		} else if (view.getId() == R.id.btn_r) {
			switch (selectedItem.getStatus()) {
				case 1:
					ActivityNavigator.openModifyExpressOrderNo(getActivity(), false, null, null, selectedItem.getRefundId(), -1);
					break;
				case 3:
					loadOrderDetail();
					break;
			}
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		loadList(true, false);
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// No more pages: finish loading and mark that there is no more data
		if (page >= totalPages) {
			// 2000 is the delay in ms, followed by success and no-more-data flags. For example,
			// with page 2 of totalPages 2 no request is sent.
			refreshLayout.finishLoadMore(2000, true, true);
			return;
		}
		// Advanced before the request; on failure loadList restores it to page - 1.
		page++;
		loadList(false, false);
	}

	private void loadList(final boolean isRefresh, boolean force) {
		// The page to restore on failure. On refresh it is the page before the reset; on load-more
		// it is the page before the increment (a failed page 3 goes back to 2).
		final int previousPage = isRefresh ? page : page - 1;
		if (isRefresh) page = 1;
		if (force) showLoadingDialog();
		RetrofitManager.getRetrofit().create(StoreApi.class).getAfterSaleList(page, pageSize).enqueue(new NetCallback<AfterSaleRecordBean>() {
			@Override
			public void onSuccess(BaseNetResponse<AfterSaleRecordBean> response, AfterSaleRecordBean result) {
				hideLoadingDialog();
				page = result.getPage();
				totalPages = result.getTotal_pages();
				// The server's page number, not the requested one, decides between replacing the
				// list and appending to it.
				if (page == 1) {
					refreshLayout.finishRefresh(true);
					dataList.clear();
				} else {
					refreshLayout.finishLoadMore(true);
				}
				// Null or empty data appends nothing, but the adapter is still notified.
				if (result.getData() != null && result.getData().size() > 0) {
					dataList.addAll(result.getData());
				}
				adapter.notifyDataSetChanged();
			}
			@Override
			public void onFailure(String error) {
				hideLoadingDialog();
				page = previousPage;
				// Both animations are finished because this callback cannot tell refresh from
				// load-more.
				refreshLayout.finishLoadMore(false);
				refreshLayout.finishRefresh(false);
				CommonUtil.showLongToast(error);
			}
		});
	}

	private void showCancelDialog() {
		if (confirmDialog == null) {
			// Built once and reused while the field is non-null. The left button does nothing
			// beyond the dialog's own handling, and the right button sends the cancellation.
			confirmDialog = new PromptDialog(getContext()) {
				@Override
				public void onLeftClick() {

				}
				@Override
				public void onRightClick() {
					requestCancelRefund();
				}
			};
		}
		confirmDialog.show();
		confirmDialog.setTitleAndContent(getString(R.string.str_cancel_after_sale), null);
	}

	private void requestCancelRefund() {
		Map<String, Object> params = new HashMap<>();
		// The body carries only the refund id of the row tapped last.
		params.put("refundId", selectedItem.getRefundId());
		showLoadingDialog();
		RetrofitManager.getRetrofit().create(StoreApi.class).cancelAfterSale(RetrofitManager.createBody(params)).enqueue(new NetCallback<String>() {
			@Override
			public void onSuccess(BaseNetResponse<String> response, String result) {
				hideLoadingDialog();
				// The dialog is dismissed but kept, so the next cancel reuses it. After the toast,
				// the list reloads from page 1.
				if (confirmDialog != null) {
					confirmDialog.dismiss();
				}
				CommonUtil.showLongToast(result);
				loadList(true, true);
			}
			@Override
			public void onFailure(String error) {
				hideLoadingDialog();
				CommonUtil.showLongToast(error);
			}
		});
	}

	private void loadOrderDetail() {
		showLoadingDialog();
		// Looks up the full order by the record's order id. A null result only hides the loading
		// dialog, and no application screen opens.
		RetrofitManager.getRetrofit().create(StoreApi.class).getOrderDetail(selectedItem.getOrderId()).enqueue(new NetCallback<OrderDetailBean>() {
			@Override
			public void onSuccess(BaseNetResponse<OrderDetailBean> response, OrderDetailBean result) {
				hideLoadingDialog();
				if (result != null) {
					openAfterSaleApply(result);
				}
			}
			@Override
			public void onFailure(String error) {
				hideLoadingDialog();
				CommonUtil.showLongToast(error);
			}
		});
	}

	/**
	 * Only the first product is copied, so getProductList() must be non-empty. setTotal gets 1
	 * when the order status is 4 and 0 otherwise.
	 */
	private void openAfterSaleApply(@NonNull OrderDetailBean bean) {
		ItemBean itemBean = new ItemBean();
		itemBean.setName(bean.getOrderId());
		itemBean.setUrl(bean.getProductList().get(0).getProductId());
		itemBean.setCode(bean.getProductList().get(0).getSkuProductId());
		itemBean.setSortOrder(bean.getProductList().get(0).getNum());
		itemBean.setSummary(bean.getProductList().get(0).getNewSpec());
		itemBean.setAvatar(bean.getProductList().get(0).getProductName());
		itemBean.setRemark(bean.getProductList().get(0).getPrice());
		itemBean.setAddress(bean.getProductList().get(0).getRealPrice());
		itemBean.setPhone(bean.getPayMoney());
		itemBean.setCoverUrl(bean.getProductList().get(0).getThumb());
		itemBean.setTotal(bean.getStatus() == 4 ? 1 : 0);
		ActivityNavigator.openApplyAfterSale(getActivity(), false, 0, itemBean);
	}
}
