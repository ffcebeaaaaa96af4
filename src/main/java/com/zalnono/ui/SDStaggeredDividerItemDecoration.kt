/*
 * Adds spacing between RecyclerView items, with separate rules for staggered grids and plain
 * grids; items under any other layout manager get no offsets.
 */
package com.zalnono.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SDStaggeredDividerItemDecoration(var mContext:Context, var spanCount:Int, var spacing:Int) : RecyclerView.ItemDecoration(){

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val lp = view.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            val pos: Int = lp.spanIndex
            // For spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1 gets 20
            // and 20, and column 2 gets 10 and 30. Each inner gap adds up to 30, and both outer
            // edges get the full 30.
            val column = pos % spanCount
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            outRect.bottom = spacing
        }else if(lp is GridLayoutManager.LayoutParams){
            val childPosition = parent.getChildAdapterPosition(view)

            // Only items after the first span get a left gap; the first column stays flush with
            // the edge.
            if(lp.spanIndex != 0){
                outRect.left = spacing
            }
            outRect.bottom = spacing
        }
    }

    companion object{
        public val TAG = "Item_Decoration"
    }

}
