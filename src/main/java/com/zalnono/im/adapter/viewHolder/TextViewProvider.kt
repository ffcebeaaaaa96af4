/*
 * Builds chat rows for text messages: createViewHolder picks a left or right layout by view type,
 * and each holder's bind fills it from a V2TIMMessage. Binding shows the time through the
 * provider's adapter, passes the text to setEmojiText and loads the sender avatar; the right-hand
 * holder also toggles a send-failure marker.
 */
package com.zalnono.im.adapter.viewHolder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import chat.action.ChatAction
import com.zalnono.im.R
import com.zalnono.im.adapter.BaseChatAdapter
import com.tencent.imsdk.v2.V2TIMMessage

class TextViewProvider(var viewType: Int, var context: Context, var adapter: BaseChatAdapter) {

    fun createViewHolder(): BaseViewHolder {
        val holder: BaseChatViewHolder
        // Any view type other than TYPE_TXT_LEFT, unknown ones included, falls through to the
        // right-hand layout.
        if(viewType == ChatAction.TYPE_TXT_LEFT) {
            val view = View.inflate(context, R.layout.item_chat_txt_left_layout, null)
            // Inflating with a null parent leaves the view without layout parameters, so the row
            // is given full width and wrapped height here.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder = TxtLeftHolder(view)
        } else {
            val view = View.inflate(context, R.layout.item_chat_txt_right_layout, null)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder = TxtRightHolder(view)
        }
        return holder
    }

    inner class TxtLeftHolder(view: View): BaseChatViewHolder(view) {

        override fun bind(msg: Any, position: Int) {
            try {
                // The cast smart-casts msg for the lines below; a non-message argument throws here
                // and the catch ends binding before any view is touched.
                val message = msg as V2TIMMessage
                showTime(msg, position, adapter)

                val txt = msg.textElem.getText()
                setEmojiText(txt)
                loadAvatar(msg.faceUrl, msg.sender ?: "")
            } catch (e: Exception) {

            }
        }
    }

    inner class TxtRightHolder(view: View): BaseChatViewHolder(view) {

        override fun bind(msg: Any, position: Int) {
            try {
                val message = msg as V2TIMMessage
                showTime(msg, position, adapter)

                val txt = msg.textElem.getText()
                setEmojiText(txt)
                loadAvatar(msg.faceUrl, msg.sender ?: "")
                // Show the failure marker only for messages that could not be sent
                if(msg.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                    // Set in both branches, so a view bound again for another message drops a
                    // marker left by an earlier failed one; INVISIBLE keeps the marker's space in
                    // the layout.
                    view.findViewById<ImageView>(R.id.iv_send_fail).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.iv_send_fail).visibility = View.INVISIBLE
                }
            } catch (e: Exception) {

            }
        }
    }
}
