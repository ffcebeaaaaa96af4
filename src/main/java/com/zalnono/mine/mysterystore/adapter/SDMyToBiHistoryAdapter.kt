/*
 * Shows a list of SDMyToBiHistoryResp records through SRecyclerAdapter. getCount sizes the list
 * from historyList, onCreateHolder inflates one row layout and onBindHolder hands the record at
 * each position to the view holder. Each row shows the record's content, a signed token amount and
 * a relative day built from createTime.
 */
package com.zalnono.mine.mysterystore.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.CommonUtil
import com.zalnono.mine.R
import com.zalnono.mine.entity.resp.SDMyToBiHistoryResp
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

class SDMyToBiHistoryAdapter(mContext: Context, mData: MutableList<SDMyToBiHistoryResp>) :
    SRecyclerAdapter(mContext) {

    var context = mContext

    /**
     * Backs both getCount and onBindHolder, so reassigning it changes what both of them read.
     */
    var historyList = mData

    override fun getCount(): Int {
        return historyList.size
    }

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SDMyToBiHistoryViewHolder) {
            viewHolder.bindHistory(historyList.get(position))
        }
    }

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with a null parent, so the row layout's own root layout parameters are not
        // applied.
        return SDMyToBiHistoryViewHolder(View.inflate(context,R.layout.item_my_to_bi_history_layout,
            null))
    }

    inner class SDMyToBiHistoryViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var rootView = mView

        fun bindHistory(historyResp: SDMyToBiHistoryResp) {
            rootView.findViewById<TextView>(R.id.tv_history_name).text = historyResp.content
            // Type 1 prints a plus sign and type 2 a minus sign, e.g. tokenNum 5 gives "+5" or
            // "-5"; any other type clears the text so a recycled row keeps no old value.
            if (historyResp.type == 1) {
                rootView.findViewById<TextView>(R.id.tv_history_value).text =
                    String.format("+%d", historyResp.tokenNum)
            } else {
                if (historyResp.type == 2) {
                    rootView.findViewById<TextView>(R.id.tv_history_value).text =
                        String.format("-%d", historyResp.tokenNum)
                } else {
                    rootView.findViewById<TextView>(R.id.tv_history_value).text = ""
                }
            }
            rootView.findViewById<TextView>(R.id.tv_history_time).text = CommonUtil.formatRelativeDay(historyResp.createTime)
        }
    }
}
