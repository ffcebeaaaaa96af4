/*
 * Shows the notes search results tab in a two-column staggered grid, paging through
 * viewModel.searchUgc with the shared keyword and page counter. Responses arrive on ugcResult, and
 * handleSearchResult either replaces the adapter data on page 1 or appends later pages. An empty
 * later page rolls the counter back and adds one EmptyUgcItem end marker. The column spacing comes
 * from the decoration installed in onViewCreated.
 */
package com.zalnono.ugc.search.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common2.DensityUtils
import com.zalnono.ugc.entity.resp.UgcResp
import com.zalnono.ugc.search.adapter.UgcSearchAdapter
import com.zalnono.ui.SDStaggeredDividerItemDecoration
import app.core.ugc.search.item.EmptyUgcItem

class SDSearchPageForUgcFragment :SearchFragment("笔记"){
    private val ugcAdapter by lazy {
        // Needs the host activity, so it is only valid once the fragment is attached.
        UgcSearchAdapter(activity!!, mutableListOf())
    }

    override fun getEmptyText(): String {
        return "没有相关笔记"
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // GAP_HANDLING_NONE keeps items in the span they were first laid out in instead of
        // reshuffling them to fill gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        return layoutManager
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return ugcAdapter
    }

    override fun loadInitialData() {
        viewModel.ugcResult.observe(viewLifecycleOwner) {
            handleSearchResult(it)
        }
    }

    private fun handleSearchResult(result: UgcResp) {
        if (result.isSuccess) {
            // A page number in the response replaces the counter; without one, the value from
            // onRefresh or onLoadMore stays.
            result.page?.let { page = it.toInt() }
            if (page == 1) {
                ugcAdapter.data.clear()
                ugcAdapter.data.addAll(result.data)
                finishRefresh()
            } else {
                if (result.data.isEmpty()) {
                    // Example: with page 2 loaded, onLoadMore requests 3; an empty result sets
                    // page back to 2, so the next attempt requests 3 again.
                    page--
                    if (ugcAdapter.data.filterIsInstance<EmptyUgcItem>().isEmpty()) {
                        // The type check keeps repeated empty pages from adding more than one end
                        // marker.
                        ugcAdapter.data.add(EmptyUgcItem())
                    }
                    showNoMoreData()
                } else {
                    ugcAdapter.data.addAll(result.data)
                    finishLoadMore()
                }
            }
            if (ugcAdapter.data.isEmpty()) {
                showEmptyState()
            } else {
                showContent()
            }
        } else {
            finishFailedPage()
        }
    }

    override fun onRefresh() {
        page = 1
        activity?.let {
            viewModel.searchUgc(keyword, page)
        }
    }

    override fun onLoadMore() {
        page++
        activity?.let {
            viewModel.searchUgc(keyword, page)
        }
    }

    override fun onSearch(key: String) {
        keyword = key
        scrollToTopAndRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 添加自定义的ItemDecoration
        replaceItemDecoration(SDStaggeredDividerItemDecoration(activity!!, 2, DensityUtils.dp2px(activity,16f)))
    }
}
