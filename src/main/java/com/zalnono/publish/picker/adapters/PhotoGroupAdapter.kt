/*
 * Lists albums as full-width 80dp rows showing the album's display name, its count and a rounded
 * cover image. A tap on a row passes that Album to the OnAlbumClickListener given to the
 * constructor. The data list is used by reference, so after it is changed or replaced the caller
 * must notify the adapter.
 */
package com.zalnono.publish.picker.adapters

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2
import com.zalnono.publish.R
import com.zalnono.publish.picker.entity.Album
import java.io.File

class PhotoGroupAdapter(mContext: Context, data: MutableList<Album>, listener: OnAlbumClickListener) :
    RecyclerView.Adapter<PhotoGroupAdapter.PhotoGroupHolder>() {
    var context: Context = mContext
    var data: MutableList<Album> = data
    var listener: OnAlbumClickListener = listener

    interface OnAlbumClickListener{
        fun onAlbumSelected(al: Album)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PhotoGroupHolder(
            View.inflate(context, R.layout.item_photo_group_layout, null).apply {
                // The inflated view has no parent, so the full width and the 80dp height are set
                // here explicitly.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(
                        context,
                        80f
                    )
                )
            }
        )

    override fun onBindViewHolder(holder: PhotoGroupHolder, i: Int) {
        holder.bind(data[i])
        holder.itemView.setOnClickListener {
            // The album is read from data[i] when the row is tapped, not when it is bound, so the
            // lookup uses the list's contents at tap time.
            listener.onAlbumSelected(data[i])
        }
    }

    class PhotoGroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View = view

        fun bind(al: Album) {
            view.findViewById<TextView>(R.id.tv_group_name).text = al.getDisplayName(view.context)
            view.findViewById<TextView>(R.id.tv_group_size).text = al.count.toString()
            ImageLoader2.loadUriWithRadius(
                view.findViewById<ImageView>(R.id.iv_group_img),
                view.context,
                Uri.fromFile(File(al.coverPath)),
                8f
            )
        }
    }
}
