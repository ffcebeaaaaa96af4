/*
 * Passes every nested pre-scroll to the standard app-bar scrolling behavior and then logs the view
 * that started the scroll under the "behavior" tag.
 */
package com.zalnono.pk.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class ConstrainedScrollBehavior(context: Context?, attrs: AttributeSet?) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    companion object {
        private val tag="behavior"
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // The parent runs first, so the consumed array is already filled in when the log line
        // runs.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        Log.d(tag,"onNestedPreScroll: ${target}")
    }

}
