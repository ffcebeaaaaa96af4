/*
 * Binds SDPKItemModel rows into a list. Every row inflates one layout that holds two cards. When
 * pkType is SDPkForGood, bind shows the good-rating card and hides the debate card. Otherwise it
 * shows the red-versus-blue debate card and hides the good-rating card. Taps are passed back to
 * the PkItemCallback given at construction: a whole-card tap calls onLikeClick, and the debate
 * buttons call onItemClick with a side's color value. Both updateData and addData change the
 * backing list and then redraw every row.
 */
package com.zalnono.pk.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.shop.model.PkType
import app.shop.theme.PkItemCallback
import app.shop.theme.ThemeColors
import com.zalnono.pk.R
import com.zalnono.pk.model.SDPKItemModel
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter
import kotlinx.android.synthetic.main.layout_pk_root_item.view.*

class SDPkManagerAdapater(mContext: Context, mData: MutableList<SDPKItemModel>, mInterface: PkItemCallback, mode: Int) : SRecyclerAdapter(mContext) {
    // The list is held by reference, so addData appends into the same list object the caller
    // passed in.
    var data: MutableList<SDPKItemModel> = mData
    var context: Context = mContext
    var listener: PkItemCallback = mInterface
    var mode:Int = 0

    init {
        this.mode = mode
    }

    companion object {
        val TAG = "pk_adapater"
    }

    override fun getCount(): Int {
        return data.size
    }

    // The cast holds because onCreateHolder only ever creates SDPkItemViewHolder.
    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SDPkItemViewHolder).bind(data.get(position))
        Log.d(TAG, "onBindHolder: $position")
    }

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With a null parent, the item's root layout params are not resolved against viewGroup.
        var view = View.inflate(context, R.layout.layout_pk_root_item, null)
        return SDPkItemViewHolder(view)
    }

    inner class SDPkItemViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var rootView = mView
        /**
         * Click lambdas read this field when tapped, not the bind argument, so a recycled holder
         * reports the model it was bound to most recently.
         */
        private var item: SDPKItemModel? = null
        fun bind(item: SDPKItemModel) {
            this.item = item
            if (item.pkType == PkType.SDPkForGood) {
                rootView.include_good_pk.setOnClickListener {
                    listener.onLikeClick(this.item!!)
                }
                rootView.include_good_pk.visibility = View.VISIBLE
                rootView.include_item_pk_layout.visibility = View.GONE
                rootView.pk_good_title_label.text = item.pkTitle
                // pkTitle must be non-null here, or the !! throws before the try block is reached.
                rootView.pk_good_title_label.setStartEnd(0, item.pkTitle?.length!!)
                ImageLoader2.loadUrlWithRadius(rootView.iv_good_pk_img, context, item.goodImgUrl, 12f)
                // If anything in the score section throws, the catch falls back to the unrated
                // state: the detail link is shown and the score panel is hidden.
                try {
                    Log.d(TAG, "recommendFractionNum: ${item.recommendFraction}")
                    // A score of zero means nobody has rated the good yet
                    if (item.recommendFraction.toFloat() == 0f) {
                        rootView.ll_check_good_detail.visibility=View.VISIBLE
                        rootView.layout_score_postion_ugc_detail.visibility=View.GONE
                        rootView.ll_avatart_postion.visibility=View.GONE
                        rootView.iv_next_bt.visibility=View.GONE
                        // Holders are recycled, so avatar views left from an earlier binding are
                        // cleared on both branches.
                        rootView.ll_avatart_postion.removeAllViews()
                    } else {
                        rootView.ll_check_good_detail.visibility=View.GONE
                        rootView.layout_score_postion_ugc_detail.visibility=View.VISIBLE
                        rootView.tv_recommend_sort_lt.text = item.recommendFraction.toString()
                        // String.format with %d needs an integer joinNum; for example, 12 gives
                        // "12人表态".
                        rootView.tv_position_title.text = String.format("%d人表态", item.joinNum)
                        rootView.ll_avatart_postion.visibility=View.VISIBLE
                        rootView.iv_next_bt.visibility=View.VISIBLE
                        rootView.ll_avatart_postion.removeAllViews()
                        // If joinAvatarImgs is null, run is skipped and the avatar row stays
                        // empty.
                        item.joinAvatarImgs?.run {
                            for ((index, s) in this.withIndex()) {
                                val img = ImageView(rootView.context)
                                val lp = RelativeLayout.LayoutParams(
                                    rootView.context.resources.getDimensionPixelOffset(R.dimen.dp_16),
                                    rootView.context.resources.getDimensionPixelOffset(R.dimen.dp_16)
                                )
                                // Avatars after the first overlap slightly
                                if (index != 0) {
                                    lp.rightMargin = -rootView.context.resources.getDimensionPixelOffset(R.dimen.dp_4)
                                }
                                img.layoutParams = lp
                                rootView.ll_avatart_postion.addView(img)
                                ImageLoader2.loadRounded(
                                    img,
                                    rootView.context,
                                    s,
                                    R.mipmap.user_default_icon
                                )
                            }
                        }
                    }


                }catch (e:Exception){
                    // Only these two views are reset here, so the avatar row and the next button
                    // keep whatever state they reached before the exception.
                    rootView.ll_check_good_detail.visibility=View.VISIBLE
                    rootView.layout_score_postion_ugc_detail.visibility=View.GONE
                }
            } else {
                rootView.include_good_pk.visibility = View.GONE
                rootView.include_item_pk_layout.visibility = View.VISIBLE

                rootView.title_label.text = item.pkTitle
                // As on the good card, a null pkTitle throws here.
                rootView.title_label.setStartEnd(0, item.pkTitle?.length!!)
                // Both image URLs must be non-null. Each side's view also receives debateResult,
                // so the view can draw the result.
                rootView.sit_red_layout.displayImage(item.redImgUrl!!, item.debateResult)
                rootView.sit_blue_layout.displayImage(item.blueImgUrl!!, item.debateResult)
                rootView.sit_judgment_red_label.text = item.redTitle
                rootView.sit_judgment_blue_label.text = item.blueTitle
                // Any debateResult other than none swaps the debate buttons for the result layout.
                // That layout is given the listener and the whole item.
                if (item.debateResult != ThemeColors.ThemeColor.none.value) {
                    rootView.can_debate_layout.visibility = View.GONE
                    rootView.see_other_say_bt.visibility = View.GONE
                    rootView.pk_result_layout.visibility = View.VISIBLE
                    rootView.pk_result_layout.pkListener = listener
                    rootView.pk_result_layout.displayPkItem(item)

                } else {
                    rootView.can_debate_layout.visibility = View.VISIBLE
                    rootView.see_other_say_bt.visibility = View.VISIBLE
                    rootView.pk_result_layout.visibility = View.GONE
                    if (item.joinNum == 0) {
                        rootView.see_other_say_bt.visibility = View.VISIBLE
                        rootView.show_more_join_bt.visibility = View.GONE
                    } else {
                        rootView.see_other_say_bt.visibility = View.GONE
                        rootView.show_more_join_bt.visibility = View.VISIBLE
                        rootView.tv_had_join_member_la.text =
                            rootView.resources.getString(R.string.had_join_member_str, item.joinNum)

                        rootView.had_join_member_avatar_rl.removeAllViews()
                        // When joinNum is nonzero, joinAvatarImgs must be non-null, or the !!
                        // throws outside any try.
                        item.joinAvatarImgs!!.let {
                            for ((index, s) in it.withIndex()) {
                                val img = ImageView(rootView.context)
                                val lp = RelativeLayout.LayoutParams(
                                    rootView.resources.getDimensionPixelOffset(R.dimen.dp_16),
                                    rootView.resources.getDimensionPixelOffset(R.dimen.dp_16)
                                )
                                // Each avatar is dp_16 wide and placed dp_12 further right than
                                // the last, so neighbours overlap by dp_4. For example, index 2
                                // starts at 2×dp_12.
                                lp.leftMargin = rootView.resources.getDimensionPixelOffset(R.dimen.dp_12) * index
                                img.layoutParams = lp
                                rootView.had_join_member_avatar_rl.addView(img)
                                ImageLoader2.loadRounded(
                                    img,
                                    rootView.context,
                                    s,
                                    R.mipmap.user_default_icon
                                )
                            }
                        }
                    }
                }
                // 红方被点
                rootView.sit_judgment_red_bt.setOnClickListener {
                    listener.onItemClick(this.item!!, ThemeColors.ThemeColor.red.value)
                }
                // 蓝方被点
                rootView.sit_judgment_blue_bt.setOnClickListener {
                    listener.onItemClick(this.item!!, ThemeColors.ThemeColor.blu.value)
                }
                // A tap on the debate card's main area reports the same onLikeClick as a tap on
                // the good card.
                rootView.huati_item_main_layout.setOnClickListener {
                    listener.onLikeClick(this.item!!)
                }
            }
        }
    }

    // This replaces the reference, so later addData calls append into this new list.
    fun updateData(list: MutableList<SDPKItemModel>) {
        data = list
        notifyDataSetChanged()
    }

    // notifyDataSetChanged rebinds every row, not only the appended range.
    fun addData(list: MutableList<SDPKItemModel>) {
        data.addAll(list)
        notifyDataSetChanged()
    }


}
