/*
 * Runs a one-to-one chat screen for the peer named in the activity intent, which can also carry an
 * optional goods JSON. It keeps `messages` in display order, oldest at index 0. Incoming messages
 * arrive through IMManager, history pages through onMessages, and sends go through
 * ChatMessageSender with this presenter as the send callback. Each change is pushed to ChatView
 * through a Handler that merges bursts of refresh and scroll requests into one. The init block
 * registers with IMManager, so unregisterListener must be called when the screen is done.
 */
package app.chat

import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import chat.action.ChatMessageSender
import chat.callback.ImEventListener
import chat.callback.ImMessageCallback
import app.common2.ToastUtils
import app.http.util.JsonUtils
import com.zalnono.im.entity.ChatGoodsBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMSendCallback
import java.util.Collections

class ChatPresenter(
    context: FragmentActivity,
    view: ChatView
) : ImEventListener,
    ImMessageCallback,
    V2TIMSendCallback<V2TIMMessage> {

    var activity: FragmentActivity = context
    var view: ChatView = view

    /**
     * Empty string when the intent lacks the extra; it is both the send target and the filter for
     * incoming messages.
     */
    val toUserId by lazy {
        activity.intent.getStringExtra("toUserId") ?: ""
    }

    val toUserName by lazy {
        activity.intent.getStringExtra("toUserName") ?: ""
    }

    /**
     * Index 0 is the anchor loadOlderMessages passes to IMManager, and onMessages prepends each
     * page in front of it.
     */
    var messages: MutableList<V2TIMMessage> = mutableListOf()

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * presenter; delayed work and the view calls below run there.
     */
    private val handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {

                MSG_REFRESH -> {
                    view.refresh()
                }

                MSG_SCROLL_LAST -> {
                    // messages.size is read when the message is handled, not when it was queued,
                    // so the scroll reaches items appended during the delay.
                    view.scrollTo(messages.size - 1)
                }

                MSG_SCROLL_TO -> {
                    view.scrollTo(msg.arg1)
                }
            }
        }
    }

    /**
     * Stays null when the extra is missing or fails to parse; sendGoodsMessage then does nothing.
     */
    var goods: ChatGoodsBean? = null

    init {

        // Registered before goods is parsed and never removed here; pair every presenter with a
        // call to unregisterListener.
        IMManager.registerListener(this)

        try {

            val json = activity.intent.getStringExtra("goods")

            goods = JsonUtils.fromJsonString(
                json,
                ChatGoodsBean::class.java
            )

        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * 新消息
     */
    override fun onMessageReceived(message: V2TIMMessage?) {
        super.onMessageReceived(message)

        if (message == null) return

        // Only messages from the current peer are shown; messages from other conversations are
        // dropped.
        if (message.sender != toUserId) return

        messages.add(message)

        // Both calls restart a 100 ms window, so several messages in a burst cause one refresh and
        // one scroll.
        scheduleRefresh()
        scheduleScrollToEnd()
    }

    /**
     * 消息回执
     */
    override fun onReceiptsReceived(receipts: List<V2TIMMessageReceipt>?) {
        super.onReceiptsReceived(receipts)
    }

    /**
     * 通知
     */
    override fun onNoticeReceived(noticeContent: String?) {
        super.onNoticeReceived(noticeContent)
    }

    /**
     * 加载消息
     */
    override fun onMessages(t: List<V2TIMMessage>) {

        val list = t

        // Reverses the caller's list in place. Example: page [m5, m4, m3] with messages [m6, m7]
        // ends as [m3, m4, m5, m6, m7].
        Collections.reverse(list)

        messages.addAll(0, list)

        // Equal sizes mean the list was empty before this page, so the whole view is redrawn and
        // scrolled to the end. Otherwise only the new top rows are inserted, which keeps the
        // scroll position; an empty page on an empty list still takes the first branch.
        if (messages.size == list.size) {

            scheduleRefresh()
            scheduleScrollToEnd()

        } else {

            view.notifyItemRangeInserted(0, list.size)
        }
    }

    override fun onError(error: Int, message: String?) {

        // For code 20007, after 500 ms a tip message from ChatMessageSender.insertBlockTip is
        // appended when one is returned; any other code only redraws the list.
        if (error == 20007) {

            handler.postDelayed({

                val tip =
                    ChatMessageSender.insertBlockTip(toUserId)

                if (tip != null) {

                    messages.add(tip)

                    scheduleRefresh()
                    scheduleScrollToEnd()
                }

            }, 500L)

        } else {

            scheduleRefresh()
        }
    }

    override fun onLoadError(error: Int, message: String?) {
    }

    override fun onProgress(progress: Int) {
    }

    /**
     * Reports a sent message to the view by kind: 1 text, 2 image, 3 video, 4 goods. Other element
     * types and custom messages whose description is not "goods" are ignored, and any exception is
     * swallowed.
     */
    override fun onSuccess(message: V2TIMMessage?) {

        if (message == null) return

        try {

            when (message.elemType) {

                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {

                    val text = message.textElem.text

                    view.addMessage(
                        1,
                        text ?: ""
                    )
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {

                    view.addMessage(
                        2,
                        "图片"
                    )
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {

                    view.addMessage(
                        3,
                        "视频"
                    )
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {

                    if (message.customElem.description == "goods") {

                        val data = message.customElem.data

                        // The custom payload bytes are decoded with Kotlin's default UTF-8.
                        view.addMessage(
                            4,
                            String(data)
                        )
                    }
                }
            }

        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * 加载更多消息
     */
    fun loadOlderMessages() {

        // With an empty list the anchor is null, which makes this the same request as
        // loadLatestMessages.
        val message =
            if (messages.size > 0) messages[0] else null

        IMManager.loadMessages(
            toUserId,
            message,
            this
        )
    }

    /**
     * 加载最新消息
     */
    fun loadLatestMessages() {

        IMManager.loadMessages(
            toUserId,
            null,
            this
        )
    }

    fun unregisterListener() {

        IMManager.unregisterListener(this)
    }

    /**
     * Removing the pending message before re-sending it moves the refresh to 100 ms after the
     * latest call. SCROLL_DELAY_MS serves refreshes too.
     */
    private fun scheduleRefresh() {

        handler.removeMessages(MSG_REFRESH)

        handler.sendEmptyMessageDelayed(
            MSG_REFRESH,
            SCROLL_DELAY_MS
        )
    }

    fun scheduleScrollToEnd() {

        handler.removeMessages(MSG_SCROLL_LAST)

        handler.sendEmptyMessageDelayed(
            MSG_SCROLL_LAST,
            SCROLL_DELAY_MS
        )
    }

    /**
     * 发送商品
     */
    fun sendGoodsMessage() {

        // An empty login user shows the offline toast instead of sending.
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().loginUser)) {

            goods?.let {

                val message = ChatMessageSender.sendGoods(
                    it,
                    toUserId,
                    "goods",
                    this
                )

                if (message != null) {

                    // The local message returned by the sender is shown at once; onSuccess later
                    // reports the send result to the view.
                    messages.add(message)

                    scheduleRefresh()
                    scheduleScrollToEnd()
                }
            }

        } else {

            ToastUtils.showToast("用户已下线")
        }
    }

    /**
     * 发送文本
     */
    fun sendTextMessage(msg: String) {

        // An empty text returns silently, before the login check and without a toast.
        if (TextUtils.isEmpty(msg)) return

        if (!TextUtils.isEmpty(V2TIMManager.getInstance().loginUser)) {

            val message =
                ChatMessageSender.sendText(msg, toUserId, this)

            if (message != null) {

                messages.add(message)

                scheduleRefresh()
                scheduleScrollToEnd()
            }

        } else {

            ToastUtils.showToast("用户已下线")
        }
    }

    /**
     * 发送图片
     */
    fun sendImageMessage(imagePath: Uri?) {

        if (!TextUtils.isEmpty(V2TIMManager.getInstance().loginUser)) {

            // A null Uri is ignored silently.
            imagePath?.let {

                val message =
                    ChatMessageSender.sendImage(it, toUserId, this)

                if (message != null) {

                    messages.add(message)

                    scheduleRefresh()
                    scheduleScrollToEnd()
                }
            }

        } else {

            ToastUtils.showToast("用户已下线")
        }
    }

    /**
     * 视频
     */
    fun sendVideoMessage(videoPath: Uri) {

        if (!TextUtils.isEmpty(V2TIMManager.getInstance().loginUser)) {

            val message =
                ChatMessageSender.sendVideoByUri(videoPath, toUserId, this)

            if (message != null) {

                messages.add(message)

                scheduleRefresh()
                scheduleScrollToEnd()
            }

        } else {

            ToastUtils.showToast("用户已下线")
        }
    }

    /**
     * 自定义视频
     */
    fun sendCustomMessage(
        videoPath: String?,
        duration: Long,
        thumbnailPath: String?
    ) {

        if (!TextUtils.isEmpty(V2TIMManager.getInstance().loginUser)) {

            // Passes the paths and duration to ChatMessageSender.sendVideoFile unchanged.
            val message = ChatMessageSender.sendVideoFile(
                videoPath,
                duration,
                thumbnailPath,
                toUserId,
                this
            )

            if (message != null) {

                messages.add(message)

                scheduleRefresh()
                scheduleScrollToEnd()
            }

        } else {

            ToastUtils.showToast("用户已下线")
        }
    }

    companion object {

        /**
         * MSG_* values are Handler `what` codes, each with its own branch in handleMessage.
         */
        const val MSG_REFRESH = 0
        const val MSG_SCROLL_LAST = 1
        const val MSG_SCROLL_TO = 2

        const val SCROLL_DELAY_MS = 100L
    }
}
