/*
 * Feeds a RecyclerView with a note header followed by its comments. View type 0 inflates the
 * header, which is bound from bean. Every later position p binds items[p - 1] and gets a nested
 * adapter for its replies. Taps change no data here: like, reply and more-replies taps are posted
 * to EventBus with the adapter position, and goods buttons call the Listener. The owning page must
 * update items and notify this adapter itself.
 */
package com.zalnono.ugc.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.common.bean.GoodsBean
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UgcBean
import com.zalnono.ugc.entity.UgcDetailCommentBean
import com.zalnono.ugc.entity.event.CommentEvent
import com.zalnono.ugc.entity.event.LikeEvent
import com.zalnono.ugc.entity.event.MoreCommentEvent
import org.greenrobot.eventbus.EventBus

/**
 * The note page's list: the note itself at position 0, then its comments (items[i] at position
 * i + 1), each with its replies. Taps are posted as events for the page.
 */
class UgcEvaluateAdapter(
    private val mContext: Context,
    var items: MutableList<UgcDetailCommentBean>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The page implements this to open quick publish for a goods row. It receives a GoodsBean
     * built from that row.
     */
    interface Listener {
        fun showQuickPub(goodBean: GoodsBean)
    }

    /**
     * Setting the note rebinds only the header row; comment rows are left untouched.
     */
    var bean: UgcBean? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    /**
     * One more than items to make room for the header, so an empty comment list still shows the
     * note.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.item_ugc_detail_header else R.layout.item_ugc_evaluate_layout
        // An anonymous holder is enough because every bind looks its views up by id.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) bindNote(holder.itemView) else bindComment(holder.itemView, items[position - 1], position)
    }

    private fun bindNote(view: View) {
        // While bean is null the header binds nothing, and a recycled view keeps what it showed
        // before.
        val note = bean ?: return
        view.findViewById<TextView>(R.id.tv_ugc_content).text = note.content
        val images = view.findViewById<LinearLayout>(R.id.ll_ugc_images)
        // Both containers are cleared first, so rebinding does not stack new rows on top of the
        // last bind.
        images.removeAllViews()
        for (url in note.imageList.orEmpty()) {
            val image = ImageView(mContext)
            // Each image is 240dp tall: 240 times the density, for example 720 px at density 3.0.
            image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (240 * mContext.resources.displayMetrics.density).toInt())
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            images.addView(image)
            ImageLoader2.loadUrlWithRadius(image, mContext, url, 8f)
        }
        val goodsList = view.findViewById<LinearLayout>(R.id.ll_ugc_goods)
        goodsList.removeAllViews()
        for (goods in note.ugcGoods.orEmpty()) {
            val row = LayoutInflater.from(mContext).inflate(R.layout.item_ugc_detail_goods, goodsList, false)
            row.findViewById<TextView>(R.id.tv_goods_name).text = goods.productName
            // A null price leaves the text empty, and "12.5" shows as ¥12.5.
            row.findViewById<TextView>(R.id.tv_goods_price).text = goods.price?.let { "¥$it" }
            row.findViewById<View>(R.id.tv_goods_pub).setOnClickListener {
                // The GoodsBean carries only the name, thumb, price, type and productId of the
                // row. Its other fields are not set here.
                listener.showQuickPub(GoodsBean().apply {
                    name = goods.productName
                    thumb = goods.productImg
                    price = goods.price
                    type = goods.type
                    productId = goods.productId
                })
            }
            goodsList.addView(row)
        }
        view.findViewById<TextView>(R.id.tv_comment_total).text =
            mContext.getString(R.string.ugc_comment_total, note.comments ?: 0)
    }

    private fun bindComment(view: View, comment: UgcDetailCommentBean, position: Int) {
        val avatar = view.findViewById<ImageView>(R.id.iv_user_avatar)
        ImageLoader2.loadRounded(avatar, mContext, comment.avatar ?: "")
        avatar.setOnClickListener {
            // The cast needs mContext to be a FragmentActivity; any other Context throws on tap.
            Router.open(RouteConstants.USER_INFO_ACTIVITY, mContext as FragmentActivity, mapOf("memberId" to comment.publishMid))
        }
        view.findViewById<TextView>(R.id.tv_user_name).text = comment.nickName
        view.findViewById<TextView>(R.id.tv_content).text = comment.replyContent
        view.findViewById<TextView>(R.id.tv_time).text = comment.replyTime
        val likes = view.findViewById<TextView>(R.id.tv_like)
        // Zero or null likes show no number, only the icon.
        likes.text = if ((comment.likeNum ?: 0) > 0) comment.likeNum.toString() else ""
        likes.setCompoundDrawablesWithIntrinsicBounds(
            0, if (comment.isLike == 1) R.mipmap.like_choose_icon_style_one else R.mipmap.like_icon_style_one, 0, 0
        )
        likes.setOnClickListener {
            EventBus.getDefault().post(LikeEvent().apply {
                commentId = comment.id ?: ""
                // parentPosition is the adapter position, which is the index into items plus one.
                parentPosition = position
                isLike = comment.isLike ?: 0
            })
        }
        view.setOnClickListener {
            EventBus.getDefault().post(CommentEvent().apply {
                commentId = comment.id
                // A reply to a top-level comment uses the comment's own id as both commentId and
                // pid, with isReply 0.
                pid = comment.id
                publishMid = comment.publishMid
                commentUserName = comment.nickName
                currentPosition = position
                isReply = 0
            })
        }
        val children = view.findViewById<RecyclerView>(R.id.ll_child_evaluate)
        children.layoutManager = LinearLayoutManager(mContext)
        // Each bind creates a new child adapter, given this comment's replies and its row
        // position.
        children.adapter = UgcChildEvaluateAdapter(mContext, comment.ugcComments, position)
        val more = view.findViewById<TextView>(R.id.tv_more_evaluate)
        // The more link shows only when the reply count exceeds the replies already loaded. For
        // example, 5 replies with 3 loaded shows it.
        val hidden = (comment.commentNums ?: 0) > comment.ugcComments.size
        more.visibility = if (hidden) View.VISIBLE else View.GONE
        more.text = mContext.getString(R.string.ugc_more_child)
        more.setOnClickListener {
            EventBus.getDefault().post(MoreCommentEvent().apply {
                commentId = comment.id
                // The comment's childPage is passed on as page, together with the row position.
                page = comment.childPage
                currentPosition = position
            })
        }
    }
}
