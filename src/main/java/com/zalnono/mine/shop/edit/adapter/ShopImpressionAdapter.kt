/*
 * Shows shop items as a RecyclerView grid of tiles, each with a name, a rounded icon, an optional
 * price row and a selection mark. onCreateViewHolder inflates a full-width tile, and
 * onBindViewHolder passes the item at that position to ShopImpressionViewHolder.bind, which draws
 * it from its fields. Tapping a tile only reports its position through OnItemClickListener2. The
 * owner of the adapter replaces or changes mDollList and calls notifyDataSetChanged to redraw.
 */
package com.zalnono.mine.shop.edit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common2.DensityUtils
import app.common2.ImageLoader2

import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.DollListBean

class ShopImpressionAdapter(var mContext: Context, var mDollList: MutableList<DollListBean>, var mListener: OnItemClickListener2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated without a parent, so the layout params are set by hand on the
        // next line to fill the width.
        val view: View = View.inflate(mContext, R.layout.item_shop_impression_layout, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ShopImpressionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDollList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ShopImpressionViewHolder).bind(mDollList[position])
        // The listener gets the position from this bind call, and the owner uses it to index back
        // into mDollList.
        holder.itemView.setOnClickListener {
            mListener.onItemClick(position)
        }
    }

    class ShopImpressionViewHolder(var mView: View): RecyclerView.ViewHolder(mView) {

        fun bind(bean: DollListBean) {
            // three items per row, sized from the screen width with a 72:96 aspect ratio
            val layoutParams = mView.findViewById<RelativeLayout>(R.id.rl_content).layoutParams
            // Subtracts dip2px(152) from the screen width and splits the rest into thirds, with
            // integer division. For example, with a 1080 screen and a subtraction of 456, w = 208
            // and h = 208*96/72 = 277.
            val w = (DensityUtils.getScreenWidth(mView.context) - DensityUtils.dip2px(mView.context, 136 + 16f))/3
            val h = w*96/72
            layoutParams.width = w
            layoutParams.height = h
            mView.findViewById<RelativeLayout>(R.id.rl_content).layoutParams = layoutParams

            // A buyFlag of "1" uses INVISIBLE, so the price row's space is kept and tiles stay
            // aligned.
            if(bean.buyFlag == "1") {
                mView.findViewById<LinearLayout>(R.id.ll_score).visibility = View.INVISIBLE
            }else {
                mView.findViewById<LinearLayout>(R.id.ll_score).visibility = View.VISIBLE
                mView.findViewById<TextView>(R.id.tv_score).text = bean.tokenPrice
                // "0" hides the price row with GONE and "12" keeps it visible. A null or
                // non-numeric tokenPrice throws, and the catch keeps the row visible.
                try {
                    if(bean.tokenPrice!!.toInt() == 0) {
                        mView.findViewById<LinearLayout>(R.id.ll_score).visibility = View.GONE
                    }else {
                        mView.findViewById<LinearLayout>(R.id.ll_score).visibility = View.VISIBLE
                    }
                }catch (e:Exception) {
                    mView.findViewById<LinearLayout>(R.id.ll_score).visibility = View.VISIBLE
                }

            }

            if(bean.selectedFlag == "1") {
                //被选中
                mView.findViewById<RelativeLayout>(R.id.rl_content).setBackgroundResource(R.drawable.shop_select_bg)
                mView.findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
            }else {
                // Resource id 0 removes the highlight background that a reused holder may have
                // kept from a selected item.
                mView.findViewById<RelativeLayout>(R.id.rl_content).setBackgroundResource(0)
                mView.findViewById<ImageView>(R.id.iv_check).visibility = View.INVISIBLE
            }

            mView.findViewById<TextView>(R.id.tv_doll).text = bean.name
            ImageLoader2.loadUrlWithRadius(mView.findViewById<ImageView>(R.id.iv_doll), mView.context, bean.iconUrl, 12f)
        }

    }

    /**
     * This is implemented by the owning fragment. It receives the adapter position of the tapped
     * tile.
     */
    interface OnItemClickListener2{
        fun onItemClick(pos: Int)
    }

}
