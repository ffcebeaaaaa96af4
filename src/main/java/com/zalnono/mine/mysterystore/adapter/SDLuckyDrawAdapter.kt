/*
 * Renders a lucky-draw board as a RecyclerView of prize cells plus center-button cells, picking
 * the layout from each bean's beanType.type. Prize cells switch size and text size depending on
 * whether the bean is the big prize. A prize cell is highlighted when its position equals
 * selectedPosition, and every assignment to selectedPosition redraws the whole board. A click on a
 * center cell either marks the bean as drawing and calls onDrawStart, or calls onNoTokenClick when
 * no token is left.
 */
package com.zalnono.mine.mysterystore.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.common2.DensityUtils

import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDLuckyDrawBean
import com.zalnono.mine.entity.bean.SDLuckyDrawCenterStatus
import com.zalnono.mine.entity.bean.SDLuckyDrawType

/**
 * The list is read live by getItemCount and both bind paths, so a caller that changes it must
 * notify the adapter itself.
 */
class SDLuckyDrawAdapter(mContext: Context, luckyList: MutableList<SDLuckyDrawBean>, clickListener: LuckyDrawClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context = mContext
    var luckyList = luckyList
    var clickListener = clickListener

    // Position of the highlighted prize, -1 when none is highlighted
    var selectedPosition: Int = -1
    set(value) {
        field = value
        // Each assignment, even of the same value, rebinds every cell, so moving the highlight
        // repaints both the old and the new cell.
        notifyDataSetChanged()
    }


    /**
     * Only onDrawStart and onNoTokenClick are invoked from this adapter, both from the center
     * button.
     */
    interface LuckyDrawClickListener {
        fun onDrawFinished()
        fun onDrawStart()
        fun onNoTokenClick()
    }

    override fun getItemCount(): Int = luckyList.size

    /**
     * onCreateViewHolder matches this value only against the center-button type; every other
     * value, the big prize included, gets the prize layout.
     */
    override fun getItemViewType(position: Int) = luckyList[position].beanType.type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (holder) {
            is SDLuckyDrawViewHolder -> {
                holder.bindPrize(luckyList[position], position)
            }
            is SDLuckyDrawCenterViewHolder -> {
                holder.bindCenterButton(luckyList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SDLuckyDrawType.LucyDrawForCenterButton.type -> {
                // Inflated with a null parent, so the layout params of the XML root are not
                // applied.
                val view = View.inflate(context, R.layout.item_lucky_draw_center_layout, null)
                SDLuckyDrawCenterViewHolder(view)
            }
            else -> {
                val view = View.inflate(context, R.layout.item_lucky_draw_prize_layout, null)
                SDLuckyDrawViewHolder(view)
            }
        }
    }

    inner class SDLuckyDrawViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        var view: View = mView

        fun bindPrize(bean: SDLuckyDrawBean, position: Int) {

            // Big-prize cells get a 56dp image and an 11sp label, the others 48dp and 8sp. Both
            // branches set both values because holders are reused across beans and would otherwise
            // keep the previous size.
            if (bean.beanType == SDLuckyDrawType.LucyDrawForTheBigPrize) {
                view.findViewById<ImageView>(R.id.iv_prize_bg).layoutParams.apply {
                    width = DensityUtils.dip2px(view.context, 56f)
                    height = DensityUtils.dip2px(view.context, 56f)
                }.let {
                    view.findViewById<ImageView>(R.id.iv_prize_bg).layoutParams = it
                }

                view.findViewById<TextView>(R.id.tv_prize_label).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            } else {
                view.findViewById<ImageView>(R.id.iv_prize_bg).layoutParams.apply {
                    width = DensityUtils.dip2px(view.context, 48f)
                    height = DensityUtils.dip2px(view.context, 48f)
                }.let {
                    view.findViewById<ImageView>(R.id.iv_prize_bg).layoutParams = it
                }

                view.findViewById<TextView>(R.id.tv_prize_label).setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            }

            // With the default of -1, no position matches and no cell is highlighted.
            if (selectedPosition == position) {
                view.findViewById<RelativeLayout>(R.id.rl_prize_bg).background = ContextCompat.getDrawable(view.context, R.drawable.layout_back_1a2ee6d6_stoke_2ee6d6_border_8)
            } else {
                view.findViewById<RelativeLayout>(R.id.rl_prize_bg).background = ContextCompat.getDrawable(view.context, R.drawable.layout_black_08_radius_8)
            }

            // The label is the prize title followed by the character 折.
            view.findViewById<TextView>(R.id.tv_prize_label).text = "${bean.luckyPrizeTitle}折"

        }

    }

    inner class SDLuckyDrawCenterViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        var view: View = mView

        fun bindCenterButton(bean: SDLuckyDrawBean) {
            // The icon follows centerBtStatus: no token, drawing, and any other status shows the
            // can-draw icon.
            if (bean.centerBtStatus == SDLuckyDrawCenterStatus.LucyDrawCenterBtForNoToken) {
                view.findViewById<ImageView>(R.id.iv_center_img).setImageResource(R.mipmap.ico_lucky_draw_no_token)
            } else if (bean.centerBtStatus == SDLuckyDrawCenterStatus.LucyDrawCenterBtForDoing) {
                view.findViewById<ImageView>(R.id.iv_center_img).setImageResource(R.mipmap.ico_lucky_draw_doing)
            } else {
                view.findViewById<ImageView>(R.id.iv_center_img).setImageResource(R.mipmap.ico_lucky_draw_can_do)
            }

            // The listener is set again on every bind, so it always captures the bean currently
            // shown.
            view.setOnClickListener {
                onCenterButtonClick(bean)
            }
        }


        // Starts a draw when a token is available, otherwise reports the missing token
        private fun onCenterButtonClick(bean: SDLuckyDrawBean) {
            // Any status other than no-token, drawing included, starts a draw. The new drawing
            // status shows only after the next rebind, for example the next selectedPosition
            // assignment.
            if (bean.centerBtStatus != SDLuckyDrawCenterStatus.LucyDrawCenterBtForNoToken) {
                bean.centerBtStatus = SDLuckyDrawCenterStatus.LucyDrawCenterBtForDoing
                clickListener.onDrawStart()
            } else {
                clickListener.onNoTokenClick()
            }
        }

    }
}
