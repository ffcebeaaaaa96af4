/*
 * Wraps the static footer row; bind accepts an EmptyItem but changes nothing, so the inflated
 * layout shows unchanged.
 */
package com.zalnono.ugc.search.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ugc.search.item.EmptyItem

/**
 * 列表底部没有更多数据的提示
 */
class SDSearchLastNoMoreViewHolder(mView:View): RecyclerView.ViewHolder(mView)
{
    var rootView:View = mView
    fun bind(item: EmptyItem){

    }
}
