/*
 * Drives the note page: it reads ugcId and ugcType from the activity's intent once, sends each
 * request through HttpClient with the activity as owner, and answers through UgcDetailView
 * callbacks. The note fetched by fetchDetail is kept in bean. Like, favorite, follow and block
 * need it and return without a request until it arrives. Every HTTP error goes through fail, which
 * ends the view's request state and toasts the error message.
 */
package app.core.ugc.presenter

import androidx.fragment.app.FragmentActivity
import app.common2.ToastUtils
import app.core.base.HttpClient
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.zalnono.ugc.entity.UgcBean
import com.zalnono.ugc.entity.UgcDetailCommentBean
import com.zalnono.ugc.entity.event.MoreCommentEvent

/**
 * The note page's calls: the note named by the page's ugcId extra (ugcType "2" is a video note),
 * its comments page by page, and what the reader does on it.
 */
class UgcDetailPresenter(private val activity: FragmentActivity, private val view: UgcDetailView) {
    var bean: UgcBean? = null
    /**
     * A missing extra becomes an empty id, so requests still go out, carrying an empty id.
     */
    private val ugcId: String = activity.intent.getStringExtra("ugcId") ?: ""
    private val ugcType: String? = activity.intent.getStringExtra("ugcType")
    /**
     * The last comment page that returned rows; it starts at 0, so the first loadComments asks for
     * page 1.
     */
    private var commentPage = 0

    private fun fail(error: CoreHttpThrowable) {
        view.onRequestFinished()
        ToastUtils.showToast(error.msg)
    }

    private fun fetchDetail(onLoaded: (UgcBean?) -> Unit) {
        // Any ugcType other than "2", including none, loads the image detail path.
        val path = if (ugcType == "2") "ugc/detail/video" else "ugc/detail/img"
        HttpClient.get(activity, path, mapOf("id" to ugcId)).enqueue(object : ResponseCallback<UgcBean> {
            override fun onHttpError(error: CoreHttpThrowable) = fail(error)
            override fun onSuccess(data: UgcBean?) {
                // Stored before the callback so later actions see the fresh note; a null answer
                // clears it and stops like, star, follow and block from sending.
                bean = data
                onLoaded(data)
            }
        })
    }

    fun loadDetail() = fetchDetail { view.onBeanLoaded(it) }

    /** The next page of comments; an empty page ends the paging on the page's side. */
    fun loadComments() {
        // The counter moves only when a page has rows: with commentPage 2, page 3 is asked; if it
        // comes back empty, commentPage stays 2 and the next call asks for page 3 again.
        val page = commentPage + 1
        HttpClient.get(activity, "ugc/comment/page", mapOf("ugcId" to ugcId, "page" to page, "size" to PAGE_SIZE))
            .enqueue(object : ResponseCallback<List<UgcDetailCommentBean>> {
                override fun onHttpError(error: CoreHttpThrowable) = fail(error)
                override fun onSuccess(data: List<UgcDetailCommentBean>?) {
                    if (!data.isNullOrEmpty()) commentPage = page
                    view.onCommentsAppended(data ?: listOf())
                }
            })
    }

    /** After a new comment: the note is loaded again (its counts) when withDetail, then done runs. */
    fun reloadComments(withDetail: Boolean, done: (() -> Unit)?) {
        // Without withDetail, done runs at once and nothing is sent; with it, done runs only after
        // a successful detail fetch, never on error.
        if (withDetail) fetchDetail { view.renderBean(it); done?.invoke() } else done?.invoke()
    }

    fun loadChildComments(event: MoreCommentEvent) {
        // A missing commentId is sent as an empty string and a missing page as 1.
        val params = mapOf("commentId" to (event.commentId ?: ""), "page" to (event.page ?: 1), "size" to PAGE_SIZE)
        HttpClient.get(activity, "ugc/comment/child/page", params).enqueue(object : ResponseCallback<List<UgcDetailCommentBean>> {
            override fun onHttpError(error: CoreHttpThrowable) = fail(error)
            override fun onSuccess(data: List<UgcDetailCommentBean>?) {
                view.onChildCommentsLoaded(data ?: listOf())
            }
        })
    }

    /** A comment on the note, or a reply under commentId to the comment pid of publishMid. */
    fun sendComment(content: String, commentId: String?, pid: String?, publishMid: String?, isReply: Int?) {
        // The view hears of the reply before the request goes out, so it does so whatever the
        // outcome.
        view.onReplySubmitted(content)
        val params = mutableMapOf<String, Any>("ugcId" to ugcId, "content" to content)
        // Only the non-null reply fields are added, and publishMid travels under the key replyMid.
        commentId?.let { params["commentId"] = it }
        pid?.let { params["pid"] = it }
        publishMid?.let { params["replyMid"] = it }
        isReply?.let { params["isReply"] = it }
        HttpClient.post(activity, "ugc/comment/add", params).enqueue(object : ResponseCallback<UgcDetailCommentBean> {
            override fun onHttpError(error: CoreHttpThrowable) = fail(error)
            override fun onSuccess(data: UgcDetailCommentBean?) {
                view.onRequestFinished()
                // A successful answer without a comment still ends the request state but adds
                // nothing.
                data?.let { view.onCommentAdded(it) }
            }
        })
    }

    private fun postForInt(path: String, params: Map<String, Any>, onAnswer: (Int) -> Unit) {
        HttpClient.post(activity, path, params).enqueue(object : ResponseCallback<Int> {
            override fun onHttpError(error: CoreHttpThrowable) = fail(error)
            override fun onSuccess(data: Int?) {
                // A null answer reaches the view as 0.
                onAnswer(data ?: 0)
            }
        })
    }

    /** Likes the note, or takes the like back when it is liked (type 1). */
    fun likeNote() {
        val b = bean ?: return
        // The id falls back to the page's ugcId when the note carries none.
        postForInt("ugc/like", mapOf("id" to (b.id ?: ugcId), "type" to if (b.isLike == 1) 1 else 0)) { view.onLikeChanged(it) }
    }

    fun toggleStar() {
        val b = bean ?: return
        postForInt("ugc/favorite", mapOf("id" to (b.id ?: ugcId))) { view.onFavoriteChanged(it) }
    }

    fun toggleFollow() {
        // With no loaded note or no author on it, nothing is sent.
        val author = bean?.publishMid ?: return
        postForInt("ugc/member/follow", mapOf("publishMid" to author)) { view.onFollowChanged(it) }
    }

    /** isLike is the state shown: 1 takes the like back. */
    fun likeComment(commentId: String, isLike: Int) {
        postForInt("ugc/comment/like", mapOf("commentId" to commentId, "type" to if (isLike == 1) 1 else 0)) {
            view.onCommentLikeChanged(it)
        }
    }

    fun blockUser() {
        val author = bean?.publishMid ?: return
        HttpClient.post(activity, "blacklist/add", mapOf("beBlackMember" to author)).enqueue(object : ResponseCallback<String> {
            override fun onHttpError(error: CoreHttpThrowable) = fail(error)
            // Success is silent: no view callback runs, so onRequestFinished is reached only
            // through fail on error.
            override fun onSuccess(data: String?) {}
        })
    }

    fun deleteNote() {
        // Unlike the other note actions this needs no loaded note, falling back to ugcId.
        postForInt("ugc/deleteUgc", mapOf("ugcId" to (bean?.id ?: ugcId))) { view.onDeleteResult(it) }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
