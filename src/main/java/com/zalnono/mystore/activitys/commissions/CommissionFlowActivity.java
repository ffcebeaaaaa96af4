/*
 * Shows commission flow entries for one month as a paged, pull-to-refresh list. tvDate displays
 * the formatted date, while its tag holds the year-month string that is sent as the query. Both
 * start at the current date and change with each picker selection. loadData is the single request
 * path: a refresh resets pageNo to 1, and the response's page and total_pages then overwrite the
 * paging state. A page 1 response replaces the list and later pages append. Refresh and load-more
 * gestures both call loadData, and load-more stops once totalPages is reached.
 */
package com.zalnono.mystore.activitys.commissions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.CommissionFlowBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.adapters.CommissionFlowAdapter;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityCommissionFlowBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import app.common.util.CommonUtil;
import app.core.store.net.ApiClient;
import app.core.store.net.api.StoreApi;
import app.core.store.net.callback.ResponseCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 提成流水
 */
public class CommissionFlowActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    public ActivityCommissionFlowBinding binding;
    /**
     * Page last requested or received. onLoadMore increments it before a request, onFailure rolls
     * it back for load-more, and each success overwrites it with the server's page.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    /**
     * Starts at 1, so load-more is refused until a response reports more pages.
     */
    public int totalPages = 1;

    public TimePickerView datePicker;

    public List<CommissionFlowBean.DataBean> flowList;
    public CommissionFlowAdapter adapter;


    @Override
    public void initData() {
        super.initData();
        loadData(true, true);
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_commission_flow));

        Date now = new Date();
        binding.tvDate.setText(CommonUtil.formatDate(now));
        // loadData calls toString on this tag, so it must be set before the first load in
        // initData.
        binding.tvDate.setTag(CommonUtil.formatYearMonth(now));

        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_commission_flow_divider);
        itemDecoration.setDrawable(drawable);
        binding.recyclerView.addItemDecoration(itemDecoration);

        flowList = new ArrayList<>();
        adapter = new CommissionFlowAdapter(flowList);
        binding.recyclerView.setAdapter(adapter);

        titleBinding.ivTitleBack.setOnClickListener(this);
        binding.rlDate.setOnClickListener(this);
        binding.rlType.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityCommissionFlowBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_date) {
            //日期
            showDatePicker();
        } else if (v.getId() == R.id.rl_type) {
            //类型
            showTypePicker();
        }
    }

    /**
     * 收益类型
     */
    private void showTypePicker() {
    }


    /**
     * 日期
     */
    private void showDatePicker() {
        if (datePicker == null) {
            // Built once; each selection updates the label and tag and reloads from page 1.
            datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    binding.tvDate.setText(CommonUtil.formatDate(date));
                    binding.tvDate.setTag(CommonUtil.formatYearMonth(date));
                    loadData(true, true);
                }
            })
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setLabel("", "", null, null, null, null)
                    .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvTitle = v.findViewById(R.id.tv_dialog_title);
                            tvTitle.setText(getString(R.string.str_select_time));
                            View ivClose = v.findViewById(R.id.iv_dialog_close);
                            ivClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData delivers the current wheel values to
                                    // onTimeSelect, so closing also applies the selection and
                                    // reloads before the dismiss.
                                    datePicker.returnData();
                                    datePicker.dismiss();
                                }
                            });
                        }
                    })
                    .setTextXOffset(10, -10, 0, 0, 0, 0)
                    .setLineSpacingMultiplier(1.7f)
                    .setBgColor(getResources().getColor(android.R.color.transparent))
                    .setItemVisibleCount(7)
                    .setOutSideCancelable(false)
                    .setDividerColor(getResources().getColor(android.R.color.transparent))
                    .isAlphaGradient(true)
                    .build();
        }

        datePicker.show();
    }

    /**
     * 加载数据
     *
     * @param showLoading 是否显示加载框
     * @param refresh     是否刷新
     */
    private void loadData(boolean showLoading, boolean refresh) {
        if (refresh) {
            pageNo = 1;
        }
        if (showLoading) {
            showLoadingDialog();
        }
        // Queries by the year-month tag, not by the displayed text.
        ApiClient.getRetrofit().create(StoreApi.class).getCommissionFlow(binding.tvDate.getTag().toString(),
                pageNo, pageSize).enqueue(new ResponseCallback<CommissionFlowBean>() {
            @Override
            public void onSuccess(BaseNetResponse<CommissionFlowBean> response, CommissionFlowBean data) {
                hideLoadingDialog();
                // The page number comes from the response. It decides between replacing and
                // appending: a reply reporting page 3 appends, while page 1 clears the list first.
                pageNo = data.getPage();
                totalPages = data.getTotal_pages();
                if (pageNo == 1) {
                    binding.refreshLayout.finishRefresh(true);
                    flowList.clear();
                } else {
                    binding.refreshLayout.finishLoadMore(true);
                }
                // Null or empty data leaves the list as it is, but the adapter is still notified,
                // so a refresh with no rows shows an empty list.
                if (data.getData() != null && data.getData().size() > 0) {
                    flowList.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                // Only load-more incremented pageNo, so only it is rolled back. For example, a
                // failed request for page 3 returns pageNo to 2.
                if (!refresh) {
                    pageNo--;
                }
                // Both indicators are closed because this callback does not know which gesture
                // started the request.
                binding.refreshLayout.finishLoadMore(false);
                binding.refreshLayout.finishRefresh(false);
                CommonUtil.showLongToast(msg);
            }
        });
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(false, true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // At or past the last page, load-more finishes after a 2000 ms delay with the no-more-data
        // flag set, and no request is made.
        if (pageNo >= totalPages) {
            refreshLayout.finishLoadMore(2000, true, true);
            return;
        }
        // Incremented before the request; loadData with refresh false keeps this value.
        pageNo++;
        loadData(false, false);
    }
}
