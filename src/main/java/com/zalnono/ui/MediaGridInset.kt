package com.zalnono.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the items of a grid of spanCount columns (rows when not vertical);
 * includeEdge also puts the spacing around the outside.
 */
open class MediaGridInset(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val vertical: Boolean
) : RecyclerView.ItemDecoration() {

    /** The item's index in the grid, or -1 for a view that takes no inset. */
    open fun itemIndex(adapterPosition: Int, itemCount: Int): Int = adapterPosition

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = itemIndex(parent.getChildAdapterPosition(view), parent.adapter?.itemCount ?: 0)
        if (position < 0) return
        val column = position % spanCount
        val across: Int
        val acrossEnd: Int
        val along: Int
        val alongEnd: Int
        if (includeEdge) {
            across = spacing - column * spacing / spanCount
            acrossEnd = (column + 1) * spacing / spanCount
            along = if (position < spanCount) spacing else 0
            alongEnd = spacing
        } else {
            across = column * spacing / spanCount
            acrossEnd = spacing - (column + 1) * spacing / spanCount
            along = if (position >= spanCount) spacing else 0
            alongEnd = 0
        }
        if (vertical) outRect.set(across, along, acrossEnd, alongEnd) else outRect.set(along, across, alongEnd, acrossEnd)
    }
}
