/*
 * Shows a store's goods in a two-column staggered grid and loads them page by page through
 * MineViewModel, with an empty view whose button opens the note publisher. The store type comes
 * from the arguments as an ordinal of StoreType and is read in onViewCreated before the recycler
 * view is set up. Each page result arrives through the mysteryGoodPage LiveData and is merged into
 * the adapter's list. Exchange callbacks from the adapter go to the host activity when it is an
 * SDMysterySotreActivity.
 */
package com.zalnono.mine.mysterystore.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.common2.DensityUtils
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.SessionStore
import app.http.util.JsonUtils
import app.router.Router
import app.store.model.StoreType

import com.zalnono.common.bean.SDLoadNotMoreFooterAdapterBean
import com.zalnono.common.bean.SavePublishBean
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDMySteryStoreGoodBean
import com.zalnono.mine.mysterystore.SDMysterySotreActivity
import com.zalnono.mine.mysterystore.adapter.SDMysteryStoreAdapter
import com.zalnono.ui.SDBaseFragment
import com.zalnono.ui.SDStaggeredDividerItemDecoration

import kotlinx.android.synthetic.main.layout_mystery_store_list_fragment.*
import org.jetbrains.anko.matchParent


class SDMysteryStoreListFragment : SDBaseFragment(), SDMysteryStoreAdapter.ExchangeListener {
    /**
     * Built on first access with the pageFrom value current at that moment; onViewCreated first
     * touches it in initRecyclerView, after initArguments has set pageFrom.
     */
    private val adapter by lazy {
        SDMysteryStoreAdapter(requireContext(), mutableListOf(), this,pageFrom)
    }
    private val viewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }
    var listener: SDMysteryStoreAdapter.ExchangeListener? = null
    /**
     * Last page number taken from a successful response; load-more asks for page + 1.
     */
    private var page = 1
    private var pageFrom: StoreType = StoreType.storePhysical

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = View.inflate(
        requireContext(),
        R.layout.layout_mystery_store_list_fragment, null
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initRecyclerView: both the lazy adapter and createEmptyView read
        // pageFrom.
        initArguments()
        initRecyclerView()
        observeViewModel()
    }


    private fun observeViewModel() {
        // A zero count picks another empty-state text; the publish button is only made visible
        // when the count is nonzero. Both texts are the coupon store's; the physical store keeps
        // its gifts text.
        viewModel.ugcTotalCount.observe(viewLifecycleOwner) {
            if (pageFrom != StoreType.storeCoupon) return@observe
            if (it == 0 ) {
                emptyView?.apply {
                    findViewById<TextView>(R.id.tv_empty_title_label).text = requireContext().getString(R.string.not_coupon_by_not_note_str)
                }
            }else{
                emptyView?.apply {
                    findViewById<TextView>(R.id.tv_empty_title_label).text = requireContext().getString(R.string.not_coupon_str)
                    findViewById<RelativeLayout>(R.id.rl_publish_note_bt).visibility = View.VISIBLE
                }
            }
        }
        viewModel.mysteryGoodPage.observe(viewLifecycleOwner) {
            // Failed responses are ignored, so page and the list keep their previous state.
            if (it!!.isSuccess) {
                page = it.page!!
                // Page 1 replaces the whole list instead of appending to it.
                if (page == 1) {
                    adapter.dataList.clear()
                    adapter.dataList.addAll(it.mlist!!)
                    // Example: 8 goods returned and total_records of 8 means everything fits on
                    // one page, so the no-more footer is added and refresh finishes with no more
                    // data.
                    if (it.mlist!!.size == it.total_records!!.toInt()) {
                        adapter.dataList.add(SDLoadNotMoreFooterAdapterBean())
                        mystery_store_recycler.finishRefreshWithNoMoreData()
                    } else {
                        mystery_store_recycler.finishRefresh()
                    }

                    adapter.notifyDataSetChanged()
                    if (it.mlist!!.size == 0) {
                        mystery_store_recycler.showEmptyView()
                    }
                } else {
                    // An empty later page rolls page back, so the next load-more asks for the same
                    // page number again. For example, an empty page 3 leaves page at 2, and the
                    // next request is for page 3.
                    if (it.data!!.isEmpty()) {
                        page--

                        adapter.dataList.add(SDLoadNotMoreFooterAdapterBean())
                        adapter.notifyDataSetChanged()
                        mystery_store_recycler.finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.dataList.addAll(it.mlist!!)
                        // Compares the accumulated list size with the total. For example, 10 goods
                        // already shown plus 10 new ones against a total_records of 20 adds the
                        // footer and stops load-more.
                        if (adapter.dataList.size == it.total_records!!.toInt()) {
                            adapter.dataList.add(SDLoadNotMoreFooterAdapterBean())
                            mystery_store_recycler.finishLoadMoreWithNoMoreData()
                        } else {
                            mystery_store_recycler.finishLoadMore()
                        }

                        adapter.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    /**
     * 发布点击
     */
    private fun onPublishClick(view: View) {
        SessionStore.clearPendingTopic()
        // A saved draft stored as JSON under "pub_save_bean". When one exists, its images, goods,
        // content and ht are passed to the publish screen. Otherwise the screen opens with an
        // empty map.
        val data = KvStore.getString("pub_save_bean")
        val map = mutableMapOf<String, Any?>()
        if (!TextUtils.isEmpty(data)) {
            val base = JsonUtils.fromJsonString(
                data!!,
                SavePublishBean::class.java
            )
            map["choose_img_item"] = base.selectImage
            map["sign_goods_list"] = base.signGoods
            map["ugc_content"] = base.content
            map["ugc_ht"] = base.ht
            map["page_from"] = "Home"
        }
        Router.open(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, requireActivity(),map)
    }

    /**
     * Kept as a field so the ugcTotalCount observer can change its title and publish button after
     * the view is handed to the recycler.
     */
    private var emptyView: View? = null
    private fun createEmptyView(): View {
        emptyView = View.inflate(requireContext(), R.layout.layout_emply_mystery_store_view, null).apply {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            findViewById<TextView>(R.id.tv_empty_title_label).text = requireContext().getString(
                if (pageFrom == StoreType.storeCoupon) R.string.not_coupon_str else R.string.not_gifts_str
            )
            findViewById<RelativeLayout>(R.id.rl_publish_note_bt).setOnClickListener {
                onPublishClick(it)
            }
        }
        return emptyView!!
    }

    private fun loadData(page: Int) {
        viewModel.fetchMysteryGoods(page, pageFrom.code)
    }


    private fun initArguments() {
        // The ordinal defaults to 0, which picks the first StoreType constant. An ordinal outside
        // the enum's range throws.
        pageFrom = StoreType.values()[arguments?.getInt("page_from_type", 0)!!]
        loadData(page)
        if (pageFrom == StoreType.storeCoupon) {
            emptyView?.apply {
                findViewById<TextView>(R.id.tv_empty_title_label).text = requireContext().getString(R.string.not_coupon_str)
            }
        } else {
            emptyView?.apply {
                findViewById<TextView>(R.id.tv_empty_title_label).text = requireContext().getString(R.string.not_gifts_str)
            }
        }
        // Only the total count of the member's notes is observed here.
        viewModel.fetchAllUgc(1)
    }


    private fun initRecyclerView() {
        mystery_store_recycler.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Two spans with a gap of 16dp converted to pixels.
        mystery_store_recycler.recyclerView.addItemDecoration(SDStaggeredDividerItemDecoration(this.requireContext(), 2, DensityUtils.dp2px(this.requireContext(), 8f * 2)))
        mystery_store_recycler.recyclerView.adapter = adapter
        mystery_store_recycler.setEmptyView(createEmptyView())
        // Pull-to-refresh is off, so page 1 is only requested from initArguments. Later pages come
        // from the load-more listener.
        mystery_store_recycler.setCanRefresh(false)
        mystery_store_recycler.setOnLoadMoreListener {
            loadData(page + 1)
        }
    }


    override fun onExchange(sdMySteryStoreGoodBean: SDMySteryStoreGoodBean) {
        // When the context is not an SDMysterySotreActivity, the exchange is dropped.
        if (requireContext() is SDMysterySotreActivity) {
            (requireContext() as SDMysterySotreActivity).onGoodPurchase(sdMySteryStoreGoodBean)
        }

    }

    companion object {
        /**
         * pageFrom is a StoreType ordinal that initArguments reads back from the "page_from_type"
         * argument.
         */
        fun newInstance(pageFrom: Int = 0) = SDMysteryStoreListFragment().apply {
            arguments = Bundle().apply {
                putInt("page_from_type", pageFrom)
            }
        }
    }

    override fun onCouponExchange(sdMySteryStoreGoodBean: SDMySteryStoreGoodBean) {
        if (requireContext() is SDMysterySotreActivity) {
            (requireContext() as SDMysterySotreActivity).onGoodSelected(sdMySteryStoreGoodBean)
        }
    }

    /**
     * Touches the lazy adapter. A call before onViewCreated builds it with the default pageFrom.
     */
    fun setAdapterStatus(tokenCount: Int) {
        adapter.setTokenCount(tokenCount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
