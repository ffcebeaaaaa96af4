package app.message.comment

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common.BuriedPointTracker
import app.common2.ToastUtils
import pk.prinetix.PkDataResp
import com.zalnono.message.MessageViewModel
import com.zalnono.message.entity.BaseResp
import com.zalnono.message.entity.CommentBean
import com.zalnono.message.entity.resp.DoAttentionResp
import com.zalnono.pk.resp.SDSitPkHFCommentResp
import com.zalnono.pk.viewModel.SDPKHtManagerViewModel

class CommentPresenter(var context: Context, var view: CommentView) {

    private val messageViewModel: MessageViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(MessageViewModel::class.java)
    }

    private val pkViewModel: SDPKHtManagerViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(SDPKHtManagerViewModel::class.java)
    }

    init {
        observeLiveData()
    }

    private var pageNum: Int = 1
    private var refreshing: Boolean = true

    // The page counter only advances once the next page has actually delivered items
    fun loadNextPage() {
        refreshing = false
        messageViewModel.loadComments(pageNum + 1)
    }

    fun reloadCurrentPage() {
        refreshing = true
        messageViewModel.loadComments(1)
    }

    fun replyComment(bean: CommentBean, content: String) {
        view.showLoading("回复中")
        if (bean.dataType == 1) {
            messageViewModel.replyComment(bean.commentId, content, 1, bean.pid, bean.publishMid, bean.ugcId)
        } else if (bean.dataType == 2) {
            pkViewModel.publishComment(content, bean.ugcCommentId, bean.pid, bean.publishMid, 1, bean.topicId)
        }
    }

    fun deleteComment(commentId: String, bean: CommentBean) {
        view.showLoading("操作中!")
        if (bean.dataType == 1) {
            messageViewModel.operateComment(commentId)
        } else if (bean.dataType == 2) {
            pkViewModel.likeComment(bean.ugcCommentId.toString())
        }
    }

    private fun observeLiveData() {
        messageViewModel.commentList.observe(context as FragmentActivity) {
            handleCommentList(it)
        }
        messageViewModel.attentionResult.observe(context as FragmentActivity) {
            handleAttentionResult(it)
        }
        pkViewModel.likeResult.observe(context as FragmentActivity) {
            handleLikeResult(it)
        }
        messageViewModel.replyResult.observe(context as FragmentActivity) {
            handleReplyResult(it)
        }
        pkViewModel.hfComment.observe(context as FragmentActivity) {
            handlePkReplyResult(it)
        }
    }

    private fun handleCommentList(list: List<CommentBean>) {
        if (refreshing) {
            pageNum = 1
            view.showComments(list)
        }
        else {
            if (list.isNotEmpty()) pageNum += 1
            view.appendComments(list)
        }
    }

    private fun handleAttentionResult(resp: DoAttentionResp) {
        view.hideLoading()
        if (resp.isSuccess) view.updateFollowState(resp.isAttention)
        else ToastUtils.showToast(resp.errorMsg)
    }

    private fun handleLikeResult(resp: PkDataResp) {
        view.hideLoading()
        if (resp.isSuccess) view.updateLikeCount(resp.data!!)
        else ToastUtils.showToast(resp.errorMsg)
    }

    private fun handleReplyResult(resp: BaseResp) {
        view.hideLoading()
        if (resp.isSuccess) ToastUtils.showToast("回复成功!")
        else ToastUtils.showToast(resp.errorMsg)
    }

    private fun handlePkReplyResult(resp: SDSitPkHFCommentResp) {
        view.hideLoading()
        if (resp.isSuccess) {
            ToastUtils.showToast("回复成功!")
            BuriedPointTracker.reporter.logCommentViewpoint(resp.topicJoinReasonId.toString(), resp.commentId.toString(), resp.commentMid.toString())
        } else
            ToastUtils.showToast(resp.errorMsg)
    }

}
