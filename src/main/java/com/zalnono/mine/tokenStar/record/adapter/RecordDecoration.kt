/*
 * Leaves a 70dp gap above a row whose record starts a new date group, then paints that group's
 * text in the gap. getItemOffsets reserves the space and onDraw applies the same test, so text
 * appears only where room was made. Both methods map adapter position p to mData[p − 1] and read
 * the list live, so it has to match what the adapter shows.
 */
package com.zalnono.mine.tokenStar.record.adapter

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
import com.zalnono.mine.entity.bean.TestRecordBean

/**
 * 日期头部间隔
 */
class RecordDecoration(var mContext: Context, var mData: List<TestRecordBean>) :
    RecyclerView.ItemDecoration() {
    /**
     * The text baseline sits 30dp above the row, which is 40dp below the top of this gap.
     */
    private var headerHeight = DensityUtils.dp2px(mContext, 70f)
    private val textColor = Color.parseColor("#ffffff")
    private var paint: Paint? = Paint()
    private var bounds: Rect? = Rect()

    init {
        paint?.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, mContext.resources.getDisplayMetrics());
        paint?.color = textColor
        paint?.typeface = Typeface.DEFAULT_BOLD
        paint?.isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Adapter position 0 has no record and gets no offset. Position 1 is mData[0], which
        // always gets the gap.
        var itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        itemPosition -= 1
        if (itemPosition < 0) {
            return
        }
        if (itemPosition == 0 && itemPosition < mData.size) {
            outRect.set(0, headerHeight, 0, 0)
        } else if (itemPosition > 0 && itemPosition < mData.size)
            // With groups [A, A, B], position 3 compares index 2 (B) with index 1 (A) and gets
            // 70dp, while position 2 compares A with A and gets none. Two null groups count as
            // equal, so no gap is added.
            if (mData[itemPosition].dateGroup != mData[itemPosition - 1].dateGroup) {
                //头部间隔
                outRect.set(0, headerHeight, 0, 0)

            } else {
                outRect.set(0, 0, 0, 0)
            }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val childCount = parent.childCount

        // Only attached children are visited, so each label moves with its row.
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val layoutParams = view.layoutParams
            var position = (layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
            position -= 1

            if (position < 0) {
                continue
            }

            if (position == 0 && position < mData.size) {
                // A null group still has its gap but draws empty text.
                val text = mData[position].dateGroup?:""
                val x = DensityUtils.dp2px(mContext, 16f)
                // The label starts 16dp from the left, with its baseline 30dp above the row's top,
                // inside the reserved gap.
                val y = view.top - DensityUtils.dp2px(mContext, 30f)
                c.drawText(text, x.toFloat(), y.toFloat(), paint!!)
            } else if (position > 0 && position < mData.size) {

                if (mData[position].dateGroup != mData[position - 1].dateGroup) {
                    val text = mData[position].dateGroup?:""
                    val x = DensityUtils.dp2px(mContext, 16f)
                    val y = view.top - DensityUtils.dp2px(mContext, 30f)
                    c.drawText(text, x.toFloat(), y.toFloat(), paint!!)
                }
            }
        }
    }
}
