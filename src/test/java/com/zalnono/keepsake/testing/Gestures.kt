package com.zalnono.keepsake.testing

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** A finger's drags on a view. */
object Gestures {
    /** Drags by dy px (down when positive, up when negative) and lets go; then lets the answers arrive and the header or footer close. */
    fun pull(host: Host, view: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val y0 = if (dy > 0) 50f else view.height - 50f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, y0, 0))
        for (i in 1..12) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, MotionEvent.ACTION_MOVE, 100f, y0 + dy * i / 12, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 130, MotionEvent.ACTION_UP, 100f, y0 + dy, 0))
        host.waitFor(1000)
        Network.idle()
        host.waitFor(1000)
    }
}
