/*
 * Shows ImpressionBean rows with avatar, name and content; the adapter changes no data itself.
 * Taps and long presses pass the row position to the ImpressionActionListener, which does the
 * toggling and deleting. impressions can be swapped for another list.
 */
package com.zalnono.mine.shop.impression.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.mine.shop.impression.ImpressionActionListener
import app.common2.ImageLoader2
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.ImpressionBean
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

/** Received impressions: tap toggles "chosen" (shown as the check mark), long press asks to delete. */
class ReceiverImpressionAdapter(val context: Context, var impressions: MutableList<ImpressionBean>, val listener: ImpressionActionListener) :
    SRecyclerAdapter(context) {

    override fun getCount(): Int = impressions.size

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View.inflate(context, R.layout.item_send_impression_layout, null)) {}

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = impressions[position]
        val v = viewHolder.itemView
        // Avatar corners are rounded with a radius of 8.
        ImageLoader2.loadUrlWithRadius(v.findViewById<ImageView>(R.id.iv_avatar), context, bean.avatar, 8f)
        // Only chosedFlag 1 adds the check mark; null or any other value shows the plain name.
        v.findViewById<TextView>(R.id.tv_name).text = if (bean.chosedFlag == 1) "✓ " + bean.nickName else bean.nickName
        v.findViewById<TextView>(R.id.tv_content).text = bean.content
        v.setOnClickListener { listener.toggleChosen(position) }
        // Returning true consumes the long press, so the click listener does not also fire.
        v.setOnLongClickListener { listener.showDeleteDialog(position); true }
    }
}
