/*
 * Binds each reply comment to a row showing an avatar, names, text, time and a like counter. Like
 * taps are handled locally first: the callback's onIndexChanged gets the reply id, the bean's
 * isLike and likeNum are flipped in place, and notifyItemChanged rebinds the row. Tapping the row
 * packs the reply's identifiers into a PkOptionModel for onOptionSelected. Tapping the avatar
 * opens the user profile route, which requires mContext to be a FragmentActivity.
 */
package com.zalnono.pk.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.KvStore
import app.common2.RouteConstants
import app.router.Router
import app.shop.theme.PkOptionModel
import app.shop.theme.PkVoteCallback
import com.zalnono.pk.R
import com.zalnono.pk.resp.SDSitPkHFCommentResp

/**
 * sourceType and pageType are not displayed; they are only forwarded in the row-click
 * PkOptionModel.
 */
class PKChildCommentAdapter(
    var mContext: Context,
    var mData: List<SDSitPkHFCommentResp>,
    var sourceType: Int,
    val mListener: PkVoteCallback,
    var pageType: Int
) : RecyclerView.Adapter<PKChildCommentAdapter.UgcChildEvaluateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UgcChildEvaluateViewHolder {
        // Inflated without a parent, so the root layout params from XML are lost; full-width,
        // wrap-height params are set explicitly next.
        val inflate = View.inflate(mContext, R.layout.item_child_evaluate_layout, null)
        inflate.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return UgcChildEvaluateViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: UgcChildEvaluateViewHolder, i: Int) {
        holder.bindData(mData[i], i)
    }

    inner class UgcChildEvaluateViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var mView: View = mView
        fun bindData(bean: SDSitPkHFCommentResp, i: Int) {
            ImageLoader2.loadRounded(
                mView.findViewById(R.id.iv_user_avatar),
                mView.context,
                bean.avatar ?: ""
            )
            mView.findViewById<View>(R.id.iv_user_avatar).setOnClickListener {
                val requestMap: MutableMap<String, Any?> = java.util.LinkedHashMap()
                requestMap["memberId"] = bean.publishMid
                // The cast throws ClassCastException if the adapter was built with a context that
                // is not a FragmentActivity.
                Router.open(RouteConstants.USER_INFO_ACTIVITY, mContext as FragmentActivity, requestMap)
            }
            mView.findViewById<TextView>(R.id.tv_user_name).text = bean.nickName
            mView.findViewById<TextView>(R.id.tv_hui_fu).text = bean.replyNickName
            mView.findViewById<TextView>(R.id.tv_content).text = bean.replyContent
            mView.findViewById<TextView>(R.id.tv_time).text = bean.displayTime
            // 0 or below shows blank, 1 to 99 shows the number, and anything larger shows a cap;
            // for example, 42 shows "42" and 150 shows "99+".
            if (bean.likeNum > 0) {
                if (bean.likeNum > 99) {
                    mView.findViewById<TextView>(R.id.tv_likes).text = "99+"
                } else {
                    mView.findViewById<TextView>(R.id.tv_likes).text = bean.likeNum.toString()
                }
            } else {
                mView.findViewById<TextView>(R.id.tv_likes).text = ""
            }
            // Only a value of exactly 1 counts as liked; any other value shows the unliked icon.
            if (bean.isLike == 1) {
                mView.findViewById<TextView>(R.id.tv_likes).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.like_choose_icon_style_one, 0, 0)
            } else {
                mView.findViewById<TextView>(R.id.tv_likes).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.like_icon_style_one, 0, 0)
            }
            // The user's own replies hide the like control with INVISIBLE, which keeps its space
            // in the layout; ownership is decided by comparing publishMid to the stored userId.
            if (bean.publishMid == KvStore.getString("userId")) {
                mView.findViewById<TextView>(R.id.tv_likes).visibility = View.INVISIBLE
            } else {
                mView.findViewById<TextView>(R.id.tv_likes).visibility = View.VISIBLE
            }
            mView.findViewById<TextView>(R.id.tv_likes).setOnClickListener {
                // The listener is told first, with the reply id, and then the local state is
                // toggled.
                mListener.onIndexChanged(bean.id)
                if (bean.isLike == 1) {
                    bean.isLike = 0
                    bean.likeNum = bean.likeNum - 1
                    // Clamp so an unlike never shows a negative count; for example, isLike 1 with
                    // likeNum 0 gives -1, which becomes 0.
                    if (bean.likeNum <= 0) {
                        bean.likeNum = 0
                    }
                } else {
                    bean.isLike = 1
                    bean.likeNum = bean.likeNum + 1
                }
                notifyItemChanged(i)
            }
            mView.setOnClickListener {
                val op = PkOptionModel()
                // The model's fields carry values unrelated to their names: content and avatar
                // hold commentId and id as decimal strings, url holds publishMid, count holds the
                // row index, likeCount holds pageType, and selectedIndex holds sourceType.
                op.content = String.format("%d", bean.commentId)
                op.avatar = String.format("%d", bean.id)
                op.text = bean.nickName
                op.count = i
                op.position = 1
                op.url = bean.publishMid
                op.likeCount = pageType
                op.selectedIndex = sourceType
                mListener.onOptionSelected(op)
            }
        }
    }
}
