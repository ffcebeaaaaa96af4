/*
 * Fragment that shows one pageFromType's goods in a two-column staggered grid, paging through
 * SDStoreViewModel.loadCategoryGoods. onViewCreated builds the list, reads the arguments (which
 * starts the first load), observes the results and attaches load-more. Each successful response
 * replaces the list on page 1 or appends to it otherwise. When the count reaches total_records, a
 * no-more footer is appended, and the total is reported to a parent SDStoreMainFragment. The
 * parent can restart at page 1 through reload or updatePageSize.
 */
package com.zalnono.store.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common2.DensityUtils
import com.zalnono.common.bean.SDLoadNotMoreFooterAdapterBean
import com.zalnono.store.R
import com.zalnono.store.SDStoreViewModel
import com.zalnono.store.adapter.SDStoreGoodListAdapter
import com.zalnono.ui.SDBaseFragment
import com.zalnono.ui.SDRecyclerView
import com.zalnono.ui.SDStaggeredDividerItemDecoration
import com.zalnono.ui.srecyclerview.views.FooterView

class SDStoreGoodForTagFragment : SDBaseFragment() {
    /**
     * Carries the same three values the fragment reports through onCountChanged: total records,
     * page size and page type.
     */
    fun interface CountCallback {
        fun onCountChanged(count: Int, pageSize: Int, pageType: Int)
    }

    /**
     * Current 1-based page; load-more raises it before requesting, and observeData lowers it again
     * when that request fails or comes back empty.
     */
    private var page: Int = 1
    /**
     * Items per request; it stays 1 until updatePageSize changes it and restarts at page 1.
     */
    private var pageSize: Int = 1
    private var pageFromType: Int = 0
    private var pageTitle: String? = ""
    /**
     * Last total_records from a successful response, sent again by notifyParent.
     */
    private var totalRecords: Int = 0

    private val viewModel: SDStoreViewModel by lazy {
        ViewModelProvider(this).get(SDStoreViewModel::class.java)
    }

    /**
     * Lazy because requireContext needs an attached fragment; first used in setupRecyclerView.
     */
    private val adapter: SDStoreGoodListAdapter by lazy {
        val context = requireContext()
        SDStoreGoodListAdapter(context, ArrayList(), true)
    }

    companion object {
        private const val TAG = "good_Fragment"
        /**
         * The bundle keys written here must match the ones readArguments reads.
         */
        fun newInstance(pageTitle: String? = "", pageFromType: Int = 0): SDStoreGoodForTagFragment {
            val bundle = Bundle()
            val fragment = SDStoreGoodForTagFragment()
            bundle.putString("pageTitle", pageTitle)
            bundle.putInt("page_from_type", pageFromType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun readArguments() {
        // The !! throws only when no arguments bundle was set. This method also starts the first
        // load with the current page and pageSize.
        this.pageFromType = arguments?.getInt("page_from_type", 0)!!
        this.pageTitle = arguments?.getString("pageTitle", "")
        this.viewModel.loadCategoryGoods(this.pageFromType, this.pageSize, this.page)
    }

    private fun setupRecyclerView() {
        this.requireView().findViewById<SDRecyclerView>(R.id.recycler_view).also {
            it.recyclerView.adapter = adapter
            it.recyclerView.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            it.recyclerView.addItemDecoration(
                SDStaggeredDividerItemDecoration(requireContext(), 2,
                    DensityUtils.dip2px(requireContext(),16.0f))
            )
            // Pull-to-refresh is off; page 1 is loaded only by readArguments, reload or
            // updatePageSize.
            it.setCanRefresh(false)
            it.setEmptyView(this.createEmptyView())
        }
    }

    private fun setupLoadMore() {
        this.requireView().findViewById<SDRecyclerView>(R.id.recycler_view).also { rv ->
            rv.setOnLoadMoreListener {
                // The page is advanced before the request, and observeData rolls it back if
                // nothing arrives.
                page++
                viewModel.loadCategoryGoods(pageFromType, pageSize, page)
            }
        }
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        this.viewModel.getCategoryGoodsLiveData().observe(viewLifecycleOwner) { resp ->
            if (resp.isSuccess) {
                // Trusts the page number the response reports rather than the one requested.
                this.page = resp.page!!
                this.totalRecords = resp.total_records!!

                //对父页面进行赋值
                val parent = requireParentFragment()
                if (parent is SDStoreMainFragment) {
                    parent.onCountChanged(resp.total_records!!, this.pageSize, this.pageFromType)
                }

                if (page == 1) {
                    adapter.data.clear()
                    adapter.data.addAll(resp.showList)
                    // Example: total_records 5 with 5 items on the first page means everything is
                    // loaded, so a footer bean is added after the goods.
                    if (resp.total_records == adapter.data.size) {
                        this.adapter.data.add(SDLoadNotMoreFooterAdapterBean())
                        this.requireView().findViewById<SDRecyclerView>(R.id.recycler_view)
                            .finishRefreshWithNoMoreData()
                    } else {
                        this.requireView().findViewById<SDRecyclerView>(R.id.recycler_view)
                            .finishRefresh()
                    }

                } else {
                    // An empty later page undoes the page++ and ends paging with the footer.
                    if (resp.showList.size == 0) {
                        page--
                        this.adapter.data.add(SDLoadNotMoreFooterAdapterBean())
                        this.requireView().findViewById<SDRecyclerView>(R.id.recycler_view)
                            .finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.data.addAll(resp.showList)
                        // Example: total 40 and pageSize 20; the second page brings the data to 40
                        // items, so the footer is added and load-more stops.
                        if (resp.total_records == adapter.data.size) {
                            this.adapter.data.add(SDLoadNotMoreFooterAdapterBean())
                            this.requireView().findViewById<SDRecyclerView>(R.id.recycler_view)
                                .finishLoadMoreWithNoMoreData()
                        } else {
                            this.requireView().findViewById<SDRecyclerView>(R.id.recycler_view)
                                .finishLoadMore()
                        }
                    }
                }

                // Full refresh, because the list was either replaced or appended to above.
                this.adapter.notifyDataSetChanged()
            } else {
                // On failure, page 1 just ends the refresh; a later page is rolled back so the
                // next load-more asks for the same page again.
                if (page == 1) {
                    this.requireView().findViewById<SDRecyclerView>(R.id.recycler_view).finishRefresh()
                } else {
                    page--
                    this.requireView().findViewById<SDRecyclerView>(R.id.recycler_view).finishLoadMore()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = View.inflate(this.requireContext(), R.layout.layout_store_good_for_tag_fragment, null)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and empty view are set up before readArguments starts loading and
        // observeData begins delivering results.
        this.setupRecyclerView()
        this.readArguments()
        this.observeData()
        this.setupLoadMore()
    }

    fun getPageTitle(): String {
        // pageTitle starts non-null and getString falls back to a default, so the !! holds once
        // arguments exist.
        return this.pageTitle!!
    }

    fun getPageFromType(): Int {
        return this.pageFromType
    }

    /**
     * Restarts at page 1, so the next result replaces the whole list.
     */
    fun reload() {
        page = 1
        this.viewModel.loadCategoryGoods(pageFromType, pageSize, page)
    }

    /**
     * Changing the size makes earlier pages invalid, so loading restarts from page 1.
     */
    fun updatePageSize(pageSize: Int) {
        this.pageSize = pageSize
        page = 1
        this.viewModel.loadCategoryGoods(pageFromType, this.pageSize, page)
    }

    /**
     * Only affects later requests; no load is started here.
     */
    fun setPageFromType(pageFromType: Int) {
        this.pageFromType = pageFromType
    }

    /**
     * Reports the last known total again without making a request.
     */
    fun notifyParent() {
        val parent = this.requireParentFragment()
        if (parent is SDStoreMainFragment) {
            parent.onCountChanged(this.totalRecords, this.pageSize, this.pageFromType)
        }
    }

    /**
     * Used by setupRecyclerView as the list's empty view, with full width and zero height in its
     * layout params.
     */
    fun createEmptyView(): View {
        val footerView = FooterView(requireContext())
        footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0)

        footerView.findViewById<ImageView>(R.id.iv_empty_image).setImageResource(R.mipmap.goods_empty_icon)
        footerView.findViewById<TextView>(R.id.tv_empty_value).setText("没有商品")
        footerView.findViewById<TextView>(R.id.tv_no_more).setTextColor(Color.parseColor("#B2B2B2"))
        return footerView
    }
}
