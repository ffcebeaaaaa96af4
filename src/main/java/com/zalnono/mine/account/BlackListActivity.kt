/*
 * Shows a paged list of blacklisted users, fed by MineViewModel's blackUserList and extended as
 * the list is scrolled. initData sets up the back button and title, the recycler and the observer,
 * then requests page 1. The refresh flag, set before a request, tells the observer whether to
 * replace or append the incoming page. Deleting a row asks the view model to cancel that entry and
 * removes the row locally straight away.
 */
package com.zalnono.mine.account

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.DensityUtils
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.zalnono.common.BaseActivity
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.account.adapter.BlackListAdapter
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.activity_black_list_layout.*
import kotlin.math.abs

class BlackListActivity: BaseActivity(),BlackListAdapter.OnItemDeleteListener {
    private val viewModel: MineViewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }
    private val adapter: BlackListAdapter by lazy { BlackListAdapter(mContext,this) }
    private var refresh: Boolean = true
    private var page: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_black_list_layout
    }

    override fun initData() {
        initListeners()
        initRecyclerView()
        observeData()
        viewModel.fetchBlacklist(page)
    }

    private fun initRecyclerView() {
        rv_black_list.layoutManager = LinearLayoutManager(mContext)
        rv_black_list.adapter = adapter
        rv_black_list.setSRecyclerListener(object :SRecyclerListener{
            override fun loadMore() {
                refresh = false
                // Asks for the next page without changing page yet; the observer increments page
                // only when that page arrives non-empty, so an empty reply leaves page where it
                // was.
                viewModel.fetchBlacklist(page + 1)
            }

            override fun refresh() {

            }

        })
    }

    private fun initListeners() {
        ll_back.setOnClickListener {
            finish()
        }
        // Show the title only once the header has been scrolled past 40dp
        app_bar_layout.addOnOffsetChangedListener(OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) > DensityUtils.dip2px(mContext, 40f)) {
                tv_title_content.text = "黑名单"
            } else {
                tv_title_content.text = ""
            }
        })
    }

    private fun observeData() {
        viewModel.blackUserList.observe(this, Observer { it1 ->
            if (it1 == null || it1.isEmpty()) {
                // An empty result on a refresh clears the list and shows the empty state, while an
                // empty later page only marks the end of the list.
                if (refresh) {
                    adapter.getDataList().clear()
                    rv_black_list.showEmpty()
                } else {
                    rv_black_list.showNoMore()
                }

                return@Observer
            }
            if (refresh) {
                // A refresh restarts paging, so the next loadMore asks for page 2.
                page = 1
                adapter.setData(it1)
            } else {
                page++
                adapter.getDataList().addAll(it1)
            }
            rv_black_list.notifyDataSetChanged()
        })
    }

    fun getExtraItemCount(): Int {
        return 0
    }

    override fun onItemDelete(memberId: String, position: Int) {
        viewModel.cancelBlacklist(memberId)
        // The row is removed at once without waiting for cancelBlacklist to finish, and position
        // must still index the adapter's current list.
        adapter.getDataList().removeAt(position)
        if (adapter.getDataList().isEmpty()){
            rv_black_list.showEmpty()
        }else {
            rv_black_list.notifyDataSetChanged()
        }
    }
}
