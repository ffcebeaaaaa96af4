/*
 * Shows the impressions a user has received, paged from ShopViewModel. The user can toggle a
 * per-item chosen flag, delete an item after confirming, and flip a default switch that hides or
 * shows the list. initData wires the list, the switch and the observers before requesting page 1
 * and the barrage count. Replies come back through LiveData: the list, delete result and barrage
 * count feed onListLoaded, onDeleteResult and onDefaultFlagChanged. refreshing and page decide how
 * a list reply is merged, and selectedPosition records which row a toggle or delete refers to.
 */
package com.zalnono.mine.shop.impression.fragment

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.ToastUtils
import app.base.mine.shop.impression.ImpressionActionListener
import com.zalnono.common.BaseFragment
import com.zalnono.mine.R
import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.ImpressionBean
import com.zalnono.mine.shop.ShopViewModel
import com.zalnono.mine.shop.impression.adapter.ReceiverImpressionAdapter
import com.zalnono.mine.utils.SuspensionDecoration
import com.zalnono.ui.SwitchButton
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.fragment_receiver_impression_ayout.*

class MineReceiverImpressionFragment : BaseFragment(), ImpressionActionListener {

    val viewModel by lazy { ViewModelProvider(this).get(ShopViewModel::class.java) }


    // True means the next list reply replaces the rows; it starts true so the first load in
    // initData is treated as a refresh.
    var refreshing = true
    // The last page merged into the list; load-more asks for page + 1.
    var page = 1

    // Stays -1 until a row is toggled or offered for deletion; onDeleteResult removes the row at
    // this index.
    private var selectedPosition = -1

    // Starts with an empty list, and this fragment is the listener for toggle and delete actions.
    val adapter by lazy { ReceiverImpressionAdapter(mContext, ArrayList(), this) }


    override fun getContentLayoutId(): Int {
        return R.layout.fragment_receiver_impression_ayout

    }

    override fun getToolbarLayoutId(): Int {
        return 0
    }

    override fun initData() {

        initRecyclerView()

        bindDefaultSwitch()

        observeViewModel()

        viewModel.loadImpressionReceivePage(1)

        viewModel.loadBarrageCount()

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun bindDefaultSwitch() {
        sb_default.setOnCheckedChangeListener { view: SwitchButton, isChecked: Boolean ->
            onDefaultSwitchChanged(view, isChecked)
        }
    }

    private fun initRecyclerView() {

        rv_receiver.setAdapter(adapter)
        rv_receiver.setLayoutManager(LinearLayoutManager(mContext))
        rv_receiver.recyclerView.addItemDecoration(SuspensionDecoration(mContext, adapter.impressions))

        // Pull-to-refresh reloads page 1, while load-more asks for the page after the last merged
        // one; refreshing tells onListLoaded which merge to apply.
        rv_receiver.setSRecyclerListener(object : SRecyclerListener {
            override fun refresh() {
                refreshing = true
                viewModel.loadImpressionReceivePage(1)
            }

            override fun loadMore() {
                refreshing = false
                viewModel.loadImpressionReceivePage(page + 1)
            }
        })
    }


    private fun observeViewModel() {
        viewModel.impressionList.observe(this, Observer { list ->
            onListLoaded(list)
        })

        viewModel.impressionBlockedResult.observe(this, Observer { resp ->
            onDeleteResult(resp)
        })

        viewModel.barrageCount.observe(this, Observer {
            onDefaultFlagChanged(it)
        })
    }

    private fun onDefaultSwitchChanged(view: SwitchButton?, isChecked: Boolean) {

        setContentVisible(isChecked)



        // Sends 1 when checked and 0 otherwise.
        viewModel.setBarrageSwitch(if (isChecked) 1 else 0)
    }

    private fun setContentVisible(checked: Boolean) {
        if (checked) {
            ll_content.setVisibility(View.VISIBLE)
        } else {
            ll_content.setVisibility(View.GONE)
        }
    }

    private fun onListLoaded(list: List<ImpressionBean>?) {

        // On refresh, page resets to 1 and the reply replaces all rows. On load-more, a null or
        // empty reply shows no-more and leaves page unchanged; otherwise rows are appended and
        // page advances. For example, at page 1 loadMore asks for 2, and a non-empty reply makes
        // page 2.
        if (refreshing) {
            page = 1
            adapter.impressions.clear()
            adapter.impressions.addAll(list!!)
            rv_receiver.notifyDataSetChanged()

        } else {
            if (list.isNullOrEmpty()) {
                rv_receiver.showNoMore()
                return
            }
            page++
            adapter.impressions.addAll(list)
            rv_receiver.notifyDataSetChanged()
        }
    }

    private fun onDeleteResult(resp: BaseResp) {
        if (resp.isSuccess) {
            // On success, the row at selectedPosition (set by showDeleteDialog) is removed.
            adapter.impressions.removeAt(selectedPosition)
            rv_receiver.notifyDataSetChanged()
        } else {
            ToastUtils.showToast(resp.errorMsg)
        }
    }

    private fun onDefaultFlagChanged(flag: Int?) {
        // Only a flag of 1 checks the switch; null or any other value unchecks it.
        sb_default.setChecked(flag != null && flag == 1)
    }

    override fun toggleChosen(position: Int) {
        selectedPosition = position
        // A flag of 0 becomes 1 locally, a flag of 1 becomes 0 and is reported as 1, and a null
        // flag becomes 0 and is reported as 0.
        val flag = adapter.impressions.get(position).chosedFlag

        // Flip the flag locally; the previous value is what gets reported
        adapter.impressions.get(selectedPosition).chosedFlag = if (flag != null && flag == 0) 1 else 0

        rv_receiver.notifyDataSetChanged()

        viewModel.selectImpression(adapter.impressions.get(position).id!!, flag ?: 0)
    }

    override fun showDeleteDialog(position: Int) {

        selectedPosition = position

        // The negative-button handler asks the view model to block the id at this position, and
        // the positive one only dismisses.
        AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确认删除这条留言嘛?")
                .setPositiveButton("取消") { di, which ->
                    di.dismiss()
                }
                .setNegativeButton("确定") { di, which ->

                    viewModel.blockImpression(adapter.impressions.get(position).id ?: "")

                    di.dismiss()
                }
                .create()
                .show()
    }
}
