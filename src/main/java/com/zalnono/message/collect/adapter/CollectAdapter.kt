/*
 * Shows CollectBean rows as title (nickName) and content on the item_message_text layout. It reads
 * straight from the ArrayList passed in, so the caller and the adapter see the same list.
 * replaceData and getDataList both work on that list in place, and neither one tells the view to
 * redraw.
 */
package com.zalnono.message.collect.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.message.R
import com.zalnono.message.entity.bean.CollectBean
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

/** Who collected which of my notes; a tap opens the note. */
class CollectAdapter(private val context: Context, private val list: ArrayList<CollectBean>) : SRecyclerAdapter(context) {

    fun getDataList(): MutableList<CollectBean> = list

    /**
     * Clears before copying, so passing getDataList() itself leaves the list empty.
     */
    fun replaceData(data: List<CollectBean>) {
        list.clear()
        list.addAll(data)
    }

    override fun getCount() = list.size

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_text, viewGroup, false)) {}

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        viewHolder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.nickName
        viewHolder.itemView.findViewById<TextView>(R.id.tv_content).text = bean.content
        viewHolder.itemView.setOnClickListener {
            // The context has to be an Activity, because this cast fails otherwise.
            Router.open(RouteConstants.UGC_DETAIL_ACTIVITY, context as Activity, mapOf("ugcId" to bean.ugcId))
        }
    }
}
