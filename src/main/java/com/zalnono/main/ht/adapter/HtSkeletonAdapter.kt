/*
 * Adapter with exactly one item: an ImageView that spans the screen width and shows a fixed
 * skeleton image.
 */
package com.zalnono.main.ht.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import com.zalnono.main.R

class HtSkeletonAdapter(mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var context: Context = mContext

  class HtSkeletonViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    var view: View = mView

    /**
     * Assumes the holder's view is the ImageView built in onCreateViewHolder.
     */
    fun showSkeleton() {
      (view as ImageView).setImageResource(R.mipmap.ht_skeleton_full)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as HtSkeletonViewHolder).showSkeleton()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val vi = ImageView(context)
    vi.scaleType = ImageView.ScaleType.FIT_XY
    // Width is the full screen width in pixels, not the parent's width. Height wraps, and FIT_XY
    // stretches the image to fill whatever bounds result.
    val params = ViewGroup.LayoutParams(DensityUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
    vi.layoutParams = params
    return HtSkeletonViewHolder(vi)
  }

  override fun getItemCount(): Int {
    return 1
  }
}
