/*
 * Shows PushMessageBean rows as title and content, backed by the caller's own ArrayList.
 * updateData clears and refills that list in place without redrawing. A tap routes to the row's
 * path and passes its params as extras.
 */
package com.zalnono.message.push.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.http.util.JsonUtils
import app.router.Router
import com.google.gson.reflect.TypeToken
import com.zalnono.message.R
import com.zalnono.message.entity.bean.PushMessageBean
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

/** Push messages; a tap opens the screen the message links (route + JSON extras). */
class PushMessageAdapter(private val context: Context, private val list: ArrayList<PushMessageBean>) : SRecyclerAdapter(context) {

    fun dataList(): MutableList<PushMessageBean> = list

    fun updateData(data: List<PushMessageBean>) {
        list.clear()
        list.addAll(data)
    }

    override fun getCount() = list.size

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_text, viewGroup, false)) {}

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        viewHolder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.title
        viewHolder.itemView.findViewById<TextView>(R.id.tv_content).text = bean.content
        viewHolder.itemView.setOnClickListener {
            // A row with no path does nothing when tapped.
            val path = bean.path ?: return@setOnClickListener
            // params holds a JSON object of strings; for example, {"ugcId":"12"} becomes ugcId
            // mapped to 12. A null parse result falls back to an empty map below.
            val params: Map<String, String>? = JsonUtils.fromJsonString(bean.params, object : TypeToken<Map<String, String>>() {}.type)
            // Needs the context to be an Activity for this cast.
            Router.open(path, context as Activity, params ?: mapOf())
        }
    }
}
