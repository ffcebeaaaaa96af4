/*
 * Paints a filled bar under the characters from start to end, then draws the text over it. On
 * wrapped text the bar runs from start to the line's right on the first line, across whole middle
 * lines, and up to end on the last.
 */
package com.zalnono.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A title with a thick underline drawn under the characters from start to end. */
class UnderlineTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var start = 0
    private var end = 0
    private val paint = Paint().apply { color = 0x66FFD200; style = Paint.Style.FILL }

    fun setStartEnd(start: Int, end: Int) {
        this.start = start
        this.end = end
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val layout = layout
        if (layout != null && end > start) {
            val last = minOf(end, text.length)
            for (line in layout.getLineForOffset(start)..layout.getLineForOffset(last)) {
                val left = if (line == layout.getLineForOffset(start)) layout.getPrimaryHorizontal(start) else layout.getLineLeft(line)
                val right = if (line == layout.getLineForOffset(last)) layout.getPrimaryHorizontal(last) else layout.getLineRight(line)
                // The bar ends a fifth of the text size below the baseline and is a third of it
                // tall: 30 px text gives a bar 10 px tall ending 6 px below.
                val bottom = layout.getLineBaseline(line) + totalPaddingTop + textSize / 5
                canvas.drawRect(left + totalPaddingLeft, bottom - textSize / 3, right + totalPaddingLeft, bottom, paint)
            }
        }
        super.onDraw(canvas)
    }
}
