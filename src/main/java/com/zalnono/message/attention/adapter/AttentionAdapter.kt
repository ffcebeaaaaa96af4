package com.zalnono.message.attention.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.message.R
import com.zalnono.message.entity.bean.AttentionBean
import com.zalnono.message.entity.event.AttentionEvent
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

/** Members who follow me, each with a follow-back / unfollow button. */
class AttentionAdapter(
    private val context: Context,
    var dataList: MutableList<AttentionBean>,
    private val listener: AttentionEventListener
) : SRecyclerAdapter(context) {

    interface AttentionEventListener {
        fun onAttentionEvent(event: AttentionEvent)
    }

    fun replaceData(list: List<AttentionBean>) {
        dataList.clear()
        dataList.addAll(list)
    }

    override fun getCount() = dataList.size

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_attention, viewGroup, false)) {}

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = dataList[position]
        viewHolder.itemView.findViewById<TextView>(R.id.tv_name).text = bean.nickName
        val bt = viewHolder.itemView.findViewById<TextView>(R.id.tv_follow_bt)
        bt.setText(if (bean.eachOther == 1) R.string.message_each_other else R.string.message_follow_back)
        bt.setOnClickListener { listener.onAttentionEvent(AttentionEvent(position, bean.memberId)) }
    }
}
