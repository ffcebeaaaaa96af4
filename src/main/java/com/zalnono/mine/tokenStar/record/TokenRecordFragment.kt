/*
 * Shows one paged list of test records: type 0 loads active records and any other type loads
 * passive ones, both through TokenStarViewModel. initData wires the list, registers the observer
 * and then requests page 1. Scrolling to the end asks for the next page. Every result comes back
 * through the testRecords observer, which uses the refreshing flag to choose between replacing and
 * appending.
 */
package com.zalnono.mine.tokenStar.record

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnono.common.BaseFragment
import com.zalnono.mine.R
import com.zalnono.mine.tokenStar.TokenStarViewModel
import com.zalnono.mine.tokenStar.record.adapter.RecordDecoration
import com.zalnono.mine.tokenStar.record.adapter.TestRecordAdapter
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.fragment_token_record_layout.*

class TokenRecordFragment(type: Int = 0) : BaseFragment() {

    // Kept in the arguments, so a fragment the system creates again shows the same records.
    init {
        arguments = Bundle().apply { putInt("type", type) }
    }
    // Read from the arguments on each access, not from the constructor parameter.
    val type get() = requireArguments().getInt("type")

    val adapter by lazy {
        TestRecordAdapter(requireContext(), arrayListOf(),type)
    }
    private val viewModel by lazy {
        ViewModelProvider(this).get(TokenStarViewModel::class.java)
    }
    // Starts true so the first result replaces the list, while loadMore sets it false so later
    // results are appended.
    private var refreshing = true
    private var page = 1

    override fun getToolbarLayoutId(): Int = 0
    override fun getContentLayoutId(): Int = R.layout.fragment_token_record_layout

    private fun initRecyclerView() {
        rv_record.adapter = adapter
        rv_record.layoutManager = LinearLayoutManager(mContext)
        // 日期头部间隔
        rv_record.recyclerView.addItemDecoration(RecordDecoration(mContext, adapter.getData()))
        rv_record.sRecyclerListener = object : SRecyclerListener {
            override fun refresh() {
            }

            override fun loadMore() {
                refreshing = false
                // page counts only pages that returned rows. With page 3, this asks for 4; if 4
                // comes back empty, page stays 3.
                loadPage(page + 1)
            }
        }
    }

    private fun observeData() {
        viewModel.testRecords.observe(this, Observer {
            if (refreshing) { // 刷新
                // A replacing result resets the counter to 1, whatever page was requested.
                page = 1
                adapter.getData().clear()
                adapter.getData().addAll(it)
                rv_record.notifyDataSetChanged()
            } else if (it.isNullOrEmpty()) {
                // In append mode an empty or null result leaves the data alone and only marks the
                // list as finished.
                rv_record.showNoMore()
            } else {
                page++
                adapter.getData().addAll(it)
                rv_record.notifyDataSetChanged()
            }
        })
    }

    private fun loadPage(page: Int) {
        if(type==0){
            viewModel.loadActiveTestRecords(page)
        }else{
            viewModel.loadPassiveTestRecords(page)
        }

    }

    override fun initData() {
        initRecyclerView()
        observeData()
        loadPage(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
