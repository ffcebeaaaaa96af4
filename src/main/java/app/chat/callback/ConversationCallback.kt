/*
 * IMManager sends the whole conversation list on registration, then only changed conversations as
 * updates.
 */
package app.chat.callback

import com.zalnono.im.entity.ConversionItem

interface ConversationCallback {
    fun onConversationListLoaded(conversationList: MutableList<ConversionItem>)

    fun onConversationUpdated(conversationList: MutableList<ConversionItem>)
}
