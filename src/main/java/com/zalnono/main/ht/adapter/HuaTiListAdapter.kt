/*
 * Shows exactly two fixed rows, each holding its own nested three-column grid of HuaTiBean items.
 * Row 0 gets view type 10086 and shows hotList; row 1 gets 10087 and shows allList. Binding a row
 * builds a new HuaTiAdapter over that row's list. refreshHotList and refreshAllList swap in a new
 * list and rebind only that row.
 */
package com.zalnono.main.ht.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import com.zalnono.main.R
import com.zalnono.main.entities.HuaTiBean
import com.zalnono.ui.MediaGridInset

class HuaTiListAdapter(mContext: Context, hotList: MutableList<HuaTiBean>, allList: MutableList<HuaTiBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context = mContext

    var hotList: MutableList<HuaTiBean> = hotList

    var allList: MutableList<HuaTiBean> = allList

    /**
     * The list is chosen by holder class, not position. This works because getItemViewType ties
     * position 0 to the hot holder and position 1 to the all holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is HotHtViewHolder){
            holder.bindList(hotList)
        } else if(holder is AllHtViewHolder){
            holder.bindList(allList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 10086 is what getItemViewType returns for position 0. Any other value, including 10087,
        // creates the all-list holder.
        return if(viewType == 10086){
            val view = View.inflate(context, R.layout.item_hot_ht_layout, null)
            HotHtViewHolder(view)
        } else {
            val view = View.inflate(context, R.layout.item_all_ht_layout, null)
            AllHtViewHolder(view)
        }
    }

    /**
     * The adapter keeps the caller's list object. notifyItemChanged(0) rebinds only the hot row,
     * which then gets a fresh HuaTiAdapter over mData.
     */
    fun refreshHotList(mData: MutableList<HuaTiBean>){
        hotList = mData
        notifyItemChanged(0)
    }

    /**
     * Same as refreshHotList, but for row 1. The hot row is not rebound.
     */
    fun refreshAllList(mData: MutableList<HuaTiBean>){
        allList = mData
        notifyItemChanged(1)
    }

    /**
     * The count is two whatever the list sizes are. An empty list still gets its row, just with an
     * empty grid.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if(position == 0){
            10086
        } else {
            10087
        }
    }

    class HotHtViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view = mView

        fun bindList(mData: MutableList<HuaTiBean>) {
            // Each bind sets a new three-span GridLayoutManager. The 3 matches the span count
            // passed to MediaGridInset below.
            view.findViewById<RecyclerView>(R.id.rv_recommend_hua_ti).layoutManager = GridLayoutManager(view.context, 3)
            // A rebound holder keeps its decoration; add it only once
            if (view.findViewById<RecyclerView>(R.id.rv_recommend_hua_ti).itemDecorationCount == 0) {
                // The 16 is in dp and is converted to pixels for the current screen density before
                // it goes to the inset.
                view.findViewById<RecyclerView>(R.id.rv_recommend_hua_ti).addItemDecoration(MediaGridInset(3, DensityUtils.dip2px(view.context, 16f), false, true))
            }
            view.findViewById<RecyclerView>(R.id.rv_recommend_hua_ti).adapter = HuaTiAdapter(view.context, mData, 1)
        }
    }

    class AllHtViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view = mView

        fun bindList(mData: MutableList<HuaTiBean>) {
            view.findViewById<RecyclerView>(R.id.rv_all_hua_ti).layoutManager = GridLayoutManager(view.context, 3)
            // A rebound holder keeps its decoration; add it only once
            if (view.findViewById<RecyclerView>(R.id.rv_all_hua_ti).itemDecorationCount == 0) {
                view.findViewById<RecyclerView>(R.id.rv_all_hua_ti).addItemDecoration(MediaGridInset(3, DensityUtils.dip2px(view.context, 16f), false, true))
            }
            view.findViewById<RecyclerView>(R.id.rv_all_hua_ti).adapter = HuaTiAdapter(view.context, mData, 1)
        }
    }
}
