/*
 * Shows a list of UgcCommentBean items as cards of a fixed width, using a text-only layout when
 * ugcType is 0 and an image card for any other value. getItemViewType picks the layout for each
 * position, onCreateViewHolder inflates it, and onBindViewHolder passes the bean to the matching
 * holder's bindData after checking the holder's class. Both holders fill in the avatar, content,
 * verdict badge, nickname and like count. On click, each opens the UGC detail route with the id
 * and type as strings. mData is read on every call, so after it is replaced the adapter must be
 * notified.
 */
package com.zalnono.ugc.goodsDetail.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2 as ImageLoader
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UgcCommentBean

class ProductCommentAdapter(
    var mContext: Context,
    var mData: List<UgcCommentBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type keys. They are only compared with each other, so the values just need to be
     * distinct.
     */
    val textViewType = 1003
    val commentViewType = 1004

    override fun getItemCount(): Int = mData.size

    override fun getItemViewType(position: Int): Int {
        // Only ugcType 0 gets the text layout. Any other value, such as 1 or an unknown 5, gets
        // the image card (1004).
        return if (mData[position].ugcType == 0) {
            textViewType
        } else {
            commentViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder is an instance of exactly one of the two inner classes, so at most one of these
        // checks binds it.
        if (holder is ProductCommentViewHolder) {
            holder.bindData(mData[position])
        }
        if (holder is ProductTextCommentViewHolder) {
            holder.bindData(mData[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than textViewType falls into the image-card branch.
        return if (viewType == textViewType) {
            //纯文本 UGC 评论
            val inflate1 =
                    View.inflate(mContext, R.layout.item_ugc_text_comment_layout, null)
            // View.inflate with a null parent leaves the root without layout params. They are set
            // here to a width of 155dp converted to pixels and a height that wraps the content.
            inflate1.layoutParams =
                    ViewGroup.LayoutParams(DensityUtils.dp2px(mContext, 155f), ViewGroup.LayoutParams.WRAP_CONTENT)
            ProductTextCommentViewHolder(inflate1)
        } else {
            //Ugc带图卡片
            val inflate = View.inflate(mContext, R.layout.item_ugc_comment_layout, null)
            inflate.layoutParams =
                    ViewGroup.LayoutParams(DensityUtils.dp2px(mContext, 155f), ViewGroup.LayoutParams.WRAP_CONTENT)
            ProductCommentViewHolder(inflate)
        }

    }

    inner class ProductCommentViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        fun bindData(bean: UgcCommentBean) {
            // Null image and avatar fields are passed as empty strings so the loader always gets a
            // non-null String. 16f is the corner radius.
            ImageLoader.loadUrlWithRadius(
                    mView.findViewById<ImageView>(R.id.iv_comment_img),
                    mView.context, bean.images ?: "", 16f)
            ImageLoader.loadRounded(
                    mView.findViewById<ImageView>(R.id.iv_user_avatar),
                    mView.context, bean.avatar ?: "")
            mView.findViewById<TextView>(R.id.tv_comment_title).setText(bean.content)
            // Only isRecommend == 1 shows the recommend badge and label. Any other value,
            // including 0 or 2, shows the avoid badge.
            if (bean.isRecommend == 1) {
                mView.findViewById<ImageView>(R.id.iv_ugc_eva_image)
                        .setImageResource(R.mipmap.ico_good_nice)
                mView.findViewById<TextView>(R.id.tv_ugc_eva_name)
                        .setText("推荐")
            } else {
                mView.findViewById<ImageView>(R.id.iv_ugc_eva_image)
                        .setImageResource(R.mipmap.ico_lei_logo)
                mView.findViewById<TextView>(R.id.tv_ugc_eva_name)
                        .setText("避雷")
            }
            mView.findViewById<TextView>(R.id.tv_user_name).setText(bean.nickName)
            // Holders are recycled, so both branches set the count text and the icon's visibility;
            // otherwise an earlier item's values would stay. With likes 12 the count shows "12"
            // and the icon is visible. With likes 0 the text is empty and the icon is INVISIBLE,
            // which keeps its space in the layout.
            if (bean.likes != 0) {
                mView.findViewById<TextView>(R.id.tv_fabulous_count)
                        .setText("${bean.likes}")
                mView.findViewById<ImageView>(R.id.iv_fabulous_label).visibility =
                        View.VISIBLE
            } else {
                mView.findViewById<TextView>(R.id.tv_fabulous_count).setText("")
                mView.findViewById<ImageView>(R.id.iv_fabulous_label).visibility =
                        View.INVISIBLE
            }
            // The listener is replaced on each bind, so it always captures the bean currently
            // shown.
            mView.setOnClickListener { openUgcDetail(bean, this, it) }
        }

        private fun openUgcDetail(
            bean: UgcCommentBean,
            holder: ProductCommentViewHolder, view: View
        ) {
            val map = mutableMapOf<String, Any>()
            // "%d" formats the id and type as decimal strings. It needs an integer-typed value, or
            // the format call throws.
            map["ugcId"] = String.format("%d", bean.id)
            map["ugcType"] = String.format("%d", bean.ugcType)
            Router.open(
                RouteConstants.UGC_DETAIL_ACTIVITY,
                holder.mView.context as FragmentActivity,
                map
            )
        }
    }

    /**
     * Binds the text-only layout with the same rules as the image card, minus the image, using
     * this layout's own view ids.
     */
    inner class ProductTextCommentViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        fun bindData(bean: UgcCommentBean) {
            ImageLoader.loadRounded(
                    mView.findViewById<ImageView>(R.id.iv_ugc_text_item_user_avatar),
                    mView.context, bean.avatar ?: "")
            mView.findViewById<TextView>(R.id.tv_ugc_text_content_label).setText(bean.content)
            if (bean.isRecommend == 1) {
                mView.findViewById<ImageView>(R.id.iv_ugc_text_eva_image)
                        .setImageResource(R.mipmap.ico_good_nice)
                mView.findViewById<TextView>(R.id.tv_ugc_text_eva_name)
                        .setText("推荐")
            } else {
                mView.findViewById<ImageView>(R.id.iv_ugc_text_eva_image)
                        .setImageResource(R.mipmap.ico_lei_logo)
                mView.findViewById<TextView>(R.id.tv_ugc_text_eva_name)
                        .setText("避雷")
            }
            mView.findViewById<TextView>(R.id.tv_text_user_name).setText(bean.nickName)
            if (bean.likes != 0) {
                mView.findViewById<TextView>(R.id.tv_ugc_text_fabulous_count)
                        .setText("${bean.likes}")
                mView.findViewById<ImageView>(R.id.iv_ugc_text_fabulous_label).visibility =
                        View.VISIBLE
            } else {
                mView.findViewById<TextView>(R.id.tv_ugc_text_fabulous_count).setText("")
                mView.findViewById<ImageView>(R.id.iv_ugc_text_fabulous_label).visibility =
                        View.INVISIBLE
            }
            // As with the image card, rebinding replaces the listener so the click opens the
            // current bean's detail.
            mView.setOnClickListener { openUgcDetail(bean, this, it) }
        }

        private fun openUgcDetail(
            bean: UgcCommentBean,
            holder: ProductTextCommentViewHolder, view: View
        ) {
            val map = mutableMapOf<String, Any>()
            map["ugcId"] = String.format("%d", bean.id)
            map["ugcType"] = String.format("%d", bean.ugcType)
            Router.open(
                RouteConstants.UGC_DETAIL_ACTIVITY,
                holder.mView.context as FragmentActivity,
                map
            )
        }
    }
}
