/*
 * Shows sent impressions in a paged, pull-to-refresh list and lets each one be deleted after a
 * confirm dialog. initData wires the list, subscribes to the view model's list and delete-result
 * streams, then requests page 1. The refreshing flag, set by the pull listener just before each
 * request, decides whether the next list result replaces or extends the adapter's data.
 * deletePosition, recorded when the dialog opens, tells the later delete result which row to drop.
 */
package com.zalnono.mine.shop.impression.fragment

import android.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.ToastUtils
import app.base.mine.shop.impression.ImpressionActionListener
import com.zalnono.common.BaseFragment
import com.zalnono.mine.R
import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.ImpressionBean
import com.zalnono.mine.shop.ShopViewModel
import com.zalnono.mine.shop.impression.adapter.SendImpressionAdapter
import com.zalnono.mine.utils.SuspensionDecoration
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.fragment_send_impression_ayout.*

class MineSendImpressionFragment : BaseFragment(), ImpressionActionListener {
    val adapter: SendImpressionAdapter by lazy { SendImpressionAdapter(mContext, mutableListOf(), this) }
    val viewModel: ShopViewModel by lazy { ViewModelProvider(this).get(ShopViewModel::class.java) }
    // True means the next list result replaces the data, false means it is appended; it starts
    // true so the first page-1 load replaces the empty list.
    var refreshing = true
    // Last page actually appended; e.g. if page 2 comes back empty, page stays 1 and the next
    // load-more asks for page 2 again.
    var page = 1

    override fun getToolbarLayoutId() = 0

    override fun getContentLayoutId() = R.layout.fragment_send_impression_ayout

    override fun initData() {
        setupRecyclerView()
        observeViewModel()
        // Requested after the observers are attached, so the first page passes through
        // onListLoaded with refreshing still true.
        viewModel.loadSentImpressionPage(1)
    }

    private fun setupRecyclerView() {
        rv_send.setAdapter(adapter)
        rv_send.setLayoutManager(LinearLayoutManager(mContext))
        // The decoration gets the adapter's own impressions list, so the in-place clear, addAll
        // and removeAt calls below change what it reads too.
        rv_send.getRecyclerView().addItemDecoration(SuspensionDecoration(mContext, adapter.impressions))
        rv_send.setSRecyclerListener(object : SRecyclerListener {
            override fun loadMore() {
                refreshing = false
                viewModel.loadSentImpressionPage(page + 1)
            }
            override fun refresh() {
                refreshing = true
                viewModel.loadSentImpressionPage(1)
            }
        })
    }

    private fun observeViewModel() {
        viewModel.sentImpressionList.observe(this) { onListLoaded(it) }
        viewModel.impressionDeleteResult.observe(this) { onDeleteResult(it) }
    }

    private fun onListLoaded(list: List<ImpressionBean>?) {
        if (refreshing) {
            // A refresh always resets paging to the first page, whatever page had been reached.
            page = 1
            adapter.impressions.clear()
            adapter.impressions.addAll(list!!)
            rv_send.notifyDataSetChanged()
        } else {
            // On load-more, a null or empty page shows the no-more footer and leaves page
            // unchanged.
            if (list.isNullOrEmpty()) {
                rv_send.showNoMore()
            } else {
                page++
                adapter.impressions.addAll(list)
                rv_send.notifyDataSetChanged()
            }
        }
    }

    // Row index chosen in the delete dialog; it stays -1 until a dialog has been opened.
    private var deletePosition = -1

    private fun onDeleteResult(resp: BaseResp) {
        if (resp.isSuccess) {
            // Removes the row saved when the dialog was shown, not one carried by the response.
            adapter.impressions.removeAt(deletePosition)
            rv_send.notifyDataSetChanged()
        } else {
            ToastUtils.showToast(resp.errorMsg)
        }
    }

    override fun toggleChosen(position: Int) {
    }

    override fun showDeleteDialog(position: Int) {
        deletePosition = position
        AlertDialog.Builder(mContext)
            .setTitle("提示")
            .setMessage("确认删除这条留言嘛?")
            .setPositiveButton("确定") { di, _ ->
                viewModel.deleteImpression(adapter.impressions[position].id ?: "")
                di.dismiss()
            }
            .setNegativeButton("取消") { di, _ ->
                di.dismiss()
            }.create().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
