/*
 * Shows a two-column staggered grid of goods for one subject, paged with pull-to-refresh and
 * load-more. The subject id and title come from the launching intent, and initView closes the
 * screen when the id is null or empty; otherwise it builds the list, requests page 1, wires the
 * listeners and starts observing. Every request goes through the shared view model and results
 * come back only through the observed LiveData. The observer fills or extends the adapter and ends
 * the pending refresh or load-more. currentPage is the state the listeners and the observer share.
 */
package com.zalnono.store.storeActivity

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common2.DensityUtils
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.SDLoadNotMoreFooterAdapterBean
import com.zalnono.store.R
import com.zalnono.store.SDStoreViewModel
import com.zalnono.store.adapter.SDStoreGoodListAdapter
import com.zalnono.ui.SDStaggeredDividerItemDecoration
import kotlinx.android.synthetic.main.activity_store_good_subject.*
import kotlinx.android.synthetic.main.store_public_title_layout.*

class SDStoreGoodSubjectActivity : BaseActivity() {
    private val navigationTitle by lazy {
        intent.getStringExtra("navigation_title")
    }
    private val subjectId by lazy {
        intent.getStringExtra("good_subject_id")
    }
    private val adapter by lazy {
        SDStoreGoodListAdapter(this, ArrayList(), true)
    }
    private val viewModel by lazy {
        ViewModelProvider(this).get(SDStoreViewModel::class.java)
    }

    // Page last requested or confirmed: load-more raises it before asking, and the observer
    // replaces it with the page the response reports, or lowers it when a later page fails or
    // comes back empty.
    private var currentPage = 1

    override fun getTitleLayoutId() = R.layout.store_public_title_layout

    override fun getLayoutId() = R.layout.activity_store_good_subject

    private fun requestData() {
        // The non-null assertion holds because initView finishes the screen before any request
        // when the id is null or empty.
        viewModel.loadGoodSubject(subjectId!!, currentPage)
    }

    override fun initView() {

        // Returning here also skips the listener and observer setup, so no request can run with a
        // missing id.
        if (TextUtils.isEmpty(subjectId)) {
            finish()
            return
        }
        setupRecyclerView()

        requestData()

        setListeners()

        observeData()
    }

    private fun setupRecyclerView() {
        tv_title_content.text = navigationTitle
        recycler_view.recyclerView.adapter = adapter
        // Two spans, matching the span count of 2 passed to the divider decoration below.
        recycler_view.recyclerView.layoutManager = StaggeredGridLayoutManager(2, GridLayoutManager.VERTICAL)
        recycler_view.recyclerView.addItemDecoration(SDStaggeredDividerItemDecoration(this, 2, DensityUtils.dip2px(this, 16f)))
    }

    private fun setListeners() {
        ll_back.setOnClickListener {
            finish()
        }
        recycler_view.setOnRefreshListener {
            // Refresh restarts at page 1, so the observer's first-page branch replaces the whole
            // list instead of appending.
            currentPage = 1
            viewModel.loadGoodSubject(subjectId!!, currentPage)
        }
        recycler_view.setOnLoadMoreListener {
            currentPage++
            viewModel.loadGoodSubject(subjectId!!, currentPage)
        }
    }

    private fun observeData() {
        viewModel.goodSubjectLiveData().observe(this, {
            // Only successful responses change the list; failures finish the pending state and step the page back.
            if (it.isSuccess) {
                // On success the response's page is asserted non-null and becomes the current
                // page.
                currentPage = it.page!!

                if (currentPage == 1) {
                    adapter.data.clear()
                    adapter.data.addAll(it.showList)
                    // Example: total_records of 20 with 20 items on page 1 appends the no-more
                    // footer and ends refresh with no more data; with 40 the refresh ends
                    // normally.
                    if (it.total_records != null && it.total_records!!.toInt() == adapter.data.size) {
                        adapter.data.add(SDLoadNotMoreFooterAdapterBean())
                        recycler_view.finishRefreshWithNoMoreData()
                    } else {
                        recycler_view.finishRefresh()
                    }
                } else {
                    // An empty later page means the previous page was the last one, so the counter
                    // moves back to the last page that had items.
                    if (it.showList.size == 0) {
                        currentPage--
                        adapter.data.add(SDLoadNotMoreFooterAdapterBean())
                        recycler_view.finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.data.addAll(it.showList)
                        // Example: pages of 10 with total_records 25 reach 25 items after page 3,
                        // which adds the footer and stops further load-more.
                        if (it.total_records != null && it.total_records!!.toInt() == adapter.data.size) {
                            adapter.data.add(SDLoadNotMoreFooterAdapterBean())
                            recycler_view.finishLoadMoreWithNoMoreData()
                        } else {
                            recycler_view.finishLoadMore()
                        }
                    }
                }

                // A full refresh is needed because clear, addAll and the footer edit adapter.data
                // directly without item-level notifications.
                adapter.notifyDataSetChanged()
            } else {
                // A failed first page leaves currentPage at 1; a failed later page moves back one,
                // so the next load-more asks for the same page again.
                if (currentPage == 1) {
                    recycler_view.finishRefresh()
                } else {
                    currentPage--
                    recycler_view.finishLoadMore()
                }
            }
        })
    }
}
