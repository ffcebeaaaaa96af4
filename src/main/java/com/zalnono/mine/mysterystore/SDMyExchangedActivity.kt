/*
 * Shows the user's exchange log as a paged, refreshable list, where each entry can open its order
 * details, its logistics or an address picker. Loading is chained: initView asks the view model
 * for the address list, and each address-list result reloads exchange-log page 1. Row actions from
 * the adapter open routed screens. The address screens return through onActivityResult, which
 * submits the chosen address for the entry held in pendingLogResp, and a success toast follows
 * from the view model.
 */
package com.zalnono.mine.mysterystore

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.common2.DensityUtils
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.router.Router
import com.zalnono.common.BaseActivity
import com.zalnono.common.public_beans.ReceivingAddressBean
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.resp.SDAddressManagerResp
import com.zalnono.mine.entity.resp.SDMyExchangeProductLogPageResp
import com.zalnono.mine.entity.resp.SDMyExchangeProductLogResp
import com.zalnono.mine.mysterystore.adapter.SDMyExchangeLogAdapter
import com.zalnono.ui.srecyclerview.RefreshGridInset
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.activity_my_exchanged.*
import kotlinx.android.synthetic.main.public_title_layout.*

/**
 * 我的兑换
 */
class SDMyExchangedActivity: BaseActivity(), SDMyExchangeLogAdapter.ExchangeLogActionListener {

    // Entry whose address is being changed; it is set before an address screen opens and read when
    // that screen returns, so only the last entry picked is updated.
    private var pendingLogResp: SDMyExchangeProductLogResp? = null
    // applyPage sets this before each request, and onLogPageLoaded then moves it to the server's
    // page or steps it back.
    private var page = 1
    private val viewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }
    private val logAdapter by lazy {
        SDMyExchangeLogAdapter(this, mutableListOf(), this)
    }

    private fun loadAddressList() {
        // Its result reaches onAddressLoaded, which starts the first log load, and it also
        // supplies the had_address flag in onOrderSelect.
        viewModel.fetchAddressList(1)
    }

    private fun setListeners() {
        ll_back.setOnClickListener(::onBackClicked)
        exchange_log_recyclerview.setSRecyclerListener(object: SRecyclerListener {
            override fun loadMore() {
                applyPage(page + 1)
            }

            override fun refresh() {
                applyPage(1)
            }
        })
    }

    private fun observeViewModel() {
        viewModel.exchangeLogPage.observe(this, ::onLogPageLoaded)
        viewModel.addressList.observe(this, ::onAddressLoaded)
        viewModel.exchangeAddressResult.observe(this, ::onExchangeAddressUpdated)
    }

    private fun applyPage(value: Int) {
        //获取我的兑换列表
        page = value
        viewModel.fetchExchangeLogs(page)
    }

    override fun initView() {
        tv_title_content.text = "我的兑换"
        exchange_log_recyclerview.layoutManager = LinearLayoutManager(this)
        exchange_log_recyclerview.recyclerView.addItemDecoration(
            RefreshGridInset(
                1,
                DensityUtils.dp2px(this@SDMyExchangedActivity, 8f),
                false,
                true
            )
        )
        exchange_log_recyclerview.adapter = logAdapter

        // Requested before the observers are added; they still get the result, since LiveData
        // hands its current value to a newly active observer.
        loadAddressList()

        setListeners()
        observeViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_exchanged
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.public_title_layout
    }

    // Opens the address manager in pick mode; the picked address comes back to onActivityResult
    // under the shared request code.
    override fun onAddressEdit(logResp: SDMyExchangeProductLogResp) {
        pendingLogResp = logResp
        val map = mutableMapOf<String, Any>()
        map["selectAddress"] = true
        Router.openForResult(
            RouteConstants.ADDRESS_MANAGER_ACTIVITY,
            this, map, SDMysterySotreActivity.ADDRESS_REQUEST_CODE
        )
    }

    override fun onOrderSelect(logResp: SDMyExchangeProductLogResp) {
        val map = mutableMapOf<String, Any>()
        map["order_exchange_id"] = logResp.id.toString()
        map["order_exchange_type"] = logResp.type.toString()
        // Treated as having no address when the address list has not loaded with data.
        map["had_address"] = viewModel.addressList.value?.data?.isNotEmpty() == true
        Router.open(
            RouteConstants.EXCHANGE_ORDER_DETAIL_ACTIVITY,
            this, map
        )
    }

    override fun onLogisticsCheck(logResp: SDMyExchangeProductLogResp) {
        val map = mutableMapOf<String, Any>()
        map["orderId"] = logResp.id.toString()
        map["orderType"] = 2
        Router.open(
            RouteConstants.LOGISTICS_INFOS_ACTIVITY,
            this, map
        )
    }


    // Opens the create-address screen after setting pendingLogResp, returning through the same
    // onActivityResult path as onAddressEdit.
    override fun onAddressSelect(logResp: SDMyExchangeProductLogResp) {
        pendingLogResp = logResp
        val map = mutableMapOf<String, Any>()
        map["activityForResult"] = true
        Router.openForResult(
            RouteConstants.CREATE_ADDRESS_ACTIVITY,
            this, map, SDMysterySotreActivity.ADDRESS_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 202 with data counts as a picked address; any other result leaves the
        // entry unchanged.
        if (requestCode == SDMysterySotreActivity.ADDRESS_REQUEST_CODE
            && resultCode == 202
            && data != null) {
            val addressBean = data.getSerializableExtra("addressBean") as ReceivingAddressBean
            Log.d(SDMysterySotreActivity.TAG, "onActivityResult: ${addressBean.address}")

            // Sends the picked address id with the pending entry's id; with no pending entry
            // nothing is sent.
            pendingLogResp?.let {
                viewModel.submitExchangeAddress(addressBean.id.toString(), it.id.toString())
            }
        }
    }

    private fun onBackClicked(view: View) {
        this.finish()
    }

    private fun onLogPageLoaded(resp: SDMyExchangeProductLogPageResp) {
        if(resp.isSuccess) {
            // On success, page and data are taken as non-null, and page follows the server's page
            // rather than the requested one.
            val currentPage = resp.page!!
            val mList = resp.data!!
            page = currentPage
            // Page 1 replaces the whole list, which covers both the first load and
            // pull-to-refresh.
            if(currentPage == 1) {
                logAdapter.exchangeList.clear()
                logAdapter.exchangeList.addAll(mList)
                exchange_log_recyclerview.notifyDataSetChanged()
            } else {
                // An empty later page marks the end, so page steps back and the next load-more
                // asks for the same page again; for example, an empty page 3 leaves page at 2.
                if (mList.size == 0) {
                    page--
                    exchange_log_recyclerview.showNoMore()
                } else {
                    logAdapter.exchangeList.addAll(mList)
                    exchange_log_recyclerview.notifyDataSetChanged()
                }
            }
        } else {
            // On failure the refresh or load-more indicator stops and a failed load-more page is
            // requested again next time.
            if (page > 1) page--
            exchange_log_recyclerview.complete()
        }
    }

    private fun onAddressLoaded(resp: SDAddressManagerResp) {
        // Ignores the response and reloads from page 1, so every address-list update resets the
        // log list to its first page.
        applyPage(1)
    }

    private fun onExchangeAddressUpdated(resp: BaseResp) {
        if(resp.isSuccess) {
            ToastUtils.showToast("兑换单更换地址成功")
        }
    }
}
