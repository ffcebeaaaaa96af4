/*
 * Shows a store screen with a pull-to-refresh list of sections above a tabbed ViewPager that has
 * one goods page per category. When the view is created, it wires the list, pager, tabs and click
 * listeners, and asks the ViewModel to load sections and categories. LiveData observers fill the
 * two adapters. Page selection tracks the current index and tag id, and the filter tab sets the
 * page size of the current page. Counts that pages report back through onCountChanged update the
 * total label and the filter tab, but only for the currently selected tag.
 */
package com.zalnono.store.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.common2.RouteConstants
import app.router.Router
import app.core.store.model.bean.SubjectBean as SectionBean
import com.zalnono.store.R
import com.zalnono.store.SDStoreViewModel
import com.zalnono.store.adapter.SDStoreGoodSectionListAdapter
import com.zalnono.store.adapter.SDStoreGoodTagPagerAdapter
import com.zalnono.store.behavior.SDStoreContentBehavior
import com.zalnono.store.entity.resp.SDGoodCategoryResp
import com.zalnono.store.view.SDStoreGoodFilterTabView
import com.zalnono.ui.SDBaseFragment
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.layout_store_main_fragment.*
import org.jetbrains.anko.backgroundColor

class SDStoreMainFragment :SDBaseFragment(), SDStoreGoodForTagFragment.CountCallback {
    /**
     * Index into tagAdapter.fragments of the selected page, used by refresh and the filter tab.
     */
    private var currentPosition = 0
    /**
     * Starts at 0 to match the all-goods page at position 0; onCountChanged ignores reports for
     * any other tag id.
     */
    private var currentTagId = 0
    var behavior: SDStoreContentBehavior? = null
    /**
     * Scoped to this fragment, so loaded data survives recreation of the view.
     */
    private val viewModel: SDStoreViewModel by lazy { ViewModelProvider(this).get(SDStoreViewModel::class.java) }
    private val adapter: SDStoreGoodSectionListAdapter by lazy {  SDStoreGoodSectionListAdapter(requireContext(), ArrayList())}
    /**
     * Uses childFragmentManager because the pages are nested inside this fragment.
     */
    private val tagAdapter: SDStoreGoodTagPagerAdapter by lazy {  SDStoreGoodTagPagerAdapter(childFragmentManager, ArrayList(), ArrayList())}
    companion object {
        private val TAG = "store_fragment"
        val tag: String
            get() = TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the root view gets no layout params from container.
        return View.inflate(requireContext(), R.layout.layout_store_main_fragment, null)
    }


    override fun onStartCurrentFragment() {
        super.onStartCurrentFragment()
        // Refreshes only while attached to an activity.
        if (activity != null) {
            onSwipeRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the pager adapter is set here before setupTabs links the tab layout to
        // the pager, and loading starts before the observers attach.
        setupRecyclerView()
        setupTabs()
        observeViewModel()
        setupListeners()
    }

    private fun setupRecyclerView() {
        ll_store_activity_layout.layoutManager = LinearLayoutManager(requireContext())
        ll_store_activity_layout.adapter = adapter
        // The inner list does not take part in nested scrolling, so scrolling is left to the
        // enclosing layout.
        ll_store_activity_layout.recyclerView.isNestedScrollingEnabled = false
        // Only pull-to-refresh is used, which is why loadMore does nothing.
        ll_store_activity_layout.setCanLoadMore(false)
        ll_store_activity_layout.setSRecyclerListener(object : SRecyclerListener {
            override fun refresh() {
                onSwipeRefresh()
            }

            override fun loadMore() {}
        })
        vp_store.adapter = tagAdapter
    }

    private fun setupListeners() {
        vp_store.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Selecting page 2 stores that page's type id here, so later count reports from
                // that page pass the check in onCountChanged.
                currentTagId = tagAdapter.fragments[position].getPageFromType()
                currentPosition = position
                tagAdapter.fragments[position].notifyParent()
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        store_filter_tab.setChangeTabListener(object : SDStoreGoodFilterTabView.ChangeTabListener {
            override fun onTabSelected(tabIndex: Int) {
                // Tab 0 maps to page size 1 and any other tab maps to 2; onCountChanged maps type
                // 1 back to tab 0 and everything else to tab 1.
                if (tabIndex == 0) tagAdapter.fragments[currentPosition].updatePageSize(1)
                else tagAdapter.fragments[currentPosition].updatePageSize(2)
            }
        })
        rl_search.setOnClickListener {
            Router.openActivity(RouteConstants.UGC_SEARCH_ACTIVITY, requireActivity())
        }
        rl_shared_firend_bt.setOnClickListener {
            Router.openActivity(RouteConstants.INVITATION_FRIEND_SHARED_ACTIVITY, requireActivity())
        }
    }

    private fun observeViewModel() {
        viewModel.sectionListLiveData.observe(viewLifecycleOwner, Observer<List<SectionBean>> { items ->
            updateSectionList(items)
            Log.d(TAG, "initViewModel: 刷新完成")
            // Runs on every emission, including the first load, not only after a pull.
            ll_store_activity_layout.complete()
        })
        // Tabs are appended once and kept when the view is recreated. Position 0 is always the
        // all-goods page with tag id 0, which matches the initial currentTagId.
        viewModel.categoryListLiveData.observe(viewLifecycleOwner, Observer<List<SDGoodCategoryResp>> { items ->
            if (tagAdapter.fragments.isEmpty()) {
                // The all-goods page is built with tag id 0 ahead of the categories.
                tagAdapter.fragments.add(SDStoreGoodForTagFragment.newInstance("全部", 0))
                tagAdapter.titles.add("全部")
                for (item in items) {
                    // Each category must have a non-null id and name, or this throws.
                    tagAdapter.fragments.add(SDStoreGoodForTagFragment.newInstance(item.categoryName, item.id!!))
                    tagAdapter.titles.add(item.categoryName!!)
                }
            }
            // Notifies even when the tabs already existed and nothing was added.
            tagAdapter.notifyDataSetChanged()
            // Keeps up to three pages on each side of the current one alive.
            vp_store.offscreenPageLimit = 3
        })
    }

    private fun onSwipeRefresh() {
        viewModel.loadSectionList()
        // The pages may be empty before the categories arrive; with size 0 only the sections
        // reload.
        if (currentPosition < tagAdapter.fragments.size) {
            tagAdapter.fragments[currentPosition].reload()
        }
    }

    private fun updateSectionList(items: List<SectionBean>) {
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
        // White is set only for an empty list; a non-empty list does not reset the color.
        if (items.isEmpty()) tab_store_layout.backgroundColor = ContextCompat.getColor(requireContext(), R.color.white)
    }

    private fun setupTabs() {
        store_tab_ugc.setupWithViewPager(vp_store)
        viewModel.loadSectionList()
        viewModel.loadCategoryList()
    }

    private fun initData() {}

    override fun onDestroyView(){
        super.onDestroyView()
    }
    override fun onCountChanged(count: Int, type: Int, currentTagId: Int) {
       if (this.currentTagId == currentTagId) {
            // A count of 12 shows "12件商品".
            total_num_layout.text = "$count" + "件商品"
            if (type == 1) {
                store_filter_tab.updateTabState(0)
            } else {
                store_filter_tab.updateTabState(1)
            }
        }
    }


}
