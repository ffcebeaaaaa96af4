/*
 * Drives the PK screens: most public methods build a parameter map and call
 * ShopProvider.instance.getByParams or postByParams with the stored lifecycleOwner. Each
 * asynchronous result is turned into a postValue on one of the MutableLiveData fields the UI
 * observes. Most success paths post the body as-is, or a default or error object when it is null,
 * and HTTP errors become a new response whose buildError gets the throwable's message. Several
 * methods share a LiveData (pageList, topic, likeResult), so observers see whichever response was
 * posted last. Side comments are routed by team color through TeamPageListCallback, and blocking a
 * member drops its result through EmptyStringCallback.
 */
package com.zalnono.pk.viewModel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.shop.ShopProvider
import com.zalnono.pk.model.SDPKItemModel
import com.zalnono.pk.resp.SDPKPageListResp
import com.zalnono.pk.resp.SDPkTopicResp
import com.zalnono.pk.resp.SDSitPkCommentPageListResp
import com.zalnono.pk.resp.SDSitPkCommentResp
import com.zalnono.pk.resp.SDSitPkFTCommentResp
import com.zalnono.pk.resp.SDSitPkHFCommentResp
import com.zalnono.pk.resp.SDSitPkPageListResp
import com.zalnono.pk.resp.SDSitPkReplyCommentPageListResp
import com.zalnono.ugc.entity.BaseResp
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import app.base.common.util.StringFormatter
import pk.prinetix.PkDataResp

class SDPKHtManagerViewModel : ViewModel() {
//====================================我所看到的============================================

    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Shared by loadPkList and loadMyPkList. postValue dispatches on the main thread and keeps
     * only the latest value if several arrive before it runs, so with both in flight observers may
     * see only the last one.
     */
    val pageList = MutableLiveData<SDPKPageListResp>()
    /**
     * Written by both loadTopic and loadTopicDetail, so each replaces the other's value.
     */
    val topic = MutableLiveData<SDPkTopicResp>()
    /**
     * Receives the outcome of votePk, the only writer of this field.
     */
    val baseResult = MutableLiveData<BaseResp>()
    /**
     * publishedViewpoint holds the result of postViewpoint, while viewpoint holds one fetched by
     * loadViewpoint. Both use SDSitPkCommentResp.
     */
    val publishedViewpoint = MutableLiveData<SDSitPkCommentResp>()
    val viewpoint = MutableLiveData<SDSitPkCommentResp>()

    fun loadTopic() {
        ShopProvider.instance.getByParams(lifecycleOwner, "pk/v2/topic", mutableMapOf<String, Any>())
            .subscribe(object : ResponseCallback<SDPkTopicResp> {
                override fun onSuccess(resp: SDPkTopicResp?) {
                    // Null bodies and topics whose id is null or not positive are dropped without
                    // posting, so topic keeps its previous value. For example, id 0 returns here
                    // and id 5 is posted. HTTP errors still post an error response.
                    if (resp == null || resp.id.let { it == null || it <= 0 }) return

                    topic.postValue(resp)
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    topic.postValue(SDPkTopicResp().apply { buildError(throwable.message) })
                }
            })
    }

    /**
     * Requests one page of 10 topics filtered by category and sortType. A null body posts an empty
     * SDPKPageListResp instead of an error.
     */
    fun loadPkList(page: Int, category: Int, sortType: Int) {
        val params = mutableMapOf<String, Any>()
        params.put("page", page)
        params.put("size", 10)
        params.put("category", category)
        params.put("sortType", sortType)
        ShopProvider.instance.getByParams(lifecycleOwner, "pk/v2/list", params)
            .subscribe(object : ResponseCallback<SDPKPageListResp> {
                override fun onSuccess(sdpkPageListResp: SDPKPageListResp?) {
                    pageList.postValue(sdpkPageListResp ?: SDPKPageListResp())
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    pageList.postValue(SDPKPageListResp().apply { buildError(throwable.message) })
                }
            })

    }

    fun votePk(topicId: Int, optionId: Int, sortType: Int) {
        val params = mutableMapOf<String, Any>()
        StringFormatter.addParams(
            topicId, params, "topicId",
            optionId, "optionId"
        )

        ShopProvider.instance.postByParams(lifecycleOwner, "pk/vote", params)
            .subscribe(object : ResponseCallback<BaseResp> {
                override fun onSuccess(response: BaseResp?) {

                    baseResult.postValue(response ?: BaseResp())
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    baseResult.postValue(BaseResp().apply { buildError(throwable.message) })
                }
            })

    }

    /**
     * Unlike loadTopic, a null body here posts a default SDPkTopicResp instead of being skipped.
     */
    fun loadTopicDetail(topicId: Int) {
        val params = mutableMapOf<String, Any>()
        params["topicId"] = topicId

        ShopProvider.instance.getByParams(lifecycleOwner, "pk/detail", params)
            .subscribe(object : ResponseCallback<SDPkTopicResp> {
                override fun onSuccess(resp: SDPkTopicResp?) {
                    topic.postValue(resp ?: SDPkTopicResp())
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    topic.postValue(SDPkTopicResp().apply { buildError(throwable.message) })
                }
            })
    }

    fun loadViewpoint(id: Int) {
        val params = mutableMapOf<String, Any>()
        params.put("id", id)
        ShopProvider.instance.getByParams(lifecycleOwner, "pk/get/viewpoint", params)
            .subscribe(object : ResponseCallback<SDSitPkCommentResp> {
                override fun onSuccess(resp: SDSitPkCommentResp?) {
                    // A null body becomes an error response with a fixed failure message, whereas
                    // postViewpoint posts a plain default object.
                    viewpoint.postValue(resp ?: SDSitPkCommentResp().apply { buildError("获取失败") })
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    viewpoint.postValue(SDSitPkCommentResp().apply { buildError(throwable.message) })
                }
            })
    }

    /**
     * Writes the same pageList as loadPkList, so observers receive the user's own list and the
     * general list through one field.
     */
    fun loadMyPkList(page: Int) {
        val param = mutableMapOf<String, Any>()
        StringFormatter.addParams(
            page, param,
            "page", 10,
            "size"
        )
        ShopProvider.instance.getByParams(lifecycleOwner, "pk/v2/my/list", param)
            .subscribe(object : ResponseCallback<SDPKPageListResp> {
                override fun onSuccess(data: SDPKPageListResp?) {
                    pageList.postValue(data ?: SDPKPageListResp())
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    pageList.postValue(SDPKPageListResp().apply { buildError(throwable.message) })
                }
            })
    }

    fun postViewpoint(content: String, topicId: Int, optionId: Int) {
        val params = mutableMapOf<String, Any>()
        params.put("topicId", topicId)
        params.put("optionId", optionId)
        params.put("content", content)
        ShopProvider.instance.postByParams(lifecycleOwner, "pk/viewpoint", params)
            .subscribe(object : ResponseCallback<SDSitPkCommentResp> {
                override fun onSuccess(data: SDSitPkCommentResp?) {
                    publishedViewpoint.postValue(data ?: SDSitPkCommentResp())
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    publishedViewpoint.postValue(SDSitPkCommentResp().apply { buildError(throwable.message) })
                }
            })
    }


    //====================================他们在想什么============================================

    // 根据PK号和颜色分类
    val redPageList = MutableLiveData<SDSitPkPageListResp>()
    /**
     * Together with redPageList, this is filled only by TeamPageListCallback, which picks the list
     * by the option's team color.
     */
    val bluePageList = MutableLiveData<SDSitPkPageListResp>()

    /**
     * Holds the top-level comments of one viewpoint, loaded by loadPointViewComments.
     */
    val commentPageList = MutableLiveData<SDSitPkCommentPageListResp>()


    /**
     * Fetches one page of 10 comments for a single option. teamColor is not sent;
     * TeamPageListCallback keeps it to choose which side's LiveData receives the response.
     */
    private fun loadOptionComments(page: Int, optionId: Int, teamColor: Int) {
        val params = mutableMapOf<String, Any>()
        params["page"] = page
        params["size"] = 10
        params["optionId"] = optionId
        ShopProvider.instance.getByParams(lifecycleOwner, "pk/comment/list", params)
            .subscribe(TeamPageListCallback(teamColor, this@SDPKHtManagerViewModel))
    }


    /**
     * The comment id is sent under the key id, and the params are logged with TAG before the
     * request.
     */
    fun loadPointViewComments(commentId: String, page: Int) {
        val params = mutableMapOf<String, Any>()
        params["page"] = page
        params["size"] = 10
        params["id"] = commentId
        Log.d(TAG, "getPkPointViewComments: $params")
        ShopProvider.instance.getByParams(lifecycleOwner, "pk/detail/comments", params).subscribe(
            object : ResponseCallback<SDSitPkCommentPageListResp> {
                override fun onSuccess(data: SDSitPkCommentPageListResp?) {
                    commentPageList.postValue(data ?: SDSitPkCommentPageListResp())
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    commentPageList.postValue(SDSitPkCommentPageListResp().apply {
                        buildError(
                            throwable.message
                        )
                    })
                }
            })
    }

    /**
     * Wraps the returned Int into PkDataResp.data. likeResult is shared with likePk, so observers
     * cannot tell which call produced a value. It is declared further down, which is fine because
     * methods only run after construction.
     */
    fun likeComment(commentId: String) {
        val params = StringFormatter.buildParams(
            commentId, "commentId",
            "commentId", commentId
        )
        ShopProvider.instance.postByParams(lifecycleOwner, "pk/comment/like", params)
            .subscribe(object : ResponseCallback<Int> {
                override fun onSuccess(result: Int?) {
                    likeResult.postValue(PkDataResp().apply { data = result })
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    likeResult.postValue(PkDataResp().apply { buildError(throwable.message) })
                }
            })
    }


    /**
     * Follows the same flow as likeComment, but keyed by topicJoinReasonId and sent to pk/like.
     * Its result also lands in likeResult.
     */
    fun likePk(topicJoinReasonId: String) {
        val params = StringFormatter.buildParams(
            topicJoinReasonId,
            "topicJoinReasonId",
            "topicJoinReasonId",
            topicJoinReasonId
        )
        ShopProvider.instance.postByParams(lifecycleOwner, "pk/like", params)
            .subscribe(object : ResponseCallback<Int> {
                override fun onSuccess(result: Int?) {
                    likeResult.postValue(PkDataResp().apply { data = result })
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    likeResult.postValue(PkDataResp().apply { buildError(throwable.message) })
                }
            })
    }


    /**
     * Fires two independent requests with the same page, red first and then blue. Responses may
     * arrive in either order but land in separate LiveData. Both redOptions and blueOptions must
     * be non-null. A null red option throws before any request, while a null blue option throws
     * after the red request was already sent.
     */
    fun loadSideComments(page: Int, pk: SDPKItemModel) {

        loadOptionComments(
            page,
            pk.originData.redOptions!!.id,
            pk.originData.redOptions!!.type
        )
        loadOptionComments(
            page, pk.originData.blueOptions!!.id,
            pk.originData.blueOptions!!.type
        )
    }

    /**
     * These are declared var, but observers attach to the instance present when they subscribe, so
     * assigning a new MutableLiveData would leave them watching the old one. ftComment takes
     * top-level comments, hfComment replies and hfCommentList pages of replies.
     */
    var ftComment = MutableLiveData<SDSitPkFTCommentResp>()
    var hfComment = MutableLiveData<SDSitPkHFCommentResp>()
    var hfCommentList = MutableLiveData<List<SDSitPkHFCommentResp>>()
    /**
     * Both branches post the same params to pk/comment. isReply only selects the response type and
     * target: 1 goes to hfComment as SDSitPkHFCommentResp, and any other value, including null,
     * goes to ftComment as SDSitPkFTCommentResp.
     */
    fun publishComment(
        content: String,
        commentId: String?,
        pId: String?,
        publishMid: String?,
        isReply: Int?,
        topicJoinReasonId: Int?
    ) {
        val params = StringFormatter.buildParams(content, "content", "content", content)
        // Optional ids are added only when non-null, so absent ones are omitted from the request
        // rather than sent empty.
        commentId?.let {
            params["commentId"] = it
        }
        pId?.let {
            params["pId"] = it
        }
        publishMid?.let {
            params["publishMid"] = it
        }
        // String.format with %d renders a null isReply or topicJoinReasonId as the text "null", so
        // both keys are always present. For example, isReply 1 becomes "1".
        params["isReply"] = String.format("%d", isReply)
        params["topicJoinReasonId"] = String.format("%d", topicJoinReasonId)

        if (isReply != 1) {
            ShopProvider.instance.postByParams(lifecycleOwner, "pk/comment", params)
                .subscribe(object : ResponseCallback<SDSitPkFTCommentResp> {
                    override fun onSuccess(response: SDSitPkFTCommentResp?) {
                        ftComment.postValue(
                            response ?: SDSitPkFTCommentResp().apply {
                                buildError("发布评论失败")
                            }
                        )
                    }

                    override fun onHttpError(throwable: CoreHttpThrowable) {
                        ftComment.postValue(SDSitPkFTCommentResp().apply {
                            buildError(throwable.message)
                        })
                    }
                })
        } else {
            ShopProvider.instance.postByParams(lifecycleOwner, "pk/comment", params)
                .subscribe(object : ResponseCallback<SDSitPkHFCommentResp> {
                    override fun onSuccess(response: SDSitPkHFCommentResp?) {
                        hfComment.postValue(
                            response ?: SDSitPkHFCommentResp().apply {
                                buildError("发布评论失败")
                            }
                        )
                    }

                    override fun onHttpError(throwable: CoreHttpThrowable) {
                        hfComment.postValue(SDSitPkHFCommentResp().apply {
                            buildError(throwable.message)
                        })
                    }
                })
        }
    }

    fun loadReplies(commentId: String, page: Int) {
        val params = StringFormatter.buildParams(
            commentId,
            "commentId",
            "commentId",
            commentId
        )
        StringFormatter.addParams(page, params, "page", 10, "size")
        ShopProvider.instance.getByParams(lifecycleOwner, "pk/detail/comments/reply", params)
            .subscribe(object : ResponseCallback<SDSitPkReplyCommentPageListResp> {
                override fun onSuccess(response: SDSitPkReplyCommentPageListResp?) {
                    // A null body or null data posts an empty ArrayList, so success always
                    // delivers a list.
                    hfCommentList.postValue(response?.data ?: ArrayList())
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    StringFormatter.postEmptyList(hfCommentList)
                }
            })
    }

    /**
     * followResult is written only by followMember, while likeResult is written by likeComment and
     * likePk.
     */
    var followResult = MutableLiveData<PkDataResp>()
    var likeResult = MutableLiveData<PkDataResp>()
    fun followMember(publishMid: Int) {
        val params = mutableMapOf<String, Any>()
        params.put("publishMid", publishMid)
        ShopProvider.instance.postByParams(lifecycleOwner, "ugc/member/follow", params)
            .subscribe(object : ResponseCallback<Int> {
                override fun onSuccess(data: Int?) {
                    // A null body yields a PkDataResp whose data is null rather than an error
                    // response.
                    followResult.postValue(PkDataResp().apply { this.data = data })
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    followResult.postValue(PkDataResp().apply {
                        buildError(throwable.message)
                    })
                }
            })
    }

    /**
     * Fire-and-forget: the response goes to EmptyStringCallback, so no LiveData changes and
     * neither success nor failure reaches observers.
     */
    fun blockMember(userId: String) {
        val params =
            StringFormatter.buildParams(userId, "userId", "beBlackMember", userId)
        ShopProvider.instance.postByParams(lifecycleOwner, "blacklist/add", params)
            .subscribe(EmptyStringCallback())

    }

    companion object {
        /**
         * Log tag used by loadPointViewComments.
         */
        val TAG = "pk_viewModel"
    }
}
