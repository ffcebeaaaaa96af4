/*
 * Binds user posts into an SRecyclerAdapter list and highlights at most one selected row. On a
 * tap, the adapter records the position, requests a rebind of every row, then hands the bean to
 * the listener. During binding, each row compares its position with selectedPosition to pick its
 * background, so the highlight follows the last tap. Each image is sized from the screen width,
 * and the like count and its icon are hidden when there are no likes.
 */
package com.zalnono.mine.shop.edit.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.OwnerUgcBean
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

class OwnerUgcAdapter(
    var mContext: Context,
    var mData: List<OwnerUgcBean>,
    var mListener: OnItemClickListener2
) :
    SRecyclerAdapter(mContext) {

    /**
     * The value -1 matches no row, so nothing is highlighted until the first tap.
     */
    var selectedPosition = -1
    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(mContext, R.layout.owner_item_ugc_layout, null)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return OwnerUgcViewHolder(view)
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as OwnerUgcViewHolder
        holder.bind(mData[position], position)
        // The position is captured when the row is bound. selectedPosition is set before
        // notifyDataSetChanged, so the rebind sees the new selection and clears the old highlight.
        viewHolder.itemView.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            mListener.onItemClick(mData[position])
        }
    }

    inner class OwnerUgcViewHolder internal constructor(var mView: View) : RecyclerView.ViewHolder(mView) {
        // Half of the screen width minus 48dp of margins
        private fun getImageWidth(): Int {
            // For example, on a 1080px screen where 48dp converts to 144px, this gives (1080 -
            // 144) / 2 = 468px, using integer division.
            val itemWidth = (DensityUtils.screenWidth(mContext) - DensityUtils.dp2px(mContext, 48F)) / 2
            return itemWidth
        }

        fun bind(bean: OwnerUgcBean, position: Int) {
            val binding = mView

            binding.findViewById<TextView>(R.id.tv_ugc_content).text = bean.content
            binding.findViewById<TextView>(R.id.tv_user_name).text = bean.nickName

            // The image fills the row's width, and its height is set to the computed value.
            val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getImageWidth())
            binding.findViewById<ImageView>(R.id.ugc_img).layoutParams = param
            // A null image or avatar URL is passed on as an empty string rather than null.
            ImageLoader2.loadUrlWithRadius(binding.findViewById(R.id.ugc_img), binding.context, bean.firstImage ?: "", 16f)
            ImageLoader2.loadRounded(
                binding.findViewById(R.id.iv_user_avatar),
                binding.context,
                bean.avatar ?: "",
                R.mipmap.user_default_icon
            )

            // Likes is held as a string: null, empty and "0" all count as no likes. INVISIBLE
            // keeps the icon's space in the layout.
            if (TextUtils.isEmpty(bean.likes) || bean.likes == "0"){
                binding.findViewById<TextView>(R.id.tv_fabulous_count).text = ""
                binding.findViewById<ImageView>(R.id.iv_fabulous_label).visibility = View.INVISIBLE
            }else {
                binding.findViewById<TextView>(R.id.tv_fabulous_count).text = bean.likes
                binding.findViewById<ImageView>(R.id.iv_fabulous_label).visibility = View.VISIBLE
            }

            // The else branch resets the background to none, which is needed because a recycled
            // view may still carry the highlight.
            if (position == selectedPosition){
                binding.findViewById<LinearLayout>(R.id.ll_content).setBackgroundResource(R.drawable.owner_ugc_select_bg)
            }else{
                binding.findViewById<LinearLayout>(R.id.ll_content).setBackgroundResource(0)
            }
        }

    }

    /**
     * Called after the selection has been updated, with the bean of the tapped row.
     */
    interface OnItemClickListener2 {
        fun onItemClick(bean: OwnerUgcBean)
    }
}
