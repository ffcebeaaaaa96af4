/*
 * Shows a list of UgcCommentBean items in a RecyclerView, using one of two row layouts per item.
 * getItemViewType maps ugcType 0 to the text-comment row and any other value to the image-comment
 * row. onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the item to
 * that holder's bindData. Each holder fills the avatar, user name, verdict icon, verdict label and
 * like count. Tapping a row opens the UGC detail route with the item's id and type.
 */
package com.zalnono.ugc.comment.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UgcCommentBean

/**
 * mData is read by position in every callback, so its size and order must match what the
 * RecyclerView was last told.
 */
class UgcCommentAdapter(var mContext: Context, var mData : List<UgcCommentBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values are only compared between getItemViewType and onCreateViewHolder, so they just
     * need to differ from each other.
     */
    val textCommentViewType =  1003
    val commentViewType = 1004

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, ugcType 0 gives 1003 (text row), while 2 or -1 gives 1004 (image row).
        val type = mData[position].ugcType
        var viewType = when (type) {
            0 -> {
                textCommentViewType
            }
            else -> {
                commentViewType
            }
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one of these checks can match, because onCreateViewHolder creates only these two
        // holder classes.
        if (holder is UgcCommentViewHolder) {
            holder.bindData(mData[position])
        }
        if (holder is UgcTextCommentViewHolder) {
            holder.bindData(mData[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than textCommentViewType falls through to the image-comment layout
        // below.
        if (viewType == textCommentViewType) {
            val mView: View = View.inflate(mContext, R.layout.item_list_ugc_text_comment_layout, null)
            val holder: UgcTextCommentViewHolder = UgcTextCommentViewHolder(mView)
            return holder
        }
        val mView: View = View.inflate(mContext, R.layout.item_list_ugc_comment_layout, null)
        val holder: UgcCommentViewHolder = UgcCommentViewHolder(mView)
        return holder
    }

    inner class UgcTextCommentViewHolder(var mView : View) : RecyclerView.ViewHolder(mView) {

        fun bindData(bean : UgcCommentBean) {
            bean.let {

                val headImg = mView.findViewById<ImageView>(R.id.iv_ugc_text_item_user_avatar)
                // A null avatar is passed to the loader as an empty string.
                ImageLoader2.loadRounded(headImg, mView.context, bean.avatar ?: "")

                mView.findViewById<TextView>(R.id.tv_ugc_text_content_label).setText(bean.content)

                // Only isRecommend equal to 1 selects the first icon and label pair. Any other
                // value, including 0, selects the second pair.
                if (bean.isRecommend == 1) {
                    mView.findViewById<ImageView>(R.id.iv_ugc_text_eva_image).setImageResource(R.mipmap.ico_good_nice)
                    mView.findViewById<TextView>(R.id.tv_ugc_text_eva_name).setText("推荐")
                } else {
                    mView.findViewById<ImageView>(R.id.iv_ugc_text_eva_image).setImageResource(R.mipmap.ico_lei_logo)
                    mView.findViewById<TextView>(R.id.tv_ugc_text_eva_name).setText("避雷")
                }

                mView.findViewById<TextView>(R.id.tv_text_user_name).setText(bean.nickName)

                // With zero likes, the count is cleared and the icon is set INVISIBLE rather than
                // GONE, so the row keeps its space.
                if (bean.likes != 0) {
                    mView.findViewById<TextView>(R.id.tv_ugc_text_fabulous_count).setText(bean.likes.toString())
                    mView.findViewById<ImageView>(R.id.iv_ugc_text_fabulous_label).visibility = View.VISIBLE
                } else {
                    mView.findViewById<TextView>(R.id.tv_ugc_text_fabulous_count).setText("")
                    mView.findViewById<ImageView>(R.id.iv_ugc_text_fabulous_label).visibility = View.INVISIBLE
                }

                mView.setOnClickListener {
                    val param: MutableMap<String, Any> = mutableMapOf()
                    // The id and type are passed as decimal strings made with %d, not as numbers.
                    param["ugcId"] = String.format("%d", bean.id)
                    param["ugcType"] = String.format("%d", bean.ugcType)
                    // The row's context comes from mContext, which was used for inflation. That
                    // context must be a FragmentActivity, or this cast throws ClassCastException
                    // on the click.
                    Router.open(RouteConstants.UGC_DETAIL_ACTIVITY, mView.context as FragmentActivity, param)
                }
            }
        }

    }

    inner class UgcCommentViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {

        fun bindData(bean : UgcCommentBean) {
            bean.let {

                val commentImg = mView.findViewById<ImageView>(R.id.iv_comment_img)
                // A null images value is passed as an empty string. The rounded-corner radius is
                // 16f, and the four flags are handed to the loader unchanged.
                ImageLoader2.loadRoundedWithCorners(commentImg, mView.context, bean.images ?: "", 16f, true, true, false, false)

                val headImg = mView.findViewById<ImageView>(R.id.iv_user_avatar)
                ImageLoader2.loadRounded(headImg, mView.context, bean.avatar ?: "")

                mView.findViewById<TextView>(R.id.tv_comment_title).setText(bean.title)

                // Calling evaluate!! throws NullPointerException when evaluate is null. A value of
                // 3 or more picks the first pair, so 3 gives the first pair and 2 gives the
                // second.
                if (bean.evaluate!! >= 3) {
                    mView.findViewById<ImageView>(R.id.iv_ugc_text_eva_image).setImageResource(R.mipmap.ico_good_nice)
                    mView.findViewById<TextView>(R.id.tv_ugc_text_eva_name).setText("推荐")
                } else {
                    mView.findViewById<ImageView>(R.id.iv_ugc_text_eva_image).setImageResource(R.mipmap.ico_lei_logo)
                    mView.findViewById<TextView>(R.id.tv_ugc_text_eva_name).setText("避雷")
                }

                mView.findViewById<TextView>(R.id.tv_user_name).setText(bean.nickName)

                // Unlike the text row, this row only changes the count text and leaves the like
                // icon's visibility as it is.
                if (bean.likes != 0) {
                    mView.findViewById<TextView>(R.id.tv_fabulous_count).setText(bean.likes.toString())
                } else {
                    mView.findViewById<TextView>(R.id.tv_fabulous_count).setText("")
                }

                mView.setOnClickListener {
                    val param: MutableMap<String, Any> = mutableMapOf()
                    param["ugcId"] = String.format("%d", bean.id)
                    param["ugcType"] = String.format("%d", bean.ugcType)
                    Router.open(RouteConstants.UGC_DETAIL_ACTIVITY, mView.context as FragmentActivity, param)
                }
            }
        }

    }
}
