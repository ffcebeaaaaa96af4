/*
 * Shows one side's comments in a PK as a RecyclerView list, with an optional extra row at position
 * 0. getItemCount and getItemViewType use emptyFlag, side and pkStatus to decide whether that row
 * is an insert entry, a thinking placeholder or absent, and onBindViewHolder shifts comment
 * indexes by one whenever it is present. The update, append, insert and replace methods change the
 * comment list and then redraw everything with notifyDataSetChanged. Each comment row tints itself
 * by side and passes like, share, reply and row taps to the PkCommentCallback, first updating the
 * model's like state or position.
 */
package com.zalnono.pk.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.shop.theme.PkCommentCallback
import app.shop.theme.ThemeColors.ThemeColor
import com.zalnono.pk.R
import com.zalnono.pk.model.SDPkSitCommentModel

class SDPkSitCommentsAdapater(mContext: Context, mData: MutableList<SDPkSitCommentModel>, mInterface: PkCommentCallback, side: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "pk_sit_comment"
    }

    /**
     * Set to 1 by updateComments when it receives an empty list. While it is 1 and this side is
     * not the active one, a placeholder row is shown.
     */
    var emptyFlag: Int = 0
    var context: Context = mContext
    var comments: MutableList<SDPkSitCommentModel> = mData
    var listener: PkCommentCallback = mInterface
    var side: Int = side
    /**
     * These three ids tell the row kinds apart: getItemViewType returns them and
     * onCreateViewHolder maps them back to holders.
     */
    val insertViewType = 1001
    val commentViewType = 1002
    val notCommentViewType = 1003
    /**
     * The currently active side. It starts at none, and whenever it equals side the insert row
     * heads the list.
     */
    var pkStatus: Int = ThemeColor.none.value

    // One extra row at the top: the insert entry or the "thinking" placeholder
    override fun getItemCount(): Int {
        // These branches must match getItemViewType's conditions exactly, or a row would be
        // counted with no header type behind it, or the reverse. Example: with side red, pkStatus
        // red and five comments there are six rows; with side red, pkStatus blue and emptyFlag 0
        // there are five.
        if (emptyFlag == 1 && pkStatus == ThemeColor.none.value) {
            return comments.size + 1
        }else if (emptyFlag == 1 && side != pkStatus){
            return comments.size + 1
        }else if (side == pkStatus) {
            return comments.size + 1
        }
        return comments.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be a header. The checks run in order, so when emptyFlag is 1 and
        // side equals pkStatus, the first two fail and the insert row is chosen.
        return if (emptyFlag == 1 && pkStatus == ThemeColor.none.value && position == 0) {
            notCommentViewType
        } else if (emptyFlag == 1 && side != pkStatus && position == 0) {
            notCommentViewType
        } else if (side == pkStatus && position == 0) {
            insertViewType
        } else {
            commentViewType
        }
    }

    /**
     * A comment row reads comments[position - 1] whenever a header row is shown. With three
     * comments and the insert header, rows 1..3 map to comments[0..2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SDPkSitCommentViewHolder) {

            if (itemCount > comments.size) {
                holder.bind(comments[position - 1], position)
            } else {
                holder.bind(comments[position], position)
            }
        }

        // Header holders take no comment data; they only read side.
        if (holder is SDPKInsertCommnetViewHolder) {
            holder.bindIcon()
        }

        if (holder is SDPKNotCommentViewHolder) {
            holder.bindLabel()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return  if (viewType == insertViewType) {
            val view = View.inflate(context, R.layout.layout_item_pk_insert_commnet, null)
            SDPKInsertCommnetViewHolder(view)
        } else if (viewType == notCommentViewType) {
            val view = View.inflate(context, R.layout.layout_item_pk_comment_not_list, null)
            SDPKNotCommentViewHolder(view)
        } else {
            val view = View.inflate(context, R.layout.layout_item_pk_comment, null)
            SDPkSitCommentViewHolder(view)
        }

    }

    fun updateComments(list: MutableList<SDPkSitCommentModel>) {
        // comments becomes the caller's list object itself, so later appendComments and
        // insertComment calls also change that list.
        comments = list
        // An empty list turns on the placeholder row. A non-empty one leaves emptyFlag as it was.
        if (list.size == 0) {
            emptyFlag = 1
        }
        notifyDataSetChanged()
        Log.d(TAG," 当前页面的 list = ${comments.size}")
    }

    fun appendComments(list: MutableList<SDPkSitCommentModel>) {
        comments.addAll(list)
        notifyDataSetChanged()
    }

    fun insertComment(i:Int, item: SDPkSitCommentModel) {
        // Adds only when i lies inside the list and the comment already at i has the same
        // originData id. The new item goes in at i and pushes that comment down one place.
        if (i < comments.size && comments[i].originData.id == item.originData.id) {
            comments.add(i,item)
            notifyDataSetChanged()
        }
    }

    fun replaceComment(i:Int, item: SDPkSitCommentModel) {
        // Indexes at or past the end are ignored rather than appended.
        if (i < comments.size) {
            comments[i] = item
            notifyDataSetChanged()
        }
    }


    inner class SDPkSitCommentViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        var model: SDPkSitCommentModel? = null

        fun bind(commentModel: SDPkSitCommentModel, i: Int) {
            model = commentModel

            // Views are looked up again on every bind, and user_default_icon is passed to the
            // loader as the default image.
            val ivAvater: ImageView = mView.findViewById(R.id.iv_commnet_avatar)
            ImageLoader2.loadRounded(
                ivAvater,
                this@SDPkSitCommentsAdapater.context,
                model!!.avatar,
                R.mipmap.user_default_icon
            )
            val tvName: TextView = mView.findViewById(R.id.tv_comment_name)
            tvName.text = model!!.nickname
            val tvContent: TextView = mView.findViewById(R.id.tv_commnet_content)
            tvContent.text = model!!.comment
            refreshLikeState()
            refreshCommentCount()

            // Only red and blue set backgrounds and hot icons. Any other side leaves whatever the
            // inflated or recycled view already had.
            if (side == ThemeColor.red.value) {
                mView.findViewById<RelativeLayout>(R.id.rl_sit_bg).background =
                    context.resources.getDrawable(R.drawable.bg_pk_comment_red_sit_border)
                mView.findViewById<LinearLayout>(R.id.ll_sit_content_bg).background =
                    context.resources.getDrawable(R.drawable.bg_pk_comment_sit)
                if (commentModel.hot) {
                    mView.findViewById<TextView>(R.id.tv_comment_name).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ico_hot_red_sit,
                        0
                    )
                } else {
                    // Clearing the drawables matters because holders are recycled: a row reused
                    // from a hot comment would otherwise keep the hot icon.
                    mView.findViewById<TextView>(R.id.tv_comment_name).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }

            } else if (side == ThemeColor.blu.value) {

                mView.findViewById<RelativeLayout>(R.id.rl_sit_bg).background =
                    context.resources.getDrawable(R.drawable.bg_pk_comment_blue_sit_border)
                mView.findViewById<LinearLayout>(R.id.ll_sit_content_bg).background =
                    context.resources.getDrawable(R.drawable.bg_pk_comment_blue_sit_content_bg)

                if (commentModel.hot) {
                    mView.findViewById<TextView>(R.id.tv_comment_name).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ico_hot_blue_sit,
                        0
                    )
                } else {
                    mView.findViewById<TextView>(R.id.tv_comment_name).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
            }

            // Listeners are set again on each bind, so the captured row i always matches this
            // holder's latest binding.
            mView.findViewById<LinearLayout>(R.id.ll_like_bt).setOnClickListener { onLikeClick(this, this@SDPkSitCommentsAdapater, it) }

            mView.setOnClickListener { onItemClick(this@SDPkSitCommentsAdapater, this, i, it) }

            mView.findViewById<LinearLayout>(R.id.ll_comment_bt).setOnClickListener { onCommentClick(this@SDPkSitCommentsAdapater, this, i, it) }

            mView.findViewById<LinearLayout>(R.id.ll_shared_bt).setOnClickListener { onShareClick(this@SDPkSitCommentsAdapater, this@SDPkSitCommentViewHolder, it) }

        }

        private fun refreshCommentCount() {
            // Counts above 99 show as 99+. For example, 150 shows 99+ and 42 shows 42.
            if (model!!.commentCount > 99) {
                mView.findViewById<TextView>(R.id.tv_comment_count).text = "99+"
            } else {
                val format = "%d"
                mView.findViewById<TextView>(R.id.tv_comment_count).text = String.format(format, model!!.commentCount)
            }
        }

        /**
         * Runs on bind and after a like toggle. It caps the like count at 99+ in the same way as
         * refreshCommentCount and picks the selected or unselected icon from isLike.
         */
        private fun refreshLikeState() {
            if (model!!.likeCount > 99) {
                mView.findViewById<TextView>(R.id.tv_like_count).text = "99+"
            } else {
                val format = "%d"
                mView.findViewById<TextView>(R.id.tv_like_count).text = String.format(format, model!!.likeCount)
            }


            if (model!!.isLike) {
                mView.findViewById<ImageView>(R.id.iv_like_bt).setImageResource(R.mipmap.ico_papa_selected)
            } else {
                mView.findViewById<ImageView>(R.id.iv_like_bt).setImageResource(R.mipmap.ico_papa_unselected)
            }
        }

        private fun onLikeClick(holder: SDPkSitCommentViewHolder, adapter: SDPkSitCommentsAdapater, view: View) {
            val model = holder.model!!
            // The like state is toggled locally before the listener is told, so the row updates
            // without a rebind. Turning a like off never takes the count below 0: a count of 0
            // stays 0.
            model.isLike = !model.isLike

            if (model.isLike) {
                model.likeCount++
            } else {
                if (model.likeCount <= 0) {
                    model.likeCount = 0
                } else {
                    model.likeCount--
                }
            }
            // Only the like count and icon are redrawn; the rest of the row stays as it was bound.
            holder.refreshLikeState()
            adapter.listener.onReplyClick(model)
        }

        private fun onShareClick(adapter: SDPkSitCommentsAdapater, holder: SDPkSitCommentViewHolder, view: View) {
            // Reports the bound model through onCommentTap.
            adapter.listener.onCommentTap(holder.model!!)
        }

        private fun onItemClick(adapter: SDPkSitCommentsAdapater, holder: SDPkSitCommentViewHolder, i: Int, view: View) {
            val model = holder.model!!
            // Turns the adapter row back into a list index before reporting through
            // onCommentDelete. With a header present, row 3 becomes postion 2.
            if (adapter.itemCount > adapter.comments.size) {
                model.postion = i - 1
            } else {
                model.postion = i
            }
            adapter.listener.onCommentDelete(model)

        }

        /**
         * The adapter row is passed on, header included: the listener redraws that row after a reply.
         */
        private fun onCommentClick(adapter: SDPkSitCommentsAdapater, holder: SDPkSitCommentViewHolder, i: Int, view: View) {
            val model = holder.model!!
            // Both branches make the same call, passing the side and the adapter row.
            if (adapter.side == adapter.pkStatus) {
                adapter.listener.onCommentLike(model, adapter.side, i)
            } else {
                adapter.listener.onCommentLike(model, adapter.side, i)
            }
        }
    }

    inner class SDPKInsertCommnetViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {

        fun bindIcon() {
            // The insert icon follows side, and tapping the row calls onRetry on the listener.
            if (side == ThemeColor.red.value) {
                mView.findViewById<ImageView>(R.id.iv_insert_bt).setImageResource(R.mipmap.ico_red_insert_message)
            } else if (side == ThemeColor.blu.value) {
                mView.findViewById<ImageView>(R.id.iv_insert_bt).setImageResource(R.mipmap.ico_blue_insert_message)
            }
            mView.setOnClickListener { onInsertClick(this@SDPkSitCommentsAdapater, it) }
        }

        private fun onInsertClick(adapter: SDPkSitCommentsAdapater, view: View) {
            adapter.listener.onRetry()
        }
    }

    inner class SDPKNotCommentViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {

        fun bindLabel() {
            // Sets a side-specific thinking label. Any other side leaves the label unchanged.
            if (side == ThemeColor.red.value) {
                mView.findViewById<TextView>(R.id.tv_thing_label).text = "红方正在思考"
            } else if (side == ThemeColor.blu.value) {
                mView.findViewById<TextView>(R.id.tv_thing_label).text = "蓝方正在思考"
            }
        }

    }
}
