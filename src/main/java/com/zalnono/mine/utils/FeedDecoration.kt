/*
 * Draws a bold 16sp black date label above each run of records that share a feedTime in a
 * RecyclerView. Adapter positions are shifted down by one, so records[0] belongs to adapter
 * position 1. getItemOffsets opens a topOffset gap above the first record and above each record
 * whose feedTime differs from the one before it. onDraw writes the feedTime into that same gap, so
 * the two checks must stay identical.
 */
package com.zalnono.mine.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import com.zalnono.mine.entity.bean.FeedRecord

/**
 * 悬浮区域视图
 */
class FeedDecoration(
    var mContext: Context,
    mData: List<FeedRecord>
) : RecyclerView.ItemDecoration() {
    /**
     * Both callbacks read this on every pass, so replacing it must go with an adapter refresh to
     * keep indices in step.
     */
    var records = mData
    private val textColor = Color.parseColor("#FF000000")
    private var topOffset = DensityUtils.dpToPx(mContext, 70.0F)
    private var paint: Paint? = Paint()
    private var bounds: Rect? = Rect()

    init {
        paint?.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0F, mContext.resources.displayMetrics)
        paint?.color = textColor
        paint?.typeface = Typeface.DEFAULT_BOLD
        paint?.isAntiAlias = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Adapter position 0 becomes -1 and falls through both branches, keeping the default empty
        // offset; NO_POSITION gives -2 and is skipped the same way.
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition - 1
        if (position == 0 && position < records.size) {
            outRect.set(0, topOffset, 0, 0)
        } else if (position > 0 && position < records.size) {
            // For feedTimes [A, A, B], gaps go above records 0 and 2 only; two null times compare
            // equal and share one group.
            if (records[position].feedTime != records[position - 1].feedTime) {
                outRect.set(0, topOffset, 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        for (index in 0 until parent.childCount) {
            val itemView = parent.getChildAt(index)
            val position = (itemView.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition - 1
            if (position == 0 && position < records.size) {
                canvas.drawText(
                    records[position].feedTime ?: "",
                    DensityUtils.dpToPx(mContext, 16.0F).toFloat(),
                    (itemView.top - DensityUtils.dpToPx(mContext, 30.0F)).toFloat(),
                    paint!!
                )
            } else if (position > 0 && position < records.size) {
                if (records[position].feedTime != records[position - 1].feedTime) {
                    canvas.drawText(
                        records[position].feedTime ?: "",
                        DensityUtils.dpToPx(mContext, 16.0F).toFloat(),
                        (itemView.top - DensityUtils.dpToPx(mContext, 30.0F)).toFloat(),
                        paint!!
                    )
                }
            }
        }
    }
}
