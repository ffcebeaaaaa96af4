/*
 * Shows the user search results tab and lets the user follow members from the list. Searches go
 * through viewModel.searchUser with the shared keyword and page counter and come back on
 * userResult. Follow actions go through viewModel.follow and come back on followResult.
 * onFollowClick stores the tapped row's position and member id first, because both the dialog
 * confirmation and handleFollowResult read them later instead of receiving them as arguments.
 */
package com.zalnono.ugc.search.fragment

import androidx.recyclerview.widget.RecyclerView
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.resp.AttentionActionResp
import com.zalnono.ugc.entity.resp.UserSearchResp
import com.zalnono.ugc.search.adapter.UserMemberAdapter
import app.core.ugc.search.FollowDialog
import app.core.ugc.search.item.EmptyUserItem

class SDSearchPageForUserFragment : SearchFragment("用户"), UserMemberAdapter.OnFollowClickListener, FollowDialog.FollowDialogListener {
    /**
     * Row and member of the last follow tap; they stay -1 and empty until the first tap.
     */
    var selectedPosition: Int = -1
    var selectedMemberId: String = ""

    private val adapter by lazy {
        UserMemberAdapter(mutableListOf(), activity!!, this)
    }
    private val followDialog by lazy {
        FollowDialog(activity!!, R.style.custom_dialog, this)
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return adapter
    }

    override fun getEmptyText(): String {
        return "没有相关用户"
    }

    override fun loadInitialData() {
        viewModel.userResult.observe(viewLifecycleOwner) { handleSearchResult(it) }
        viewModel.followResult.observe(viewLifecycleOwner) { handleFollowResult(it) }
    }

    private fun handleSearchResult(resp: UserSearchResp) {
        if (resp.isSuccess) {
            resp.page?.let { page = it.toInt() }
            if (page == 1) {
                adapter.data.clear()
                // A null data list on page 1 still clears the adapter, leading to the empty state
                // below.
                resp.data?.let { adapter.data.addAll(it) }
                finishRefresh()
            } else {
                // When data is null on a later page this block is skipped and the adapter keeps
                // its current rows.
                resp.data?.let {
                    if (it.isEmpty()) {
                        page--
                        if (adapter.data.filterIsInstance<EmptyUserItem>().isEmpty()) {
                            adapter.data.add(EmptyUserItem())
                        }
                        showNoMoreData()
                    } else {
                        adapter.data.addAll(it)
                        finishLoadMore()
                    }
                }
            }
            if (adapter.data.isEmpty()) showEmptyState() else showContent()
        } else {
            finishFailedPage()
        }
    }

    private fun handleFollowResult(resp: AttentionActionResp) {
        // The response code is written into the selected row's follow field, then the whole list
        // is redrawn.
        adapter.data[selectedPosition].follow = resp.code
        adapter.notifyDataSetChanged()
    }

    override fun onRefresh() {
        page = 1
        activity?.let { viewModel.searchUser(keyword, page) }
    }

    override fun onLoadMore() {
        page++
        activity?.let { viewModel.searchUser(keyword, page) }
    }

    override fun onSearch(key: String) {
        keyword = key
        scrollToTopAndRefresh()
    }

    override fun onFollowClick(position: Int, memberId: String, action: Int) {
        selectedPosition = position
        selectedMemberId = memberId
        // Action 1 asks for confirmation through followDialog, whose onFollowConfirm sends the
        // request; any other action is sent straight away.
        if (action == 1) {
            followDialog?.show()
        } else {
            viewModel.follow(memberId)
        }
    }

    override fun onFollowConfirm() {
        // Uses the member id stored by the preceding onFollowClick.
        viewModel.follow(selectedMemberId)
    }
}
