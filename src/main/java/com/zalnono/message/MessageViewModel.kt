package com.zalnono.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.message.MessageTabProvider
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.zalnono.message.entity.BaseResp
import com.zalnono.message.entity.CommentBean
import com.zalnono.message.entity.bean.AttentionBean
import com.zalnono.message.entity.bean.CollectBean
import com.zalnono.message.entity.bean.PushMessageBean
import com.zalnono.message.entity.resp.DoAttentionResp
import com.zalnono.message.entity.resp.HomeMsgResp

/**
 * The message screens' data: unread counts, followers, collects, push messages and comments to me
 * (pages of 20), over MessageTabProvider. Failures arrive as objects with buildError, lists as empty.
 */
class MessageViewModel : ViewModel() {
    private val api = MessageTabProvider.instance

    val attentionList = MutableLiveData<List<AttentionBean>>()
    val attentionResult = MutableLiveData<DoAttentionResp>()
    val commentList = MutableLiveData<List<CommentBean>>()
    val replyResult = MutableLiveData<BaseResp>()
    val homeMsgResult = MutableLiveData<HomeMsgResp>()
    private val collectList = MutableLiveData<List<CollectBean>>()
    private val pushMessages = MutableLiveData<List<PushMessageBean>>()

    fun collectListLiveData(): LiveData<List<CollectBean>> = collectList

    fun pushMessageList(): LiveData<List<PushMessageBean>> = pushMessages

    // reified: each call site gets its own callback class, whose List<T> the network layer reads the rows by
    private inline fun <reified T> loadPage(path: String, page: Int, into: MutableLiveData<List<T>>) {
        api.getByParams(null, path, mapOf("page" to page, "size" to 20)).subscribe(object : ResponseCallback<List<T>> {
            override fun onHttpError(throwable: CoreHttpThrowable) = into.postValue(listOf())

            override fun onSuccess(data: List<T>?) = into.postValue(data ?: listOf())
        })
    }

    fun getAttentionList(page: Int) = loadPage("message/follow/list", page, attentionList)

    fun loadCollectList(page: Int) = loadPage("message/collect/list", page, collectList)

    fun loadPushMessages(page: Int) = loadPage("message/push/list", page, pushMessages)

    fun loadComments(page: Int) = loadPage("message/comment/list", page, commentList)

    /** Follows the member, or unfollows when already following. */
    fun doAttention(memberId: String) = postAttention("message/follow/do", mapOf("memberId" to memberId))

    /** Likes a comment on my note (or takes the like back); the answer comes as attentionResult. */
    fun operateComment(commentId: String) = postAttention("ugc/comment/like", mapOf("commentId" to commentId))

    private fun postAttention(path: String, params: Map<String, Any>) {
        api.postByParams(null, path, params).subscribe(object : ResponseCallback<Int> {
            override fun onHttpError(throwable: CoreHttpThrowable) =
                attentionResult.postValue(DoAttentionResp().apply { buildError(throwable.message) })

            override fun onSuccess(data: Int?) = attentionResult.postValue(DoAttentionResp().apply { isAttention = data ?: 0 })
        })
    }

    fun replyComment(commentId: String, content: String, isReply: Int, pid: String?, publishMid: String?, ugcId: String) {
        val params = mutableMapOf<String, Any>("commentId" to commentId, "content" to content, "isReply" to isReply, "ugcId" to ugcId)
        pid?.let { params["pid"] = it }
        publishMid?.let { params["replyMid"] = it }
        api.postByParams(null, "ugc/comment/add", params).subscribe(object : ResponseCallback<Any> {
            override fun onHttpError(throwable: CoreHttpThrowable) =
                replyResult.postValue(BaseResp().apply { buildError(throwable.message) })

            override fun onSuccess(data: Any?) = replyResult.postValue(BaseResp())
        })
    }

    fun loadMessages() {
        api.getByParams(null, "message/home", mapOf()).subscribe(object : ResponseCallback<HomeMsgResp> {
            override fun onHttpError(throwable: CoreHttpThrowable) =
                homeMsgResult.postValue(HomeMsgResp().apply { buildError(throwable.message) })

            override fun onSuccess(data: HomeMsgResp?) = homeMsgResult.postValue(data ?: HomeMsgResp())
        })
    }

    fun refreshMessages() = loadMessages()

    /** The server call, then the counts again. */
    private fun postThenReload(path: String) {
        api.postByParams(null, path, mapOf()).subscribe(object : ResponseCallback<Any> {
            override fun onHttpError(throwable: CoreHttpThrowable) = loadMessages()

            override fun onSuccess(data: Any?) = loadMessages()
        })
    }

    fun markAllRead() = postThenReload("message/read/all")

    fun clearMessages() = postThenReload("message/clear")

    fun readNotifyMsg() = postThenReload("message/read/notify")

    fun readSysMsg() = postThenReload("message/read/system")
}
