/*
 * Holds a view for a NoteItem; bind writes nothing, so the row shows its layout just as inflated.
 */
package com.zalnono.ugc.search.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ugc.search.item.NoteItem

class SDSearchForNoteViewHolder(var mView: View):RecyclerView.ViewHolder(mView) {
    companion object {
        val tag="note"
    }

    fun bind(item:NoteItem){
        // nothing is bound for this holder
    }
}
