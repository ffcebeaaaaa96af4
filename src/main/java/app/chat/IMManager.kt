package app.chat

import android.app.Application
import app.chat.callback.ConversationCallback
import chat.callback.ImEventListener
import chat.callback.ImMessageCallback
import chat.callback.LoginCallback
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zalnono.im.entity.ConversionItem

/**
 * The app's entry to the IM SDK: initialisation and login.
 */
object IMManager {
    /** The IM application id (placeholder, like the other SDK ids of the app). */
    private const val SDK_APP_ID = 0
    private const val PAGE_SIZE = 20

    @JvmStatic
    val instance: IMManager
        get() = this

    @JvmStatic
    fun init(application: Application) {
        V2TIMManager.getInstance().initSDK(application, SDK_APP_ID, null)
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
    }

    /** Open chats listening for their peer's messages (the stand-in SDK has no peers, so none arrive yet). */
    private val eventListeners = mutableListOf<ImEventListener>()

    @JvmStatic
    fun registerListener(listener: ImEventListener) {
        if (listener !in eventListeners) eventListeners.add(listener)
    }

    @JvmStatic
    fun unregisterListener(listener: ImEventListener) {
        eventListeners.remove(listener)
    }

    /** A page of the chat with userId older than last (the latest page when null), newest first. */
    @JvmStatic
    fun loadMessages(userId: String, last: V2TIMMessage?, callback: ImMessageCallback) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, PAGE_SIZE, last,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(list: List<V2TIMMessage>) = callback.onMessages(list)

                override fun onError(code: Int, desc: String?) = callback.onLoadError(code, desc)
            })
    }

    @JvmStatic
    fun login(userId: String, userSig: String, callback: LoginCallback) {
        V2TIMManager.getInstance().login(userId, userSig, object : V2TIMCallback {
            override fun onSuccess() = callback.onSuccess()

            override fun onError(code: Int, desc: String) = callback.onError("$code $desc")
        })
    }

    /** The message tab's listeners of the conversation list (the IM stand-in's conversations reach them). */
    val conversationCallbacks = mutableListOf<ConversationCallback>()

    /** Registers callback and hands it the conversation list (nothing while IM is not logged in). */
    @JvmStatic
    fun addListener(callback: ConversationCallback) {
        if (callback !in conversationCallbacks) conversationCallbacks.add(callback)
        V2TIMManager.getConversationManager().getConversationList(0, 100, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult) =
                callback.onConversationListLoaded(toItems(result.conversationList))

            override fun onError(code: Int, desc: String?) {}
        })
    }

    @JvmStatic
    fun removeListener(callback: ConversationCallback) {
        conversationCallbacks.remove(callback)
    }

    private val conversationListener = object : V2TIMConversationListener() {
        override fun onNewConversation(list: List<V2TIMConversation>) = onConversationChanged(list)

        override fun onConversationChanged(list: List<V2TIMConversation>) =
            conversationCallbacks.toList().forEach { it.onConversationUpdated(toItems(list)) }
    }

    private fun toItems(list: List<V2TIMConversation>) = list.mapTo(mutableListOf()) { c ->
        val last = c.lastMessage
        ConversionItem().apply {
            showName = c.showName
            faceUrl = c.faceUrl
            time = last?.timestamp
            conversionType = c.type
            conversationID = c.conversationID
            userId = c.userID
            groupId = c.groupID
            lastMessageContent = when (last?.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> last.textElem.text
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
                V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> "[视频]"
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> if (last.customElem.description == "goods") "[商品]" else ""
                else -> ""
            }
        }
    }
}
