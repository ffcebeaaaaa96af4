/*
 * Screen contract for the message home: the home response, plus a conversation list shown or
 * updated.
 */
package app.message.home

import com.zalnono.im.entity.ConversionItem
import com.zalnono.message.entity.resp.HomeMsgResp

interface MessageView {
    fun showHomeMsg(resp: HomeMsgResp)

    fun showConversationList(list: MutableList<ConversionItem>)

    fun updateConversations(list: MutableList<ConversionItem>)
}
