/*
 * Shows a scrolling list of top-level comments, each row with an avatar, name, text, time, a like
 * counter and a nested list of replies. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder passes the item at that position to UgcEvaluateViewHolder.bindData, which fills
 * the views and wires their clicks. Like, row and "more" taps go to the PkVoteCallback given at
 * construction, packed into PkOptionModel or PkVoteModel objects. Like taps also change the bean
 * inside mData and redraw that row. replaceItems swaps the backing list, addItems appends to it,
 * and both then refresh the whole list.
 */
package com.zalnono.pk.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.common2.KvStore
import app.common2.RouteConstants
import app.router.Router
import app.shop.theme.PkOptionModel
import app.shop.theme.PkVoteCallback
import app.shop.theme.PkVoteModel
import com.zalnono.pk.R
import com.zalnono.pk.resp.SDSitPkFTCommentResp
import com.zalnono.pk.resp.SDSitPkHFCommentResp
import com.zalnono.ui.MediaGridInset

class PKCommentAdapter(
    var mContext: Context,
    var mData: MutableList<SDSitPkFTCommentResp>,
    val mListener: PkVoteCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Keeps the row's root view and looks up each child by id on every bind, so a recycled holder
     * is fully rewritten each time.
     */
    inner class UgcEvaluateViewHolder(var mView: View) :
        RecyclerView.ViewHolder(mView) {

        fun bindData(
            bean: SDSitPkFTCommentResp,
            position: Int,
        ) {
            //头像部分
            ImageLoader2.loadRounded(
                mView.findViewById<ImageView>(R.id.iv_user_avatar), mView.context,
                bean.avatar.orEmpty()
            )
            // Opens the user info route with publishMid as memberId; the cast means mContext must
            // be a FragmentActivity, or the tap throws ClassCastException.
            mView.findViewById<ImageView>(R.id.iv_user_avatar).setOnClickListener {
                val paramMap = mutableMapOf<String, Any?>().apply {
                    this["memberId"] = bean.publishMid
                }
                Router.open(
                    RouteConstants.USER_INFO_ACTIVITY,
                    mContext as FragmentActivity, paramMap
                )
            }
            mView.findViewById<TextView>(R.id.tv_user_name).text =
                bean.nickName
            //内容部分
            mView.findViewById<TextView>(R.id.tv_content).text =
                bean.content
            //时间部分
            mView.findViewById<TextView>(R.id.tv_time).text =
                bean.displayTime
            //点赞部分
            if (bean.likeNum > 0) {
                // Caps the label, so likeNum 150 shows "99+", 42 shows "42", and 0 or less shows
                // nothing.
                if (bean.likeNum > 99) {
                    mView.findViewById<TextView>(R.id.tv_like).text = "99+"
                } else {
                    mView.findViewById<TextView>(R.id.tv_like).text = bean.likeNum.toString()
                }
            } else {
                mView.findViewById<TextView>(R.id.tv_like).text = ""
            }
            // Only isLike equal to 1 counts as liked; any other value gets the plain icon.
            if (bean.isLike == 1) {
                mView.findViewById<TextView>(R.id.tv_like)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.mipmap.like_choose_icon_style_one,
                        0,
                        0
                    )
            } else {
                mView.findViewById<TextView>(R.id.tv_like)
                    .setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.like_icon_style_one, 0, 0)
            }
            // Hides the like control when the comment's publishMid equals the "userId" string kept
            // in KvStore.
            if (bean.publishMid == KvStore.getString("userId")) {
                mView.findViewById<TextView>(R.id.tv_like).visibility = View.GONE
            } else {
                mView.findViewById<TextView>(R.id.tv_like).visibility = View.VISIBLE
            }
            // The listener is told first, then the bean is flipped in place; unliking clamps at
            // zero, so isLike 1 with likeNum 0 stays at 0, and notifyItemChanged rebinds the row
            // from the changed bean.
            mView.findViewById<TextView>(R.id.tv_like).setOnClickListener {
                mListener.onIndexChanged(bean.id)
                if (bean.isLike == 1) {
                    bean.isLike = 0
                    bean.likeNum = bean.likeNum - 1
                    if (bean.likeNum <= 0) {
                        bean.likeNum = 0
                    }
                } else {
                    bean.isLike = 1
                    bean.likeNum = bean.likeNum + 1
                }
                notifyItemChanged(position)
            }
            // topicJoinReasonId is passed to the child adapter as its userId argument.
            setupChildComments(
                bean.comments,
                position,
                bean.topicJoinReasonId
            )
            // Row taps send the id as a decimal string in both content and avatar, the bind
            // position in count, a fixed 1 in position, publishMid in url and topicJoinReasonId in
            // likeCount.
            mView.setOnClickListener {
                val data = PkOptionModel()
                data.content = String.format("%d", bean.id)
                data.avatar = String.format("%d", bean.id)
                data.text = bean.nickName
                data.count = position
                data.position = 1
                data.url = bean.publishMid
                data.likeCount = bean.topicJoinReasonId
                mListener.onOptionSelected(data)
            }
            // The "more" link appears only when the server count exceeds the loaded replies, e.g.
            // commentNums 5 with 3 in comments.
            if (bean.commentNums > bean.comments.size) {
                mView.findViewById<TextView>(R.id.tv_more_evaluate).visibility = View.VISIBLE
            } else {
                mView.findViewById<TextView>(R.id.tv_more_evaluate).visibility = View.GONE
            }
            // Sends the id string, bind position and childPage so the callback can request further
            // replies.
            mView.findViewById<TextView>(R.id.tv_more_evaluate).setOnClickListener {
                val data = PkVoteModel()
                data.title = String.format("%d", bean.id)
                data.count = position
                data.type = bean.childPage
                mListener.onVoteSelected(data)
            }

        }

        /**
         * 嵌套子列表评论
         */
        private fun setupChildComments(
            childComments: List<SDSitPkHFCommentResp>,
            position: Int,
            userId: Int
        ) {
            // The lazy delegate is local to this call, so each bind builds a new child adapter,
            // created when it is first read at the adapter assignment below.
            val childAdapter by lazy {
                PKChildCommentAdapter(
                    mContext,
                    childComments,
                    position,
                    mListener,
                    userId
                )
            }
            // A new LinearLayoutManager is set on every bind, replacing the one from the row's
            // previous use.
            mView.findViewById<RecyclerView>(R.id.ll_child_evaluate).layoutManager =
                LinearLayoutManager(mView.context)
            //移除已有的分割线
            for (i in 0 until mView.findViewById<RecyclerView>(R.id.ll_child_evaluate).itemDecorationCount) {
                mView.findViewById<RecyclerView>(R.id.ll_child_evaluate).removeItemDecorationAt(i)
            }
            // Old decorations are removed first so a recycled row does not stack insets, then one
            // inset with 8dp spacing converted to pixels is added.
            mView.findViewById<RecyclerView>(R.id.ll_child_evaluate).addItemDecoration(
                MediaGridInset(
                    1,
                    DensityUtils.dp2px(mView.context, 8f),
                    false,
                    true
                )
            )
            mView.findViewById<RecyclerView>(R.id.ll_child_evaluate).adapter =
                childAdapter
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view is inflated with no parent, so no layout params come from the RecyclerView;
        // they are set below to full width and wrap-content height.
        val viewHolder: UgcEvaluateViewHolder
        viewHolder =
            UgcEvaluateViewHolder(
                View.inflate(
                    mContext, R.layout.item_ugc_evaluate_layout, null
                )
            )
        viewHolder.mView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This adapter only creates UgcEvaluateViewHolder; the check guards the smart cast.
        if (holder is UgcEvaluateViewHolder) {
            holder.bindData(
                mData[position],
                position
            )
        }

    }

    /**
     * Keeps a reference to the caller's list, so later addItems calls change that same list.
     */
    fun replaceItems(list: MutableList<SDSitPkFTCommentResp>) {
        mData = list
        notifyDataSetChanged()
    }

    /**
     * Appends to the current mData and redraws every row rather than only the inserted range.
     */
    fun addItems(list: List<SDSitPkFTCommentResp>) {
        mData.addAll(list)
        notifyDataSetChanged()
    }
}
