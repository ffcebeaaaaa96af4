/*
 * Shows TestRecordBean rows as single padded TextViews built in code from the list passed in.
 * getData returns that same list, so edits through it reach the rows on the next redraw.
 */
package com.zalnono.mine.tokenStar.record.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.mine.entity.bean.TestRecordBean
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

/** Test records (type 0 active, 1 passive): the other member and the score. */
class TestRecordAdapter(val context: Context, private val records: ArrayList<TestRecordBean>, val type: Int) : SRecyclerAdapter(context) {

    fun getData(): MutableList<TestRecordBean> = records

    override fun getCount(): Int = records.size

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(40, 32, 40, 32) }) {}

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Each row reads nickName, then two spaces, then score; a null field prints as the text
        // null.
        val r = records[position]
        (viewHolder.itemView as TextView).text = "${r.nickName}  ${r.score}"
    }
}
