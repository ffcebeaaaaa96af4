/*
 * Shows shop background scenes as fixed-size cells and reports taps by position only. The adapter
 * keeps no selection of its own: the highlight comes from each bean's selectedFlag. The caller
 * must therefore update the beans and refresh the list for the highlight to move. The score row
 * appears only for scenes whose buyFlag is not "1".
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
import com.zalnono.mine.entity.bean.SceneListBean

class ShopBgAdapter(
    var mContext: Context,
    var sceneList: List<SceneListBean>,
    var mListener: OnSceneClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(mContext, R.layout.item_shop_bg_layout, null)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ShopBgViewHolder(view)
    }

    override fun getItemCount(): Int {
        return sceneList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ShopBgViewHolder
        viewHolder.bind(sceneList[position])
        // The position captured at bind time is passed on unchanged, and no bean is modified here.
        holder.itemView.setOnClickListener{
            mListener.onSceneClick(position)
        }
    }

    class ShopBgViewHolder internal constructor(var mView: View) : RecyclerView.ViewHolder(mView) {
        fun bind(bean: SceneListBean) {
            val binding = mView
            val contentParams = binding.findViewById<RelativeLayout>(R.id.rl_content).layoutParams
            // Three items per row after 152dp of margins
            val width = (DensityUtils.screenWidth(binding.context) - DensityUtils.dp2px(binding.context,152F)) / 3
            // 72:96 aspect ratio
            val height = width * 96 / 72
            // For example, on a 1080px screen where 152dp converts to 456px, the width is (1080 -
            // 456) / 3 = 208px and the height is 208 * 96 / 72 = 277px after truncation.
            contentParams.width = width
            contentParams.height = height
            binding.findViewById<RelativeLayout>(R.id.rl_content).layoutParams = contentParams

            // Only the exact string "1" hides the score. Null or any other value shows tokenPrice.
            // INVISIBLE, not GONE, keeps the row's space.
            if (bean.buyFlag == "1"){
                //购买过则不显示积分
                binding.findViewById<LinearLayout>(R.id.ll_score).visibility = View.INVISIBLE
            }else{
                binding.findViewById<LinearLayout>(R.id.ll_score).visibility = View.VISIBLE
                binding.findViewById<TextView>(R.id.tv_score).text = bean.tokenPrice
            }

            // The background is cleared in the else branch because a recycled holder may still
            // carry the highlight.
            if (bean.selectedFlag == "1"){
                binding.findViewById<RelativeLayout>(R.id.rl_content).setBackgroundResource(R.drawable.shop_select_bg)
            }else{
                binding.findViewById<RelativeLayout>(R.id.rl_content).setBackgroundResource(0)
            }

            binding.findViewById<TextView>(R.id.tv_scene).text = bean.name
            ImageLoader2.loadUrlWithRadius(binding.findViewById(R.id.iv_scene), binding.context, bean.iconUrl, 12f)
        }

    }

    /**
     * Receives the adapter position of the tapped scene.
     */
    interface OnSceneClickListener {
        fun onSceneClick(position: Int)
    }
}
