/*
 * Shows a paged, pull-to-refresh list of after-sale application entries from the store API. From
 * it the user can open an order's detail, open its logistics, start an after-sale application
 * built from the order's first product, or confirm receipt. initView creates an empty dataList and
 * the adapter around it, and initData starts the first load. Refresh and load-more both go through
 * loadList, which takes page and totalPages from each response and restores the previous page on
 * failure. Each row-button tap stores its row in selectedItem before dispatching, and the dialog
 * and the confirm request later read that field.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnono.common.public_beans.AfterSaleApplyBean;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.AfterSaleApplyAdapter;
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

public class AfterSaleApplyFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener, OnRefreshLoadMoreListener {

	public int type = 0;
	public FragmentOrderBinding binding;
	/**
	 * page is 1-based and holds the page number the server last returned. totalPages starts at 1,
	 * so a load-more before any response finishes at once without a request.
	 */
	public int page = 1, pageSize = 20, totalPages = 1;
	/**
	 * This list is passed to the adapter once; loadList clears and refills the same instance and
	 * then calls notifyDataSetChanged.
	 */
	public List<AfterSaleApplyBean.DataBean> dataList;
	public AfterSaleApplyAdapter adapter;
	public PromptDialog confirmDialog;

	/**
	 * Overwritten on every row-button tap; openAfterSaleApply and requestConfirmReceive read it,
	 * so they act on the row tapped most recently.
	 */
	public AfterSaleApplyBean.DataBean selectedItem;

	public AfterSaleApplyFragment(int type) {
		super();
		this.type = type;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registration made in initView.
		EventBus.getDefault().unregister(this);
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		// Dropping the instance makes showConfirmReceiveDialog build a new dialog next time.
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
		// The first load resets to page 1 and shows no blocking loading dialog (force is false).
		loadList(true, false);
	}

	@Override
	public void initView() {
		super.initView();
		// EventBus throws if an already registered subscriber registers again, so initView guards
		// this in case it runs more than once.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		binding.refreshLayout.setOnRefreshLoadMoreListener(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		binding.rvOrder.setLayoutManager(layoutManager);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_order_divider));
		binding.rvOrder.addItemDecoration(dividerItemDecoration);
		dataList = new ArrayList<>();
		adapter = new AfterSaleApplyAdapter(dataList);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemChildClickListener(this);
		binding.rvOrder.setAdapter(adapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		if (event == null) return;
		if (!event.isRefundChanged()) {
			event.isCouponChanged();
		}
	}

	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull final View view, int position) {
		AfterSaleApplyBean.DataBean bean = (AfterSaleApplyBean.DataBean) adapter.getItem(position);
		ActivityNavigator.openOrderDetail(getActivity(), false, 0, bean.getOrderId());
	}

	@Override
	public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
		// selectedItem is stored before dispatch because the dialog and network callbacks run
		// later and read it. Button ids that match no branch only update selectedItem.
		selectedItem = (AfterSaleApplyBean.DataBean) adapter.getData().get(position);
		if (view.getId() == R.id.btn_l) {
			openAfterSaleApply();
		} else if (view.getId() == R.id.btn_m) {
			ActivityNavigator.openLogistics(getActivity(), false, 0, selectedItem.getOrderId(), null);
		} else if (view.getId() == R.id.btn_r) {
			showConfirmReceiveDialog();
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
			// The arguments are a 2000 ms delay, success, and no more data. For example, with page
			// 3 of totalPages 3 no request is sent.
			refreshLayout.finishLoadMore(2000, true, true);
			return;
		}
		// page is advanced before the request so loadList asks for the next page; if the request
		// fails, loadList restores it.
		page++;
		loadList(false, false);
	}

	private void loadList(final boolean isRefresh, boolean force) {
		// The page to restore on failure. On refresh it is the page before the reset (a failed
		// refresh from page 3 returns to 3). On load-more, page was already advanced, so a failed
		// request for page 4 returns to 3.
		final int previousPage = isRefresh ? page : page - 1;
		if (isRefresh) page = 1;
		if (force) showLoadingDialog();
		RetrofitManager.getRetrofit().create(StoreApi.class).getAfterSaleApplyList(page, pageSize).enqueue(new NetCallback<AfterSaleApplyBean>() {
			@Override
			public void onSuccess(BaseNetResponse<AfterSaleApplyBean> response, AfterSaleApplyBean result) {
				hideLoadingDialog();
				// The response decides the mode: page 1 clears the list and ends the refresh
				// animation, and any other page appends and ends load-more.
				page = result.getPage();
				totalPages = result.getTotal_pages();
				if (page == 1) {
					binding.refreshLayout.finishRefresh(true);
					dataList.clear();
				} else {
					binding.refreshLayout.finishLoadMore(true);
				}
				// Null or empty data appends nothing, but the adapter is still notified, so a
				// page-1 response with no data leaves the list empty.
				if (result.getData() != null && result.getData().size() > 0) {
					dataList.addAll(result.getData());
				}
				adapter.notifyDataSetChanged();
			}
			@Override
			public void onFailure(String error) {
				hideLoadingDialog();
				page = previousPage;
				// Both animations are finished because the failure callback does not know whether
				// a refresh or a load-more started the request.
				binding.refreshLayout.finishLoadMore(false);
				binding.refreshLayout.finishRefresh(false);
				CommonUtil.showLongToast(error);
			}
		});
	}

	/**
	 * Only the first product of the order is copied, so getProductList() must be non-empty.
	 * setTotal gets 1 when the order status is 4 and 0 otherwise.
	 */
	private void openAfterSaleApply() {
		ItemBean itemBean = new ItemBean();
		itemBean.setName(selectedItem.getOrderId());
		itemBean.setUrl(selectedItem.getProductList().get(0).getProductId());
		itemBean.setCode(selectedItem.getProductList().get(0).getSkuProductId());
		itemBean.setSortOrder(selectedItem.getProductList().get(0).getNum());
		itemBean.setSummary(selectedItem.getProductList().get(0).getNewSpec());
		itemBean.setAvatar(selectedItem.getProductList().get(0).getProductName());
		itemBean.setRemark(selectedItem.getProductList().get(0).getPrice());
		itemBean.setAddress(selectedItem.getProductList().get(0).getRealPrice());
		itemBean.setPhone(selectedItem.getPayMoney());
		itemBean.setCoverUrl(selectedItem.getProductList().get(0).getThumb());
		itemBean.setTotal(selectedItem.getStatus() == 4 ? 1 : 0);
		ActivityNavigator.openApplyAfterSale(getActivity(), false, 0, itemBean);
	}

	private void showConfirmReceiveDialog() {
		if (confirmDialog == null) {
			// Created lazily and reused while this field is non-null. The left button does nothing
			// beyond the dialog's own handling, and the right button sends the receipt
			// confirmation.
			confirmDialog = new PromptDialog(getActivity()) {
				@Override
				public void onLeftClick() {
				}

				@Override
				public void onRightClick() {
					requestConfirmReceive();
				}
			};
		}
		confirmDialog.show();
		confirmDialog.setTitleAndContent(getString(R.string.str_prompt_confirm_receive), null);
	}

	private void requestConfirmReceive() {
		Map<String, Object> params = new HashMap<>();
		// The request body carries only the order id of the row tapped last.
		params.put("orderId", selectedItem.getOrderId());

		showLoadingDialog();
		RetrofitManager.getRetrofit().create(StoreApi.class).confirmReceive(RetrofitManager.createBody(params)).enqueue(new NetCallback<String>() {
			@Override
			public void onSuccess(BaseNetResponse<String> response, String result) {
				if (confirmDialog != null) {
					confirmDialog.dismiss();
				}
				// After success the dialog is discarded, and the list reloads from page 1 with a
				// loading dialog. On failure the dialog instance is kept.
				confirmDialog = null;
				hideLoadingDialog();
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
}
