/*
 * Finds the end of a scroll by polling: startScrollerTask records scrollX, then rechecks it every
 * 100 ms until two readings agree. With a listener set, it then reports a stop, followed by
 * exactly one of the left edge, right edge or middle callbacks. Nothing here starts the polling,
 * so the caller must.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/** A horizontal scroll view that, once started after a touch, tells where the scrolling stopped. */
class SDListenerHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    interface OnScrollStopListner {
        fun onScrollToLeftEdge()
        fun onScrollToMiddle()
        fun onScrollStoped()
        fun onScrollToRightEdge()
    }

    private var listener: OnScrollStopListner? = null
    private var lastX = -1

    private val scrollerTask = object : Runnable {
        override fun run() {
            if (scrollX != lastX) {
                lastX = scrollX
                postDelayed(this, 100)
                return
            }
            val l = listener ?: return
            l.onScrollStoped()
            val content = if (childCount > 0) getChildAt(0).width else 0
            when {
                scrollX <= 0 -> l.onScrollToLeftEdge()
                // E.g. scrollX 300 plus width 400 reaches content 700, the right edge; with no
                // child, content is 0 and any positive scroll counts as the right edge.
                scrollX + width >= content -> l.onScrollToRightEdge()
                else -> l.onScrollToMiddle()
            }
        }
    }

    fun setOnScrollStopListner(listener: OnScrollStopListner) {
        this.listener = listener
    }

    fun startScrollerTask() {
        lastX = scrollX
        postDelayed(scrollerTask, 100)
    }
}
