/*
 * ScrollView that reports its vertical scroll offset to a single listener each time the scroll
 * position changes.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ListenerScrollView : ScrollView {
    private var mListener: TopScrollListener? = null

    constructor(mContext: Context) : super(mContext)
    constructor(mContext: Context, attrs: AttributeSet) : super(
        mContext, attrs
    )

    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mContext, attrs, defStyleAttr
    )

    /**
     * Runs after each scroll change. Only the new vertical offset top is passed on; the horizontal
     * values are ignored.
     */
    override fun onScrollChanged(left: Int, top: Int, oldleft: Int, oldtop: Int) {
        super.onScrollChanged(left, top, oldleft, oldtop)
        if (mListener != null) {
            mListener!!.onScroll(top)
        }
    }

    fun setTopScrollListener(mListener: TopScrollListener) {
        // Replaces any earlier listener, since only one is held.
        this.mListener = mListener
    }

    interface TopScrollListener {
        fun onScroll(top: Int)
    }
}
