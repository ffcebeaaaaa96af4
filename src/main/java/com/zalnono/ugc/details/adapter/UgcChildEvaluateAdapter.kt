/*
 * Shows the child replies under one parent comment in a RecyclerView, with avatar, names, reply
 * text, time and like state for each row. The rows do not change likes or replies themselves. A
 * like tap posts a LikeEvent and a row tap posts a CommentEvent on the default EventBus. Both
 * events carry ptPosition, the parent comment's index, so whoever subscribes can find the thread.
 * Tapping the avatar opens the user-info route for that member.
 */
package com.zalnono.ugc.details.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UgcDetailCommentBean
import com.zalnono.ugc.entity.event.CommentEvent
import com.zalnono.ugc.entity.event.LikeEvent
import kotlinx.android.synthetic.main.item_child_evaluate_layout.view.*
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class UgcChildEvaluateAdapter(var mContext: Context, var mData: List<UgcDetailCommentBean>, var ptPosition: Int)
    : RecyclerView.Adapter<UgcChildEvaluateAdapter.UgcChildEvaluateViewHolder>() {

    override fun getItemCount(): Int  = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UgcChildEvaluateViewHolder {
        // Inflating with a null parent drops the layout root's params, so width MATCH_PARENT and
        // height WRAP_CONTENT are set by hand before the holder is built.
        val view: View = View.inflate(mContext, R.layout.item_child_evaluate_layout, null)
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams
        return UgcChildEvaluateViewHolder(view)
    }

    override fun onBindViewHolder(holder: UgcChildEvaluateViewHolder, position: Int) {
        // The position passed here is captured by the like listener, so it stays as it was at bind
        // time until the row is bound again.
        holder.bind(mData[position], position)
    }

    inner class UgcChildEvaluateViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {

        fun bind(bean: UgcDetailCommentBean, position: Int) {

            ImageLoader2.loadRounded(mView.iv_user_avatar, mView.context, bean.avatar ?: "")
            mView.iv_user_avatar.setOnClickListener {
                openUserInfo(bean,this@UgcChildEvaluateAdapter,it)
            }
            mView.tv_user_name.text = bean.nickName
            mView.tv_hui_fu.text = bean.replyNickName
            mView.tv_content.text = bean.replyContent
            mView.tv_time.text = bean.replyTime
            // A null or zero likeNum leaves the label empty instead of showing "0"; for example,
            // likeNum 3 shows "3".
            if ((bean.likeNum ?: 0) > 0){
                mView.tv_likes.text = bean.likeNum.toString()
            }else{
                mView.tv_likes.text = ""
            }
            // Any isLike other than 1, including null, gets the unliked icon.
            if (bean.isLike != 1){
                mView.tv_likes.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.like_icon_style_one,0,0)
            }else{
                mView.tv_likes.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.like_choose_icon_style_one,0,0)
            }
            mView.tv_likes.setOnClickListener {
                postLikeEvent(this@UgcChildEvaluateAdapter,position,bean,it)
            }
            mView.setOnClickListener {
                postCommentReply(bean,this@UgcChildEvaluateAdapter,it)
            }

        }
        private fun openUserInfo(ugcDetailCommentBean: UgcDetailCommentBean, evaluateAdapter: UgcChildEvaluateAdapter,it: View?) {
            val map: LinkedHashMap<String,Any?> = LinkedHashMap()
            map["memberId"] = ugcDetailCommentBean.publishMid

            // mContext must be a FragmentActivity here, or the cast throws.
            Router.open(RouteConstants.USER_INFO_ACTIVITY, (evaluateAdapter.mContext as FragmentActivity),map)

        }
        private fun postLikeEvent(evaluateAdapter: UgcChildEvaluateAdapter, position: Int, ugcDetailCommentBean: UgcDetailCommentBean, it: View?) {
            val likeEvent: LikeEvent = LikeEvent()
            // parentPosition locates the thread and childPosition the reply within it; isLike is
            // the state before the tap, with null sent as 0.
            likeEvent.parentPosition = evaluateAdapter.ptPosition
            likeEvent.childPosition = position
            likeEvent.commentId = ugcDetailCommentBean.id ?: ""
            likeEvent.isLike = ugcDetailCommentBean.isLike ?: 0
            EventBus.getDefault().post(likeEvent)
        }
        private fun postCommentReply(ugcDetailCommentBean: UgcDetailCommentBean, evaluateAdapter: UgcChildEvaluateAdapter, it: View?) {
            val mCommentEvent: CommentEvent = CommentEvent()
            // commentId comes from the bean's commentId while pid is this reply's own id, and
            // isReply is fixed at 1 for every event posted from this adapter.
            mCommentEvent.commentId = ugcDetailCommentBean.commentId
            mCommentEvent.pid = ugcDetailCommentBean.id
            mCommentEvent.commentUserName = ugcDetailCommentBean.nickName
            mCommentEvent.isReply = 1

            mCommentEvent.publishMid = ugcDetailCommentBean.publishMid
            mCommentEvent.currentPosition = evaluateAdapter.ptPosition
            EventBus.getDefault().post(mCommentEvent)
        }

    }

}
