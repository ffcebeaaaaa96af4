/*
 * Shows photos in a grid and lets the user toggle each one in or out of the caller-owned
 * chooseData list. onCreateViewHolder sets each tile's height to the computed column width. The
 * holder draws the image and marks it chosen when chooseData holds an entry with the same
 * imageKey. Tapping the check area adds or removes that photo, then rebinds its row.
 */
package com.zalnono.mine.photowall.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.WallPhotoBean

class EditPhotoWallAdapter(
    var mContext: Context,
    var mData: List<WallPhotoBean>,
    var recyclerView: RecyclerView,
    var chooseData:MutableList<WallPhotoBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    init {
        // Ids are the positions themselves (see getItemId).
        setHasStableIds(true)
    }
    /**
     * 计算item的高度和宽度
     */
    private fun calculateItemWidth(): Int {
        // The cast throws unless the RecyclerView already has a GridLayoutManager when views are
        // created.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val space = DensityUtils.dp2px(mContext,4f)
        val spanCount = layoutManager.spanCount

        // For example, a 1080px screen with 3 spans and 4dp = 12px gives (1080 - 2*12) / 3 =
        // 352px.
        return (DensityUtils.getScreenWidth(mContext) - (spanCount - 1) * space) / spanCount
    }
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EditPhotoWallViewHolder
        holder.bind(mData[position],position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(mContext, R.layout.item_photo_wall_edit, null)
        val w = calculateItemWidth()
        // Only the height uses w, so each tile is as tall as its column is wide.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w)
        return EditPhotoWallViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    inner  class EditPhotoWallViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bind(bean: WallPhotoBean,i:Int) {
            ImageLoader2.loadCircle(view.findViewById<ImageView>(R.id.iv_photo),view.context,bean.imageUrl ?: "")
            // The icon is reset to unchecked first, because a recycled view keeps the previous
            // row's icon.
            view.findViewById<TextView>(R.id.tv_check).setBackgroundResource(R.mipmap.photo_un_choose_icon)
            chooseData.forEach {
                // Matching is by imageKey, so an equal-keyed copy of the bean also counts as
                // chosen.
                if (it.imageKey==bean.imageKey){
                    view.findViewById<TextView>(R.id.tv_check).setBackgroundResource(R.mipmap.wall_photo_choose_icon)
                }
            }
            view.findViewById<RelativeLayout>(R.id.ll_check).setOnClickListener {
                // If several entries share the key, the last match wins and is the one removed.
                var index = -1
                chooseData.forEachIndexed { position, wallPhotoBean ->
                    if (wallPhotoBean.imageKey==bean.imageKey){
                        index = position
                    }
                }
                if (index==-1){
                    chooseData.add(bean)
                }else{
                    chooseData.removeAt(index)
                }
                // i is the position captured when this row was bound.
                notifyItemChanged(i)
            }
        }
    }
}
