/*
 * Lists goods by creating one of two GoodBean holders for the custom view type, chosen by the
 * waterfall flag, and passing each bound item to that holder's bind. Data handling and base
 * binding live in SDBaseRecyclerViewAdapter, and this class adds only holder creation and the
 * per-type dispatch.
 */
package com.zalnono.store.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.common.SDBaseRecyclerViewAdapter
import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.store.R

class SDStoreGoodListAdapter(
    mContext: Context,
    var data: MutableList<SDBaseAdapterBean>,
    var waterfall: Boolean = false
) : SDBaseRecyclerViewAdapter(mContext, data) {

    override var context: Context = mContext

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first and then the item is dispatched; any other holder type gets
        // only the base binding.
        super.onBindViewHolder(holder, position)

        if (holder is SDStoreActivityGoodViewHolder) {
            holder.bind(list[position] as SDBaseAdapterBean)
        } else if (holder is SDStoreActivityGoodForWaterfallViewHolder) {
            holder.bind(list[position] as SDBaseAdapterBean)
        }
    }

    /**
     * waterfall is read each time a holder is created, so changing it affects only holders created
     * afterwards. Any other view type returns null.
     */
    override fun createItemViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder? {
        if (i == SDAdapterViewType.ViewTypeCustomView.type) {
            if (waterfall) {
                return SDStoreActivityGoodForWaterfallViewHolder(
                    View.inflate(
                        context,
                        R.layout.item_adapter_store_good_item_for_waterfall,
                        null
                    )
                )
            } else {
                return SDStoreActivityGoodViewHolder(
                    View.inflate(
                        context,
                        R.layout.item_adapter_store_good_item,
                        null
                    )
                )
            }
        }
        return null
    }
}
