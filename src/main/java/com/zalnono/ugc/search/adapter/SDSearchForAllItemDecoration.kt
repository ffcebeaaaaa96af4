/*
 * Adds spacing around staggered-grid cells from adapter position fromIndex onward, splitting the
 * gap so that every column ends up the same width, while earlier rows get no offsets.
 */
package com.zalnono.ugc.search.adapter

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SDSearchForAllItemDecoration(var mContext: Context,
                                   var spanCount :Int,
                                   var spacing:Int,
                                   var fromIndex:Int): RecyclerView.ItemDecoration() {

    companion object {
        val tag="search_item_decoration"
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childPosition = parent.getChildAdapterPosition(view)

        // A view being removed can report NO_POSITION (-1), which also lands in the else branch
        // for any fromIndex of zero or more.
        if (childPosition>=fromIndex){
            // This cast requires a StaggeredGridLayoutManager; under any other manager it throws
            // here.
            val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val column = params.spanIndex % spanCount
            val spacing = spacing
            // share the spacing evenly between the columns
            outRect.left=spacing-column*spacing/spanCount
            outRect.right=(column+1)*spacing/spanCount
            outRect.bottom=spacing
        }else{
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
            outRect.top=0
        }
        Log.d(tag,"getItemOffsets: $childPosition $outRect")
    }
}
