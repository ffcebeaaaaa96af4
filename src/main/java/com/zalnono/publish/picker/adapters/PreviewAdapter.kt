/*
 * Shows Items as full-size pages, loading each item's uri with high priority into one ImageView.
 * Items are read from the list passed in, so any later change to that list needs a notify call.
 */
package com.zalnono.publish.picker.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import com.zalnono.publish.R
import com.zalnono.publish.picker.entity.Item

class PreviewAdapter(mCtx:Context,mDates:MutableList<Item>):RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder>() {
    var context: Context = mCtx
    var items:MutableList<Item> = mDates
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PreviewViewHolder(
            View.inflate(context, R.layout.item_preview_layout,null).apply {
                // The view is inflated without a parent, so these params make each page fill the
                // RecyclerView in both directions.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        )

    override fun onBindViewHolder(holder: PreviewViewHolder, i: Int) {
        holder.bind(items[i])
    }
    class PreviewViewHolder(view:View):RecyclerView.ViewHolder(view){

        var view:View = view
        fun bind(item:Item){
            // The uri is passed to the loader as it is, with no null or empty check here.
            ImageLoader2.loadHighPriority(view.findViewById<ImageView>(R.id.iv_preview), view.context, item.uri)
        }
    }


}
