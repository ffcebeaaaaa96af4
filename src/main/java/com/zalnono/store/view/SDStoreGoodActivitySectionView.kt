/*
 * Shows one activity section as a titled horizontal row of goods. The constructor inflates the
 * section layout into this LinearLayout, attaches a horizontal list and fills its adapter from the
 * bean.
 */
package com.zalnono.store.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.entity.bean.GoodActivityBean
import com.zalnono.store.R
import com.zalnono.store.adapter.SDStoreGoodListAdapter

class SDStoreGoodActivitySectionView(context: Context?, var goodActivityBean: GoodActivityBean) : LinearLayout(context) {
    private lateinit var mCxt: Context

    private val mAdpater by lazy {
        SDStoreGoodListAdapter(mCxt, ArrayList())
    }

    init {
        // Must be assigned before setupRecyclerView, since that first touches the lazy adapter,
        // which reads mCxt; a null context throws here.
        mCxt = context!!
        LayoutInflater.from(mCxt).inflate(R.layout.layout_store_good_activity_section, this, true)
        setupRecyclerView()
        // bindData runs only from init, so assigning goodActivityBean later does not update the
        // title or the list.
        bindData()
    }

    private fun bindData() {
        findViewById<TextView>(R.id.tv_section_title_label).text = goodActivityBean.title
        mAdpater.data.clear()
        mAdpater.data.addAll(goodActivityBean.goodsList)
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.good_activity_recyler).layoutManager = LinearLayoutManager(mCxt, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.good_activity_recyler).adapter = mAdpater
    }
}
