/*
 * Shows a member's showcase goods in a paged two-column grid, with two buttons to switch between
 * goods types. Every load goes through loadGoods, which records whether it asks for page 1, posts
 * the request and subscribes a ShowcaseObserver built on the view model. The observer of
 * showcaseGoods then uses that shared isFirstPage flag to replace or append the adapter list and
 * to advance pageNo. Loads start on resume, on becoming visible, from loadData, from the type
 * buttons and from load-more.
 */
package com.zalnono.mine.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.common2.KvStore
import com.zalnono.mine.MineApi
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.ShowcaseObserver
import com.zalnono.mine.entity.bean.UgcGoodsBean
import com.zalnono.mine.fragment.adapter.MineGoodsAdapter
import com.zalnono.ui.srecyclerview.RefreshGridInset
import com.zalnono.ui.srecyclerview.SRecyclerListener
import com.zalnono.ui.srecyclerview.ScreenUtils

import kotlinx.android.synthetic.main.fragment_mine_ugc_layout.*

import java.util.LinkedHashMap

class MineGoodsFragment : ThemeFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(activity!!, R.layout.fragment_mine_ugc_layout, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        loadGoods(1)
    }

    private val viewModelLazy: Lazy<MineViewModel> = lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    /**
     * Built on first use, which in onViewCreated comes after memberId is read. The own-profile
     * flag therefore compares that argument with the stored userId, and later changes to memberId
     * don't reach the adapter.
     */
    private val adapterLazy: Lazy<MineGoodsAdapter> = lazy {
        MineGoodsAdapter(
            activity!!,
            arrayListOf(),
            memberId == KvStore.getString("userId"),
            memberId
        )
    }

    private var pageNo = 1
    private var goodsType = 1
    private var isFirstPage = true
    private var memberId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        memberId = arguments?.getString("memberId")
        rv_mine_ugc.setPadding(
            ScreenUtils.dip2px(activity, 16f), 0,
            ScreenUtils.dip2px(activity, 16f), 0
        )
        rv_mine_ugc.setAdapter(adapterLazy.value)
        rv_mine_ugc.layoutManager = GridLayoutManager(activity, 2)
        rv_mine_ugc.recyclerView.addItemDecoration(
            RefreshGridInset(2, ScreenUtils.dip2px(activity, 10f), false, true)
        )
        rv_mine_ugc.setCanRefresh(false)
        rv_mine_ugc.setSRecyclerListener(object : SRecyclerListener {
            override fun refresh() {
            }

            override fun loadMore() {
                // Asks for the page after the last one applied, but pageNo itself moves only when
                // the response arrives. At pageNo 2, this requests page 3, and the observer then
                // sets pageNo to 3.
                loadGoods(pageNo + 1)
            }
        })

        tv_good_goods.setOnClickListener {
            goodsType = 1
            // Switching type restarts from page 1, so the new type's first page replaces the old
            // list.
            loadGoods(1)
        }
        tv_bad_goods.setOnClickListener {
            goodsType = 2
            loadGoods(1)
        }
        // 皮肤id为0时使用浅色样式
        when {
            // Skin id 0 gets dark text on a white background. Any other skin gets translucent
            // white text on a translucent background.
            skin.id != 0 -> {
                ll_selection.setBackgroundResource(R.drawable.alpha_7b_white_16_radius)
                tv_good_goods.setTextColor(Color.parseColor("#d7ffffff"))
                tv_bad_goods.setTextColor(Color.parseColor("#c0ffffff"))
            }else->{
                ll_selection.setBackgroundResource(R.drawable.white_16_radius)
                tv_good_goods.setTextColor(Color.parseColor("#181818"))
                tv_bad_goods.setTextColor(Color.parseColor("#d7181818"))
            }
        }
        viewModelLazy.value.showcaseGoods.observe(viewLifecycleOwner, Observer { resp ->
            val it = resp.data
            rv_mine_ugc.complete()
            // A page-1 response replaces the list and resets pageNo to 1. Any later page appends
            // to the list and raises pageNo by one.
            if (isFirstPage) {
                pageNo = 1
                adapterLazy.value.list.clear()
                adapterLazy.value.list.addAll(it)
            } else {
                pageNo++
                adapterLazy.value.list.addAll(it)
            }
            adapterLazy.value.notifyDataSetChanged()
        })
    }

    private fun loadGoods(pageNo: Int) {
        // The observer reads this flag to decide between replacing and appending the list.
        isFirstPage = pageNo == 1
        val viewModel = viewModelLazy.value
        val params = LinkedHashMap<String, Any>()
        params["page"] = pageNo
        params["type"] = goodsType
        params["size"] = 10
        // memberId is sent only when the fragment received one in its arguments.
        memberId?.let { params["memberId"] = it }
        MineApi.request(null, "member/showcase", params).subscribe(ShowcaseObserver(viewModel))

    }

    override fun applyTheme() {}

    override fun loadData() = loadGoods(1)

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The activity check skips loads requested while the fragment is not attached.
        if (isVisibleToUser && activity != null) {
            loadGoods(1)
        }
    }


}
