/*
 * Row holder base: subclasses fill the row in bind, and onRecycle does nothing unless overridden.
 */
package com.zalnono.im.adapter.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(mView:View):RecyclerView.ViewHolder(mView) {

    abstract fun bind(msg:Any,position:Int)

    open fun onRecycle(){

    }
}
