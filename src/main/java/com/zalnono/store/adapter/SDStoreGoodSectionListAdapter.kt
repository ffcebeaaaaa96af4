/*
 * Feeds SRecyclerAdapter a list of subject sections, creating a
 * SDStoreActivityGoodSectionViewHolder for every view type and binding each item by its position.
 */
package com.zalnono.store.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.store.R
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

class SDStoreGoodSectionListAdapter(
    mContext: Context,
    var items: MutableList<SDBaseAdapterBean>
) : SRecyclerAdapter(mContext) {

    var context: Context = mContext

    override fun getCount(): Int {
        return items.size
    }

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(context, R.layout.layout_store_good_activity_section, null)
        return SDStoreActivityGoodSectionViewHolder(
            view
        )
    }

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SDStoreActivityGoodSectionViewHolder) {
            // The position is passed on because the holder styles position 0 differently from the
            // rest.
            viewHolder.bind(items[position], position)
        }
    }

}
