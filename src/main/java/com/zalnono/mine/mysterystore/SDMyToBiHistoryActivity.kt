/*
 * Shows a paged history list with pull-to-refresh and load-more, fetching pages through
 * `MineViewModel` and rendering them with `SDMyToBiHistoryAdapter`. `initView` sets up the list,
 * the click and scroll listeners, and the observer of `tokenHistoryPage`, then requests page 1.
 * Refresh asks for page 1 again, and load-more asks for the page after `pageNumber`. Every
 * response reaches `handlePageResult`, which replaces the items for page 1 or appends them for
 * later pages, then switches between the empty layout and the list.
 */
package com.zalnono.mine.mysterystore

import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.common2.DensityUtils

import com.zalnono.common.BaseActivity
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.resp.SDMyToBiHistoryPageResp
import com.zalnono.mine.mysterystore.adapter.SDMyToBiHistoryAdapter
import com.zalnono.ui.srecyclerview.RefreshGridInset
import com.zalnono.ui.srecyclerview.SRecyclerListener

import kotlinx.android.synthetic.main.activity_my_to_bi_history.*
import kotlinx.android.synthetic.main.public_title_layout.*

class SDMyToBiHistoryActivity : BaseActivity()
{

    // Stays 0 until the first successful response arrives.
    private var pageNumber: Int = 0

    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    private val adapter: SDMyToBiHistoryAdapter by lazy {
        // Starts empty; `handlePageResult` edits `historyList` directly instead of handing a new
        // list to the adapter.
        SDMyToBiHistoryAdapter(this, mutableListOf())
    }

    override fun initView()
    {
        list_recyclerview.layoutManager = LinearLayoutManager(this)
        list_recyclerview.recyclerView.addItemDecoration(RefreshGridInset(1, DensityUtils.dp2px(this, 0f), false, true))
        list_recyclerview.adapter = adapter
        initListeners()
        observeData()
        loadFirstPage()
    }

    override fun getLayoutId(): Int
    {
        return R.layout.activity_my_to_bi_history
    }

    override fun getTitleLayoutId(): Int
    {
        return R.layout.public_title_layout
    }

    private fun initListeners()
    {
        ll_back.setOnClickListener { onBackClick(it) }
        tv_title_content.text = resources.getString(R.string.my_to_bi_str)
        list_recyclerview.setSRecyclerListener(object : SRecyclerListener {
            override fun refresh()
            {
                loadPage(1)
            }

            override fun loadMore()
            {
                loadPage(pageNumber + 1)
            }
        })

        rl_goto_finish_task.setOnClickListener {
            finishWithResult(it)
        }


    }

    private fun observeData()
    {
        viewModel.tokenHistoryPage.observe(this, Observer { resp -> handlePageResult(resp) })
    }

    private fun loadPage(page: Int)
    {
        // `loadMore` builds on `pageNumber`, which only a successful response updates.
        viewModel.fetchTokenHistory(page)
    }

    private fun handlePageResult(resp: SDMyToBiHistoryPageResp)
    {
        if (resp.isSuccess) {
            // The page number comes from the response, not from the request.
            pageNumber = resp.page!!
            val list = resp.data!!
            if (pageNumber == 1) {
                adapter.historyList.clear()
                adapter.historyList.addAll(list)
                list_recyclerview.notifyDataSetChanged()
            }
            else {
                // For example, with `pageNumber` at 2, load-more requests page 3. An empty page 3
                // sets `pageNumber` to 3 and back to 2, so the next load-more asks for page 3
                // again.
                if (list.size == 0) {
                    // nothing more to load: stay on the last loaded page
                    pageNumber--
                    list_recyclerview.showNoMore()
                }
                else {
                    adapter.historyList.addAll(list)
                    list_recyclerview.notifyDataSetChanged()
                }
            }
            // Based on the total item count, so only an empty page 1 shows the empty layout.
            if (adapter.historyList.size == 0) {
                empty_layout.visibility = View.VISIBLE
                list_recyclerview.visibility = View.GONE
            }
            else {
                empty_layout.visibility = View.GONE
                list_recyclerview.visibility = View.VISIBLE
            }
        }
        else {
            // A failure leaves `pageNumber` and the items unchanged, so the next load-more asks
            // for the same page.
            list_recyclerview.notifyDataSetChanged()
        }
    }

    private fun finishWithResult(view: View?)
    {
        // Sets result code 1001 with no data; the back button finishes without setting a result.
        setResult(1001)
        finish()
    }

    private fun onBackClick(view: View?)
    {
        finish()
    }

    private fun loadFirstPage()
    {

        loadPage(1)
    }

}
