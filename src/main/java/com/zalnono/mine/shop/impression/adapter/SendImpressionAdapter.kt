/*
 * Shows a list of ImpressionBean rows, each with a rounded avatar, a name and content, and
 * forwards long presses to an ImpressionActionListener. The caller's list is held as impressions
 * and read directly for the count and for binding, so the caller changes rows by mutating that
 * list and then refreshing the view.
 */
package com.zalnono.mine.shop.impression.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.base.mine.shop.impression.ImpressionActionListener
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.ImpressionBean
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

class SendImpressionAdapter : SRecyclerAdapter {
    var context: Context

    var listener: ImpressionActionListener

    var impressions: MutableList<ImpressionBean>

    constructor(mContext: Context, mData: MutableList<ImpressionBean>, mListener: ImpressionActionListener) : super(mContext) {
        impressions = mData
        listener = mListener
        context = mContext
    }

    override fun getCount(): Int {
        return impressions.size
    }

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so the row's layout parameters are not resolved against
        // viewGroup.
        val view = View.inflate(context, R.layout.item_send_impression_layout, null)
        return SendImpressionViewHolder(view)
    }

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SendImpressionViewHolder).bind(impressions[position])
        // The lambda captures the position at bind time, so a long press on the row bound at 2
        // calls showDeleteDialog(2).
        viewHolder.itemView.setOnLongClickListener {
            onLongClickItem(position, it)
        }
    }

    private fun onLongClickItem(position: Int, view: View): Boolean {
        listener.showDeleteDialog(position)
        // Returning false leaves the long click unconsumed.
        return false
    }


    class SendImpressionViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(bean: ImpressionBean) {
            // The avatar is loaded from bean.avatar with an 8f corner radius.
            ImageLoader2.loadUrlWithRadius(rootView.findViewById<ImageView>(R.id.iv_avatar), rootView.context, bean.avatar, 8f)
            rootView.findViewById<TextView>(R.id.tv_name).setText(bean.nickName)
            rootView.findViewById<TextView>(R.id.tv_content).setText(bean.content)
        }
    }
}
