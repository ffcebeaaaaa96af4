/*
 * Shows the goods search results tab, paging through viewModel.searchGood with the shared keyword
 * and page counter. Each response on goodResult is wrapped into GoodItem entries. Page 1 replaces
 * the adapter data and later pages append to it, while an empty later page adds a single
 * EmptyGoodItem end marker and signals no more data.
 */
package com.zalnono.ugc.search.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.ugc.entity.resp.SDUgcForGoodSearchResp
import com.zalnono.ugc.search.adapter.UgcSearchGoodAdapter
import app.core.ugc.search.item.EmptyGoodItem
import app.core.ugc.search.item.GoodItem

class SDSearchPageForGoodFragment:SearchFragment("商品") {
    private val goodAdapter by lazy {
        // Built on first use with requireContext(), so it must not be touched before the fragment
        // is attached.
        UgcSearchGoodAdapter(requireContext(), arrayListOf())
    }

    override fun getEmptyText(): String {
        return "没有相关商品"
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return goodAdapter
    }

    override fun loadInitialData() {
        viewModel.goodResult.observe(viewLifecycleOwner) {
            handleSearchResult(it)
        }
    }

    private fun handleSearchResult(resp: SDUgcForGoodSearchResp) {
        if (resp.isSuccess) {
            // With no page in the response, the counter keeps the value set by onRefresh or
            // onLoadMore, and that value decides between replacing and appending.
            resp.page?.let { page = it.toInt() }
            val data = resp.data.map { GoodItem(it) }.toMutableList()
            if (page == 1) {
                goodAdapter.data.clear()
                goodAdapter.data.addAll(data)
                finishRefresh()
            } else {
                if (resp.data.isEmpty()) {
                    // Undoes the increment from onLoadMore so the next load-more retries this page
                    // number.
                    page--
                    if (goodAdapter.data.filterIsInstance<EmptyGoodItem>().isEmpty()) {
                        goodAdapter.data.add(EmptyGoodItem())
                    }
                    showNoMoreData()
                } else {
                    goodAdapter.data.addAll(data)
                    finishLoadMore()
                }
            }
            if (goodAdapter.data.isEmpty()) {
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
            viewModel.searchGood(keyword, page)
        }
    }

    override fun onLoadMore() {
        page++
        activity?.let {
            viewModel.searchGood(keyword, page)
        }
    }

    override fun onSearch(key: String) {
        keyword = key
        scrollToTopAndRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
