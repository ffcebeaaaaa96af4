/*
 * Shows BrandBean rows as plain padded TextViews built in code, one per entry in brandList.
 * Callers fill brandList directly, and a tap hands the brand and its position to the
 * OnItemClickListener.
 */
package com.zalnono.mine.tokenStar.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.mine.entity.bean.BrandBean
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

/** Brand search results, one row each; a tap reports the brand. */
class BrandSearchAdapter(val context: Context, val listener: OnItemClickListener) : SRecyclerAdapter(context) {
    /**
     * Public and filled by callers; the adapter itself never adds to it.
     */
    val brandList: MutableList<BrandBean> = ArrayList()

    interface OnItemClickListener {
        fun onItemClick(bean: BrandBean, position: Int)
    }

    override fun getCount(): Int = brandList.size

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(40, 32, 40, 32) }) {}

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = brandList[position]
        (viewHolder.itemView as TextView).text = bean.brandName ?: bean.brandCode
        viewHolder.itemView.setOnClickListener { listener.onItemClick(bean, position) }
    }
}
