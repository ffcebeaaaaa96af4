/*
 * Feeds a RecyclerView photo wall of circular images, or of square placeholders while the photo
 * list is empty. With type 0 the item count is effectively endless and positions wrap around the
 * list by modulo, so the photos repeat as the user scrolls; any other type shows each photo once.
 */
package com.zalnono.mine.fragment.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.WallPhotoBean

class ImgWallAdapter(var context: Context, var data: MutableList<WallPhotoBean>, var type: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Type 0 reports Int.MAX_VALUE so scrolling never reaches an end; an empty list with any
        // other type shows nothing at all.
        return if (type == 0) Int.MAX_VALUE else data.size
    }

    // 10086: placeholder shown while there are no photos, 10087: photo item
    override fun getItemViewType(position: Int): Int {
        return if (data.isEmpty()) {
            10086
        } else {
            10087
        }
    }

    /**
     * Photo holders are created only while data is non-empty, and the modulo maps any large
     * position back into the list; for example, position 7 with 3 photos binds photo 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DefaultWallViewHolder) {
            holder.applySize(position)
        } else {
            (holder as PhotoWallViewHolder).bind(data[position % data.size], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == 10086) {
            var view1 = View.inflate(context, R.layout.item_wall_bg_default, null)
            DefaultWallViewHolder(view1)
        } else {
            var view = View.inflate(context, R.layout.item_wall_img_show, null)
            PhotoWallViewHolder(view)
        }
    }

    inner class PhotoWallViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        fun bind(bean: WallPhotoBean, position: Int) {
            var mTvPhoto = view.findViewById<ImageView>(R.id.tv_img_show)
            ImageLoader2.loadCircle(mTvPhoto, context, bean.imageUrl?:"", R.mipmap.wall_default_icon)

        }
    }

    inner class DefaultWallViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        fun applySize(position: Int) {
            // Two of every five placeholders are squares half the screen width, and the rest are a
            // third of it; position 6 gives 6 % 5 = 1, so it is half width.
            if (position % 5 < 2) {
                view.layoutParams = ViewGroup.LayoutParams(DensityUtils.getScreenWidth(context) / 2, DensityUtils.getScreenWidth(context) / 2)
            } else {
                view.layoutParams = ViewGroup.LayoutParams(DensityUtils.getScreenWidth(context) / 3, DensityUtils.getScreenWidth(context) / 3)
            }

        }


    }


}
