/*
 * Click listener that counts taps within a 400 ms window, then calls onSingleClick for one tap or
 * onDoubleClick for two.
 */
package com.zalnono.ui

import android.os.Handler
import android.view.View

abstract class SDDoubleClickListener : View.OnClickListener {
    companion object{
        val CLICKTIMEOUT:Long = 400
    }
    private var clickCount = 0
    private var handler: Handler = Handler()
    override fun onClick(v: View?) {
        // Each click posts its own delayed runnable. The first one to fire dispatches, clears the
        // others and resets the count, so three or more taps in the window dispatch nothing.
        clickCount ++
        this.handler.postDelayed( object :Runnable{
            override fun run() {
                if (clickCount == 1) {
                    onSingleClick(v)
                } else if (clickCount == 2) {
                    onDoubleClick(v)
                }
                handler.removeCallbacksAndMessages(null)
                clickCount = 0
            }
        }, CLICKTIMEOUT)
    }

    abstract  fun onDoubleClick(v: View?)

    abstract  fun onSingleClick(v: View?)

}
