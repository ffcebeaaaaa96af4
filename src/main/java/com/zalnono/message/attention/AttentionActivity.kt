/*
 * Shows a paged list of attention entries and lets the user follow or unfollow from each row.
 * initView wires the back button, list, and title bar, starts observing, then requests page 1. The
 * refreshing flag tells the list observer whether a result replaces the rows or is appended as the
 * next page. A follow tap records the row position and calls doAttention, and the result observer
 * later uses that position to update the row.
 */
package com.zalnono.message.attention

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.DensityUtils
import app.common2.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.zalnono.common.BaseActivity
import com.zalnono.message.MessageViewModel
import com.zalnono.message.R
import com.zalnono.message.attention.adapter.AttentionAdapter
import com.zalnono.message.entity.event.AttentionEvent
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.activity_attention.*
import kotlinx.android.synthetic.main.public_title_layout.*

class AttentionActivity : BaseActivity(),
    AttentionAdapter.AttentionEventListener {

    private val adapter: AttentionAdapter by lazy {
        AttentionAdapter(mContext, mutableListOf(), this)
    }

    private val viewModel: MessageViewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }


    // Last page number whose data was actually received; it only moves forward when a non-empty
    // page arrives.
    private var page: Int = 1
    // When true, incoming data is a first load; when false, it is a next page.
    private var refreshing: Boolean = true
    // Row index of the pending follow request, read again by the attentionResult observer.
    private var position: Int = 0

    override fun initView() {
        initBack()
        initRecyclerView()
        initAppBar()
        observeData()
        viewModel.getAttentionList(page)
    }

    private fun initBack() {
        ll_back.setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        rv_attention.adapter = adapter
        rv_attention.layoutManager = LinearLayoutManager(mContext)
        rv_attention.sRecyclerListener = object : SRecyclerListener {
            override fun loadMore() {
                refreshing = false
                // Requests the next page without changing page, so an empty result does not skip a
                // page number.
                viewModel.getAttentionList(page+1)
            }

            override fun refresh() {
            }
        }
    }

    private fun initAppBar(){
        app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener {
            _, verticalOffset ->
            if (Math.abs(verticalOffset) > DensityUtils.dp2px(mContext, 40f)){
                tv_title_content.text = getString(R.string.attention_title)
            } else {
                tv_title_content.text = ""
            }
        })
    }

    private fun observeData() {
        //观察关注列表数据
        viewModel.attentionList.observe(this) {
            if (it.isNullOrEmpty()) {
                // An empty first load shows the empty state, while an empty later page means no
                // more data.
                if (refreshing) {
                    adapter.dataList.clear()
                    rv_attention.showEmpty()
                } else {
                    rv_attention.showNoMore()
                }
            } else {
                if (refreshing) {
                    page = 1
                    adapter.replaceData(it)
                } else {
                    page++
                    adapter.dataList.addAll(it)
                }
                rv_attention.notifyDataSetChanged()
            }
        }

        //观察关注结果
        viewModel.attentionResult.observe(this){
            hideLoading()
            if (it.isSuccess){
                // Updates only the row saved by onAttentionEvent, setting eachOther from the
                // returned follow state.
                adapter.dataList[position].eachOther = it.isAttention
                rv_attention.notifyItemChanged(position)
            } else {
                ToastUtils.showToast(it.errorMsg)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_attention
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.public_title_layout
    }

    override fun getStatusBarColor(): Int {
        return R.color.message_white
    }

    override fun onAttentionEvent(event: AttentionEvent) {
        // The matching hideLoading runs in the attentionResult observer.
        showLoading()
        position = event.position
        viewModel.doAttention(event.memberId)
    }
}
