/*
 * RecyclerView that claims every touch it handles itself but never passes it to RecyclerView's own
 * handling, so the user cannot drag-scroll it.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 不可滚动的RecyclerView
 */
class DisableScrollRecyclerView : RecyclerView {
    constructor(mContext: Context) : super(mContext)
    constructor(mContext: Context, attrs: AttributeSet) : super(
        mContext, attrs)

    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mContext, attrs, defStyleAttr)

    //触摸事件
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true without calling super consumes the event and skips the scrolling logic.
        return true
    }
}
