/*
 * Shows picked photos in a grid with a trailing add tile, up to nine cells, on a RecyclerView that
 * must use a GridLayoutManager. Delete and add taps go back to the host through
 * OnHandleViewListener, while drag reordering swaps entries of mData in place.
 */
package com.zalnono.message.complaint.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.common.bean.PathItem
import com.zalnono.message.R
import com.zalnono.ui.moveRv.MoveAdapter
import java.util.Collections

class ImageAdapter internal constructor(
  var mContext: Context,
  //数据源
  var mData: List<PathItem>,
  var recyclerView: RecyclerView,
  var onHandleViewListener: OnHandleViewListener// 回调 让activity 或者fragment处理 图片的添加和删除
) :
  MoveAdapter() {
  private val TYPE_PHOTO = 100
  private val TYPE_ADD = 101

  /**
   * Computes the tile height from the screen width, minus one 16dp gap between each pair of spans
   * and an 80dp margin, divided by the span count. For example, 3 spans on 1080px at density 3
   * gives (1080 - 96 - 240) / 3 = 248.
   */
  private fun getItemWidth(): Int {
    // This cast throws if the grid uses another layout manager.
    val layoutManager = recyclerView.layoutManager as GridLayoutManager
    val spanCount = layoutManager.spanCount
    val totalSpace =
      DensityUtils.getScreenWidth(context = mContext) - (spanCount - 1) * DensityUtils.dpToPx(mContext, 16f)
    val drawable =
      DensityUtils.dpToPx(mContext, 80f)
    return (totalSpace - drawable) / spanCount
  }

  override fun getItemCount(): Int {
    // Below nine photos there is one extra cell for the add tile. From nine photos on, the count
    // stays at nine.
    return if (mData.size < 9) (mData.size + 1) else 9
  }

  override fun getItemViewType(position: Int): Int {
    // At exactly nine photos every cell is a photo. Otherwise the cell just past the last photo
    // becomes the add tile.
    return if (mData.size == 9) TYPE_PHOTO else (if (position < mData.size) TYPE_PHOTO else TYPE_ADD)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // The add tile has no data to bind.
    if (holder is ImageViewHolder) {
      val pathItem = mData[position]
      holder.bind(pathItem, position)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return if (viewType == TYPE_PHOTO) {
      val inflate =
        View.inflate(
          mContext,
          R.layout.complaint_item_photo_layout,
          null
        )
      // Width -1 matches the parent, and the height takes the computed tile size.
      inflate.layoutParams = ViewGroup.LayoutParams(-1, getItemWidth())
      ImageViewHolder(inflate)
    } else {
      val addPhoto =
        View.inflate(
          mContext,
          R.layout.item_add_photo_layout,
          null
        )
      addPhoto.layoutParams = ViewGroup.LayoutParams(-1, getItemWidth())
      AddImageViewHolder(addPhoto)
    }
  }

  override fun onItemMove(
    fromPosition: Int,
    toPosition: Int
  ) { //item拖动时同步变更数据源
    // The list behind mData must be mutable at runtime, or the swap throws.
    Collections.swap(mData, fromPosition, toPosition)
    notifyItemMoved(fromPosition, toPosition)
  }

  internal inner class ImageViewHolder(var view: View) :
    RecyclerView.ViewHolder(view) {
    fun bind(item: PathItem, position: Int) {
      val ivPhoto: ImageView = view.findViewById(R.id.iv_photo)
      val context: Context = view.getContext()
      val path = item.path
      ImageLoader2.loadUriWithRadius(ivPhoto, context, Uri.parse(path), 16f)

      val llDelete =
        view.findViewById<RelativeLayout>(R.id.ll_delete)
      llDelete.setOnClickListener {
        // Reads the position at click time, because moves and deletes can shift it after binding.
        val current = adapterPosition
        if (current != RecyclerView.NO_POSITION) onHandleViewListener.onDelete(item, current)
      }
      view.setOnClickListener {
        // Requires mContext to be an Activity.
        Router.openActivity(RouteConstants.PHOTO_PREVIEW_PATH_ACTIVITY, mContext as Activity)
      }
    }

  }

  inner class AddImageViewHolder(var view: View) :
    RecyclerView.ViewHolder(view) {
    init {
      // Set once at creation, since this tile carries no per-position data.
      view.setOnClickListener { onHandleViewListener.onAdd() }
    }
  }

  interface OnHandleViewListener {
    fun onDelete(item: PathItem, position: Int)
    fun onAdd()
  }
}
