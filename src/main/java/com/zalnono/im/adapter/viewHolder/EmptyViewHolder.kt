/*
 * Holder for a row with nothing to bind: bind ignores the message and leaves the view as inflated.
 */
package com.zalnono.im.adapter.viewHolder

import android.view.View

class EmptyViewHolder(mView: View) : BaseViewHolder(mView) {

    var view:View

    init {
        this.view = mView
    }

    override fun bind(msg: Any, position: Int) {
        
    }
}
