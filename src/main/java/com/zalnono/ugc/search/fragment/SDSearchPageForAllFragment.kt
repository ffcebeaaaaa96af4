/*
 * Shows the combined search results tab as a two-column staggered grid fed by one observed result
 * stream. Refresh and load-more both call viewModel.searchAll with the shared keyword and page
 * counter, and each response on allResult goes to handleSearchResult, which rebuilds or extends
 * the adapter's item list. The first page is assembled into goods, users and notes sections, each
 * behind a header, while later pages append only notes. The listener given to the constructor is
 * passed into every CheckMoreItem, so the section footers report back to whoever created the
 * fragment.
 */
package com.zalnono.ugc.search.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common2.DensityUtils
import com.zalnono.ugc.entity.SDBaseAdapterItem
import com.zalnono.ugc.entity.SDHomeSearchForAllBean
import com.zalnono.ugc.search.adapter.SDSearchForAllAdapter
import com.zalnono.ugc.search.adapter.SDSearchForAllItemDecoration
import app.core.ugc.search.listener.SearchListener
import app.core.ugc.search.item.CheckMoreItem
import app.core.ugc.search.item.CheckMoreType
import app.core.ugc.search.item.EmptyItem
import app.core.ugc.search.item.SectionHeaderItem

class SDSearchPageForAllFragment(var listener: SearchListener):SearchFragment("综合") {
    /**
     * Built on first use because it needs the host activity; the empty list is filled only by
     * handleSearchResult.
     */
    private val adapter by lazy {
        val list = arrayListOf<SDBaseAdapterItem>()
        SDSearchForAllAdapter(activity!!,list)
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two columns; GAP_HANDLING_NONE stops the layout manager from moving items between spans
        // to close gaps, so cells keep their places.
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        return layoutManager
    }

    override fun loadInitialData() {
        viewModel.allResult.observe(viewLifecycleOwner) {
            handleSearchResult(it)
        }
    }

    override fun onRefresh() {
        page = 1
        activity?.let {
            viewModel.searchAll(keyword, page)
        }
    }

    override fun onLoadMore() {
        // Raised before the request; handleSearchResult lowers it again when the requested page
        // comes back empty.
        page++
        activity?.let {
            viewModel.searchAll(keyword, page)
        }
    }

    override fun onSearch(key: String) {
        keyword = key
        scrollToTopAndRefresh()
    }

    private fun handleSearchResult(bean: SDHomeSearchForAllBean) {
        if (bean.isSuccess) {
            // The page number in the response overrides the local counter and picks between
            // rebuilding and appending.
            page = bean.page
            if (bean.page == 1) {
                adapter.items.clear()
                if (bean.searchGoodList.isNotEmpty()) {
                    adapter.items.add(SectionHeaderItem("商品"))
                    adapter.items.addAll(bean.searchGoodList)
                    if (bean.isShowProduct) {
                        adapter.items.add(CheckMoreItem(CheckMoreType.checkMoreForGood, listener))
                    }
                }

                val memberList = bean.memberList
                if (memberList != null && memberList.members.isNotEmpty()) {
                    adapter.items.add(SectionHeaderItem("用户"))
                    adapter.items.add(memberList)
                    if (bean.isShowMember) {
                        adapter.items.add(CheckMoreItem(CheckMoreType.checkMoreForUser, listener))
                    }
                }

                if (bean.searchUgcList.isNotEmpty()) {
                    adapter.items.add(SectionHeaderItem("笔记", true))
                    // adapter.items.size here is the index of the first note, because the notes
                    // header is already counted. For example, 4 goods with a more link (6 items),
                    // users with a more link (3) and the notes header give 10, which is where the
                    // first note lands.
                    replaceItemDecoration(SDSearchForAllItemDecoration(activity!!, 2, DensityUtils.dp2px(activity,16f), adapter.items.size))
                    adapter.items.addAll(bean.searchUgcList)
                }
                finishRefresh()
            } else {
                if (bean.searchUgcList.isEmpty()) {
                    // Undoing the increment makes the next load-more ask for the same page again;
                    // the EmptyItem end marker is added only once however many empty pages arrive.
                    page--
                    if (adapter.items.filterIsInstance<EmptyItem>().isEmpty()) {
                        adapter.items.add(EmptyItem())
                    }
                    showNoMoreData()
                } else {
                    adapter.items.addAll(bean.searchUgcList)
                    finishLoadMore()
                }
            }
            // Runs after both branches, so a first page with no goods, users or notes shows the
            // empty state.
            if (adapter.items.isEmpty()) {
                showEmptyState()
            } else {
                showContent()
            }
        } else {
            finishFailedPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFooterVisible(false)

    }

}
