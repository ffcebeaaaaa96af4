/*
 * Concrete adapter over a list of IM messages. Count, item lookup and view type all read the same
 * list by position. Holder creation is passed to the base class by view type, and binding gives
 * each holder its message and position.
 */
package com.zalnono.im.adapter

import android.content.Context
import android.view.ViewGroup
import com.zalnono.im.adapter.viewHolder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage

class ChatAdapter(mCtx: Context,mData:List<V2TIMMessage>) : BaseChatAdapter(mCtx) {
    var viewContext = mCtx
    /**
     * The list is held by reference, not copied, so changes to it show only after a notify call on
     * this adapter.
     */
    var messages = mData

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        return getMessageViewType(messages[position])
    }

    override fun getItem(position: Int): V2TIMMessage {
        return messages[position]
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(messages[position],position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createViewHolder(viewType)
    }


}
