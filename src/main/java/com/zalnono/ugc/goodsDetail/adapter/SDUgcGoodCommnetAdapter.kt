/*
 * Shows a list of UgcCommentBean items in a RecyclerView as two kinds of cards, chosen per item by
 * its ugcType. getItemViewType sends ugcType 0 to the text card and every other value, null
 * included, to the image card. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the item to that holder's bind. Each holder fills in the avatar, content,
 * nickname, recommendation badge and similarity line. A tap on a card opens the UGC detail route
 * with the item's id and type.
 */
package com.zalnono.ugc.goodsDetail.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UgcCommentBean

import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router

/**
 * Keeps the caller's list object itself rather than a copy, so changes the caller makes to it
 * appear on later binds and counts.
 */
class SDUgcGoodCommnetAdapter(mContext: Context, mData: MutableList<UgcCommentBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context = mContext
    var comments: MutableList<UgcCommentBean> = mData

    /**
     * onCreateViewHolder tests only for this value; any other view type gets the image card.
     */
    val textViewType = 1003

    val commentViewType = 1004

    override fun getItemCount(): Int {
        return comments.size
    }

    /**
     * Example: ugcType 0 gives 1003 (text card), while ugcType 2 or a null ugcType gives 1004
     * (image card).
     */
    override fun getItemViewType(position: Int): Int {
        val ugcType = comments[position].ugcType
        return if (ugcType != null && ugcType == 0) {
            textViewType
        } else {
            commentViewType
        }
    }

    /**
     * Each of the two checks matches only its own holder class, so at most one bind runs per call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SDGoodProductCommentViewHolder -> holder.bind(comments[position])
        }

        when (holder) {
            is SDGoodProductTextCommentViewHolder -> holder.bind(comments[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The else branch catches commentViewType and any other value, so the image card is the
        // fallback.
        return when (viewType) {
            textViewType -> {
                // Inflating with a null parent leaves the view without layout params, so full
                // width and wrapped height are set explicitly below.
                val view = View.inflate(context, R.layout.item_ugc_good_text_comment_layout, null)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                SDGoodProductTextCommentViewHolder(view)
            }
            else -> {
                val view = View.inflate(context, R.layout.item_ugc_good_comment_layout, null)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                SDGoodProductCommentViewHolder(view)
            }
        }

    }

    /**
     * Binds ugcType 0 items to the text-only card, which has a background image sized to its
     * container.
     */
    inner class SDGoodProductTextCommentViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        fun bind(bean: UgcCommentBean) {
            ImageLoader2.loadRounded(
                view.findViewById(R.id.iv_ugc_text_item_user_avatar),
                view.context,
                bean.avatar ?: ""
            )
            view.findViewById<TextView>(R.id.tv_ugc_text_content_label)
                .text = bean.content
            // The ico_good_nice badge shows only when isRecommend is exactly 1; null or any other
            // value takes the ico_lei_logo badge.
            if (bean.isRecommend == null || bean.isRecommend != 1) {
                view.findViewById<ImageView>(R.id.iv_ugc_text_eva_image)
                    .setImageResource(R.mipmap.ico_lei_logo)
                view.findViewById<TextView>(R.id.tv_ugc_text_eva_name)
                    .text = "避雷"
            } else {
                view.findViewById<ImageView>(R.id.iv_ugc_text_eva_image)
                    .setImageResource(R.mipmap.ico_good_nice)
                view.findViewById<TextView>(R.id.tv_ugc_text_eva_name)
                    .text = "推荐"
            }

            view.findViewById<TextView>(R.id.tv_text_user_name)
                .text = bean.nickName
            // Size the background image only once the card has been measured
            view.findViewById<RelativeLayout>(R.id.rl_ugc_text_bg).post {

                // The posted runnable runs after layout, when rl_ugc_text_bg has real measured
                // dimensions rather than zeros.
                applyBackground(this)
            }
            // TextUtils.isEmpty is true for both null and empty text, so either case hides the
            // similarity line.
            if (TextUtils.isEmpty(bean.distanceText)) {
                view.findViewById<TextView>(R.id.ll_postion_info).visibility =
                    View.GONE
            } else {
                view.findViewById<TextView>(R.id.ll_postion_info).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.ll_postion_info).run {
                    val format = "品味相似度 %s"
                    val args = arrayOf(bean.distanceText)
                    // The distanceText value is appended after the fixed prefix through the single
                    // %s placeholder.
                    text = String.format(format, *args)
                }
            }
            // The listener is set again on every bind, so a recycled view opens the item it
            // currently shows rather than an earlier one.
            view.setOnClickListener {
                onItemClick(bean, this, it)
            }

        }

        /**
         * Copies the measured width and height of rl_ugc_text_bg into new layout params for
         * ugc_text_image_bg, so the image covers the container exactly.
         */
        private fun applyBackground(holder: SDGoodProductTextCommentViewHolder) {
            val param =
                RelativeLayout.LayoutParams(
                    holder.view.findViewById<RelativeLayout>(R.id.rl_ugc_text_bg).measuredWidth,
                    holder.view.findViewById<RelativeLayout>(R.id.rl_ugc_text_bg).measuredHeight
                )
            holder.view.findViewById<ImageView>(R.id.ugc_text_image_bg)
                .setImageResource(R.mipmap.ico_ugc_text_bg)
            holder.view.findViewById<ImageView>(R.id.ugc_text_image_bg).layoutParams =
                param
        }

        private fun onItemClick(
            bean: UgcCommentBean,
            holder: SDGoodProductTextCommentViewHolder,
            view: View
        ) {
            val params = mutableMapOf<String, Any>()
            // Both values are passed to the route as decimal strings through %d formatting.
            params["ugcId"] = String.format("%d", bean.id)
            params["ugcType"] = String.format("%d", bean.ugcType)
            // The holder's view context is cast to FragmentActivity, so the adapter must be built
            // with such an activity as its context or the cast throws on tap.
            Router.open(
                RouteConstants.UGC_DETAIL_ACTIVITY,
                holder.view.context as FragmentActivity,
                params
            )
        }
    }

    /**
     * Binds every non-zero ugcType to the image card, which adds a cover image and, for ugcType 2,
     * a play overlay.
     */
    inner class SDGoodProductCommentViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        fun bind(bean: UgcCommentBean) {
            // Corner radius is 16 on the two top corners only.
            ImageLoader2.loadRoundedWithCorners(
                view.findViewById(R.id.iv_comment_img),
                view.context,
                bean.images ?: "",
                16f,
                leftTop = true,
                rightTop = true,
                rightBottom = false,
                leftBottom = false
            )
            // A null avatar is replaced with an empty string before it reaches the loader, as is
            // done for images above.
            ImageLoader2.loadRounded(
                view.findViewById(R.id.iv_user_avatar),
                view.context,
                bean.avatar ?: ""
            )
            view.findViewById<TextView>(R.id.tv_comment_title)
                .text = bean.content
            // Uses the same isRecommend rule as the text card: only exactly 1 selects the
            // ico_good_nice badge.
            if (bean.isRecommend == null || bean.isRecommend != 1) {
                view.findViewById<ImageView>(R.id.iv_ugc_eva_image)
                    .setImageResource(R.mipmap.ico_lei_logo)
                view.findViewById<TextView>(R.id.tv_ugc_eva_name)
                    .text = "避雷"
            } else {
                view.findViewById<ImageView>(R.id.iv_ugc_eva_image)
                    .setImageResource(R.mipmap.ico_good_nice)
                view.findViewById<TextView>(R.id.tv_ugc_eva_name)
                    .text = "推荐"
            }

            view.findViewById<TextView>(R.id.tv_user_name)
                .text = bean.nickName

            // Same visibility rule as the text card: a null or empty distanceText hides the line.
            if (TextUtils.isEmpty(bean.distanceText)) {
                view.findViewById<TextView>(R.id.ll_postion_info).visibility =
                    View.GONE
            } else {
                view.findViewById<TextView>(R.id.ll_postion_info).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.ll_postion_info).run {
                    val format = "品味相似度 %s"
                    val args = arrayOf(bean.distanceText)
                    text = String.format(format, *args)
                }
            }
            view.setOnClickListener {

                onItemClick(bean, this, it)

            }
            // Both branches set the visibility, so a recycled view that showed a play icon for a
            // video never keeps it for a non-video item.
            when (bean.ugcType) {
                2 -> {
                    view.findViewById<ImageView>(R.id.video_play_view).visibility = View.VISIBLE
                }
                else -> {
                    view.findViewById<ImageView>(R.id.video_play_view).visibility = View.GONE
                }
            }

        }

        private fun onItemClick(
            bean: UgcCommentBean,
            holder: SDGoodProductCommentViewHolder,
            view: View
        ) {
            // Builds the same route arguments as the text card, with id and ugcType formatted as
            // decimal strings.
            val params = mutableMapOf<String, Any>()
            params["ugcId"] = String.format("%d", bean.id)
            params["ugcType"] = String.format("%d", bean.ugcType)
            Router.open(
                RouteConstants.UGC_DETAIL_ACTIVITY,
                holder.view.context as FragmentActivity,
                params
            )
        }
    }
}
