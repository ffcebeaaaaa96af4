/*
 * Builds the holder for the black-notice row. It inflates that layout at full width and content
 * height and returns a holder whose bind does nothing, so the row shows only its static layout.
 */
package com.zalnono.im.adapter.viewHolder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zalnono.im.R

class BlackViewProvider(var mContext: Context) {

    fun createViewHolder():BaseViewHolder{
        val view = View.inflate(mContext, R.layout.item_chat_black_notice_layout, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BlackViewHolder(view)
    }

    class BlackViewHolder(mView: View) : BaseChatViewHolder(mView) {

        var blackView: View

        init {
            this.blackView = mView
        }

        override fun bind(msg: Any, position: Int) {

        }
    }
}
