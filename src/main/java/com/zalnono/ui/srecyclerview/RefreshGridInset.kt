package com.zalnono.ui.srecyclerview

import com.zalnono.ui.MediaGridInset

/** MediaGridInset for an SRecyclerAdapter list: the header at position 0 and the footer get no inset. */
class RefreshGridInset(spanCount: Int, spacing: Int, includeEdge: Boolean, vertical: Boolean) :
    MediaGridInset(spanCount, spacing, includeEdge, vertical) {

    override fun itemIndex(adapterPosition: Int, itemCount: Int): Int =
        if (adapterPosition <= 0 || adapterPosition >= itemCount - 1) -1 else adapterPosition - 1
}
