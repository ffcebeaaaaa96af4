/*
 * Shows one member's showcase goods in a two-column staggered grid and pages through them with
 * MineViewModel. observeData requests page 1 and observes showcaseGoods, and the load-more
 * listener requests the page after pageIndex. Each response either rebuilds the list or appends to
 * it, depending on the refreshing flag. memberId and type are written in onSaveInstanceState and
 * read back in onCreate. The owner check against the stored "userId" sets both the adapter flag
 * and the empty-view text.
 */
package com.zalnono.mine.shop.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zalnono.common.BaseFragment
import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.common.bean.SDLoadNotMoreFooterAdapterBean
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.MineGoodsEvent
import com.zalnono.mine.entity.resp.GoodsListResp
import com.zalnono.mine.fragment.adapter.MineGoodsAdapter
import com.zalnono.ui.SDRecyclerView
import com.zalnono.ui.srecyclerview.views.FooterView

import app.common2.KvStore

import kotlinx.android.synthetic.main.fragment_shop_goods_layout.*

import org.greenrobot.eventbus.EventBus

class ShopGoodsFragment(var memberId: String = "", var type: Int = 0) : BaseFragment() {
    /**
     * Last page whose goods were shown; it advances only when a load-more response brings items.
     */
    private var pageIndex = 1
    /**
     * Starts true so the first response replaces the list; the load-more listener sets it false so
     * later responses are appended.
     */
    private var refreshing = true
    private val goodsAdapter by lazy {
        // The third argument is true when the shown member is the user whose id KvStore holds
        // under "userId".
        MineGoodsAdapter(mContext, mutableListOf(), memberId == KvStore.getString("userId"), memberId)
    }

    private val viewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }

    private fun setupRecyclerView() {
        rv_shop_goods.recyclerView.adapter = goodsAdapter
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Keeps the layout manager from moving items between columns to close gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_shop_goods.recyclerView.layoutManager = layoutManager
        // Pull-to-refresh is off, so only the initial fetch and load-more bring data.
        rv_shop_goods.setCanRefresh(false)
        rv_shop_goods.setEmptyView(createEmptyView())
        rv_shop_goods.setOnLoadMoreListener {
            refreshing = false
            // Example: while pageIndex is 1, this asks for page 2.
            viewModel.fetchShowcase(pageIndex + 1, type, memberId)
        }
    }

    private fun observeData() {
        viewModel.fetchShowcase(1, type, memberId)
        // Every response, first page or not, posts the total record count as a string (0 when
        // null) together with type.
        viewModel.showcaseGoods.observe(this) { goodsResp ->
            EventBus.getDefault().post(MineGoodsEvent((goodsResp.total_records ?: 0L).toString(), type))
            // the first page replaces the list, later pages are appended
            if (refreshing) {
                goodsAdapter.data.clear()
                // The spacer sits at index 0, so each goods item's adapter position is one past
                // its index in the response.
                goodsAdapter.data.add(SDBaseAdapterBean(SDAdapterViewType.ViewTypeTopEmptyLine))
                goodsAdapter.data.addAll(goodsResp.data)
                if (goodsResp.data.isEmpty()) {
                    rv_shop_goods.showEmptyView()
                } else {
                    goodsAdapter.notifyDataSetChanged()
                    // A first page under 10 items counts as the last one. For example, 7 items get
                    // a no-more footer and the no-more-data state.
                    if (goodsResp.data.size < 10) {
                        goodsAdapter.data.add(SDLoadNotMoreFooterAdapterBean())
                        rv_shop_goods.finishRefreshWithNoMoreData()
                    }
                }
                rv_shop_goods.finishRefresh()
                pageIndex = 1
            } else {
                goodsAdapter.data.addAll(goodsResp.data)
                if (goodsResp.data.isNotEmpty()) {
                    // Start is the first appended position. With a spacer plus 20 goods (21
                    // entries) and 10 new ones, size is 31, so 10 rows are inserted from 21.
                    goodsAdapter.notifyItemRangeInserted(goodsAdapter.data.size - goodsResp.data.size, goodsResp.data.size)
                    pageIndex += 1
                    rv_shop_goods.finishLoadMore()
                } else {
                    // An empty load-more page ends paging: one footer is added and only its
                    // position is notified.
                    goodsAdapter.data.add(SDLoadNotMoreFooterAdapterBean())
                    goodsAdapter.notifyItemRangeInserted(goodsAdapter.data.size - 1, 1)
                    rv_shop_goods.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated fragment gets the constructor defaults, so the saved member id and type are
        // read back here.
        savedInstanceState?.let {
            memberId = it.getString("shop_goods_member_id", memberId)
            type = it.getInt("shop_goods_type", type)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("shop_goods_member_id", memberId)
        outState.putInt("shop_goods_type", type)
    }

    override fun initData() {
        setupRecyclerView()
        observeData()
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_shop_goods_layout

    override fun getToolbarLayoutId(): Int = 0

    fun createEmptyView(): View {
        val errorView = FooterView(mContext)
        errorView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        errorView.findViewById<ImageView>(R.id.iv_empty_image).setImageResource(R.mipmap.goods_empty_icon)
        // The two branches differ only in the tv_empty_value text.
        if (memberId == KvStore.getString("userId")) {
            errorView.findViewById<TextView>(R.id.tv_empty_value).text = "您的橱窗还没有任何东西哦"
            errorView.findViewById<TextView>(R.id.tv_no_more).text = "现在就这些了"
            errorView.findViewById<TextView>(R.id.tv_no_more).setTextColor(Color.parseColor("#B2B2B2"))
        } else {
            errorView.findViewById<TextView>(R.id.tv_empty_value).text = "他的橱窗还没有任何东西哦"
            errorView.findViewById<TextView>(R.id.tv_no_more).text = "现在就这些了"
            errorView.findViewById<TextView>(R.id.tv_no_more).setTextColor(Color.parseColor("#B2B2B2"))
        }
        return errorView
    }
}
