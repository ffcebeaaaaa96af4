/*
 * Lists BlackUserBean rows in views built in code, with the name on the left and the remove button
 * on the right. The removal itself is left to the OnItemDeleteListener passed in, which receives
 * the memberId and the row position.
 */
package com.zalnono.mine.account.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.mine.entity.bean.BlackUserBean
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

/** Blacklisted members: name and a "移除" button that reports the member for removal. */
class BlackListAdapter(val context: Context, val listener: OnItemDeleteListener) : SRecyclerAdapter(context) {
    private var dataList: MutableList<BlackUserBean> = ArrayList()

    interface OnItemDeleteListener {
        fun onItemDelete(memberId: String, position: Int)
    }

    fun getDataList(): MutableList<BlackUserBean> = dataList

    /**
     * Copies into a new list, so a list fetched earlier from getDataList no longer backs the rows.
     */
    fun setData(list: List<BlackUserBean>) {
        dataList = list.toMutableList()
    }

    override fun getCount(): Int = dataList.size

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(context).apply {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the padding is in pixels.
            layoutParams = RecyclerView.LayoutParams(-1, -2)
            gravity = Gravity.CENTER_VERTICAL; setPadding(40, 32, 40, 32)
        }
        // Zero width with weight 1 lets the name take all the space the button leaves.
        row.addView(TextView(context), LinearLayout.LayoutParams(0, -2, 1f))
        row.addView(TextView(context).apply { text = "移除" })
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val row = viewHolder.itemView as LinearLayout
        val bean = dataList[position]
        (row.getChildAt(0) as TextView).text = bean.nickName
        // A null memberId is reported as an empty string; position is the one at bind time.
        row.getChildAt(1).setOnClickListener { listener.onItemDelete(bean.memberId ?: "", position) }
    }
}
