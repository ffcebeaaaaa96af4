package app.message.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.chat.IMManager
import app.chat.callback.ConversationCallback
import app.common.util.TimeUtils
import com.zalnono.common.bean.MessageNotifyEvent
import com.zalnono.im.entity.ConversionItem
import com.zalnono.message.MessageViewModel
import com.zalnono.message.entity.HomeMsgBean
import com.zalnono.message.entity.event.NotifyMsgEvent
import com.zalnono.message.entity.resp.HomeMsgResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessagePresenter(var context: Context, var view: MessageView) : ConversationCallback {

    private val messageViewModel: MessageViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(MessageViewModel::class.java)
    }

    init {
        observeLiveData()
        IMManager.addListener(this)
        EventBus.getDefault().register(this)
    }

    private fun observeLiveData() {
        messageViewModel.homeMsgResult.observe(context as FragmentActivity) { handleHomeMsgResult(it) }
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
        IMManager.removeListener(this)
    }

    fun loadMessages() {
        messageViewModel.loadMessages()
    }

    fun registerListener() {
        IMManager.addListener(this)
    }

    fun refreshMessages() {
        messageViewModel.refreshMessages()
    }

    fun markAllRead() {
        messageViewModel.markAllRead()
    }

    fun clearMessages() {
        messageViewModel.clearMessages()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSysMsgRead(event: NotifyMsgEvent) {
        if (event.type == 1) messageViewModel.readNotifyMsg()
        else messageViewModel.readSysMsg()
    }

    fun toHomeMsgBean(item: ConversionItem): HomeMsgBean {
        val bean = HomeMsgBean()
        bean.title = item.showName
        bean.content = item.lastMessageContent
        bean.img = item.faceUrl
        bean.count = item.unReadCount
        bean.type = 2
        bean.time = TimeUtils.formatTime((item.time)?.times(1000) ?: System.currentTimeMillis())
        bean.conversionType = item.conversionType
        bean.conversationID = item.conversationID
        bean.userId = item.userId
        bean.groupId = item.groupId
        return bean
    }

    private fun handleHomeMsgResult(resp: HomeMsgResp) {
        if (resp.isSuccess) {
            view.showHomeMsg(resp)
        }
        if ((resp.commentNum ?: 0) + (resp.pushNum ?: 0) + (resp.likesNum ?: 0) + (resp.systemNum ?: 0) + (resp.followNum ?: 0) > 0) {
            EventBus.getDefault().post(MessageNotifyEvent(true))
        } else {
            EventBus.getDefault().post(MessageNotifyEvent(false))
        }
    }

    override fun onConversationListLoaded(conversationList: MutableList<ConversionItem>) {
        for (item in conversationList) {
            if ((item.unReadCount ?: 0) > 0)
                EventBus.getDefault().post(MessageNotifyEvent(true))
        }
        view.showConversationList(conversationList)
    }

    override fun onConversationUpdated(conversationList: MutableList<ConversionItem>) {
        for (item in conversationList) {
            if ((item.unReadCount ?: 0) > 0)
                EventBus.getDefault().post(MessageNotifyEvent(true))
        }
        view.updateConversations(conversationList)
    }

}
