/*
 * Base fragment for a paged search list. It shows a RecyclerView inside a SmartRefreshLayout, with
 * header, footer and empty views. Subclasses load data through onRefresh, onLoadMore, onSearch and
 * loadInitialData. They then call finishRefresh, finishLoadMore, finishFailedPage, showNoMoreData,
 * showContent or showEmptyState to end the pull animation and rebind the adapter.
 */
package com.zalnono.ugc.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.ugc.R
import com.zalnono.ugc.UgcViewModel
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_search_layout.*

abstract class SearchFragment(var pageTab:String): Fragment() {
    companion object {
        const val TAG = "search_Fragment"
    }
    // Page 1 counts as a refresh: finishFailedPage reads it to choose between ending the refresh
    // and stepping back one load-more page.
    var page = 1
    var keyword = ""

    // 刷新
    abstract fun onRefresh()
    // 加载更多
    abstract fun onLoadMore()
    // 列表Adapter
    abstract fun getAdapter():RecyclerView.Adapter<RecyclerView.ViewHolder>

    // Created on first access and scoped to this fragment by ViewModelProvider(this), not to the
    // activity.
    val viewModel: UgcViewModel by lazy { ViewModelProvider(this).get(UgcViewModel::class.java)}

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_search_layout, null)
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated has already set the adapter and called loadInitialData. This refresh
        // therefore runs only if the adapter still holds no items when the fragment starts.
        if (getAdapter().itemCount == 0) onRefresh()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadInitialData()
    }

    fun scrollToTopAndRefresh() {
        // The safe calls make this do nothing while no view exists. autoRefresh plays the pull
        // animation and fires the listener that calls onRefresh.
        rv_search?.scrollToPosition(0)
        refreshLayout?.autoRefresh()
    }

    fun setHeaderVisible(isVisible:Boolean) {
        if (isVisible) {
            recycler_header.visibility = View.VISIBLE
        } else {
            recycler_header.visibility = View.GONE
        }
    }

    fun setFooterVisible(isVisible:Boolean) {
        if (isVisible) {
            recycler_footer.visibility = View.VISIBLE
        } else {
            recycler_footer.visibility = View.GONE
        }
    }

    // 切换搜索词后刷新
    abstract fun onSearch(keyword:String)

    fun finishRefresh() {
        refreshLayout.finishRefresh(true)
        getAdapter().notifyDataSetChanged()
    }

    open fun getEmptyText():String = "没有相关结果"

    private fun initView() {
        // getAdapter should return this same instance on every call, because onStart and the
        // finish methods read and notify whatever it returns.
        rv_search.adapter = getAdapter()
        rv_search.layoutManager = createLayoutManager()
        refreshLayout.setOnRefreshListener(OnRefreshListener { onRefresh() })
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { onLoadMore() })
        // getEmptyText is read only once here, so a subclass changes the label by overriding it.
        tv_empty_label.text = getEmptyText()
    }

    fun finishLoadMore() {
        refreshLayout.finishLoadMore(true)
        getAdapter().notifyDataSetChanged()
    }

    /** A failed answer ends the refresh on page 1; a later page steps back, so the next loadMore asks for it again. */
    fun finishFailedPage() {
        if (page == 1) finishRefresh() else {
            page--
            finishLoadMore()
        }
    }

    fun showNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData()
        getAdapter().notifyDataSetChanged()
    }

    fun replaceItemDecoration(decor: RecyclerView.ItemDecoration) {
        // Only the last decoration is removed before the new one is added. With none present the
        // count goes from 0 to 1, and with two present it stays at 2.
        if (rv_search.getItemDecorationCount() > 0) {
            rv_search.removeItemDecorationAt(rv_search.getItemDecorationCount() - 1)
        }
        rv_search.addItemDecoration(decor)
    }

    /**
     * 显示内容 -- 取消空布局
     */
    fun showContent() {
        // 刷新布局在正常情况显示，在空状态隐藏
        if (refreshLayout.visibility == View.GONE) {
            // The GONE check means this block runs only after showEmptyState. Resetting clears the
            // no-more-data state left by finishRefreshWithNoMoreData, so load-more works again.
            refreshLayout.resetNoMoreData()
            refreshLayout.visibility = View.VISIBLE
            rl_empty_layout.visibility = View.GONE
        }
    }

    /**
     * 空状态
     */
    fun showEmptyState() {
        refreshLayout.finishRefreshWithNoMoreData()
        rl_empty_layout.visibility = View.VISIBLE
        refreshLayout.visibility = View.GONE
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 初始化数据
    abstract fun loadInitialData()
}
