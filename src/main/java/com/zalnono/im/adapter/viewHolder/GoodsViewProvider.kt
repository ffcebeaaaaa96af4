/*
 * Creates and binds goods-card rows in the chat list. createViewHolder picks the left layout for
 * GOODS_RECEIVE and the right layout for any other viewType. GoodsHolder.bind fills the card from
 * a V2TIMMessage whose custom data bytes are turned into a string and parsed as ChatGoodsBean
 * JSON. Time display and avatar loading go through the BaseChatViewHolder helpers before the card
 * fields are set.
 */
package com.zalnono.im.adapter.viewHolder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.http.util.JsonUtils
import chat.action.ChatAction
import com.tencent.imsdk.v2.V2TIMMessage
import com.zalnono.im.R
import com.zalnono.im.adapter.BaseChatAdapter
import com.zalnono.im.entity.ChatGoodsBean

/** Builds goods-card rows (custom message "goods" holding a ChatGoodsBean as JSON) for one side. */
class GoodsViewProvider(var viewType: Int, var context: Context, var adapter: BaseChatAdapter) {

    fun createViewHolder(): BaseViewHolder {
        val layout = if (viewType == ChatAction.GOODS_RECEIVE) R.layout.item_chat_goods_left_layout else R.layout.item_chat_goods_right_layout
        // Inflated with no parent, so no layout params come from a container; the next line sets
        // full width and wrap height by hand.
        val view = View.inflate(context, layout, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return GoodsHolder(view)
    }

    inner class GoodsHolder(view: View) : BaseChatViewHolder(view) {

        override fun bind(msg: Any, position: Int) {
            // Any msg other than a V2TIMMessage throws ClassCastException here.
            val message = msg as V2TIMMessage
            showTime(message, position, adapter)
            // A null face URL or sender becomes an empty string before it is passed on.
            loadAvatar(message.faceUrl ?: "", message.sender ?: "")
            // The bytes become a String in the platform default charset before JSON parsing.
            val goods = JsonUtils.fromJsonString(String(message.customElem.data), ChatGoodsBean::class.java)
            view.findViewById<TextView>(R.id.tv_goods_name).text = goods.name
            view.findViewById<TextView>(R.id.tv_goods_price).text = goods.price
            loadContentUri(goods.img)
            // Looked up as nullable, so a layout without the fail icon skips this line; INVISIBLE
            // keeps the icon's space, so the row does not shift when the status changes.
            view.findViewById<ImageView?>(R.id.iv_send_fail)?.visibility =
                if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) View.VISIBLE else View.INVISIBLE
        }
    }
}
