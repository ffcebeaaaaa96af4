/*
 * Shows a check-more row's title and forwards taps to the item's listener, doing nothing when that
 * listener is null. The click handler is replaced on each bind, so a recycled row reports its
 * latest item.
 */
package com.zalnono.ugc.search.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.ugc.R
import app.core.ugc.search.item.CheckMoreItem

class SDSearchForCheckMoreViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {

    fun bind(item: CheckMoreItem) {
        mView.findViewById<TextView>(R.id.check_more_label).text = item.title

        mView.setOnClickListener {
            onItemClick(item, it)
        }
    }

    companion object {
        private fun onItemClick(item: CheckMoreItem, view: View) {
            item.listener?.onCheckMore(item)
        }
    }
}
