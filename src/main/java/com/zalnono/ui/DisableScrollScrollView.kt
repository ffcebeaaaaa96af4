/*
 * ScrollView that takes no part in touch handling, so the user cannot scroll it, while code can
 * still call its scroll methods.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * 不可滚动的ScrollView
 */
class DisableScrollScrollView : ScrollView {
    constructor(mContext: Context) : super(mContext)
    constructor(mContext: Context, attrs: AttributeSet) : super(
        mContext, attrs)

    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mContext, attrs, defStyleAttr)

    //触摸事件
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false without calling super leaves the event unhandled, so it goes back to the
        // parent views.
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Never intercepting lets child views receive every touch.
        return false
    }
}
