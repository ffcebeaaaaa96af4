/*
 * Shrinks the store info header inside the top root layout as vertical nested scrolls arrive, as
 * long as the child this behavior is attached to stays put. layoutDependsOn finds the header when
 * it sees the ll_top_root_layout child. onNestedPreScroll reads the header's height on first use,
 * then sets the header's height to that height plus a clamped offset. It therefore relies on
 * layoutDependsOn having run first.
 */
package com.zalnono.mine.utils

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.zalnono.mine.R

class SDMineMainScrollingViewBehavior : CoordinatorLayout.Behavior<View> {

    companion object {
        val tag: String = "mine_scroll_behavior"
    }

    private var topRootLayout: View? = null
    private var storeInfoLayout: View? = null

    /**
     * 商店头部布局高度
     */
    private var headerHeight: Int = 0
    private var baseHeight: Int = 0
    /**
     * Holds child.top from the previous pre-scroll; a match means the child has not moved since
     * then.
     */
    private var lastTop = 0
    /**
     * Stays within [-headerHeight, 0]: 0 shows the full header and -headerHeight hides it.
     */
    private var scrollOffsetY = 0

    private var floatingView: View? = null
    private var anchorView: View? = null
    private var layoutConfigured = false

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (child.id == R.id.ll_top_root_layout) {
            topRootLayout = child
            storeInfoLayout = child.findViewById(R.id.rl_top_mine_store_info_layout)
        }
        return super.layoutDependsOn(parent, child, dependency)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        if (!layoutConfigured) {
            configLayout(parent, child)
        }

        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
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
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        Log.d(tag, "onNestedPreScroll: $dx , $dy ${consumed.toList()} $type ---> ${child.top}")

        if (headerHeight == 0) {
            // Read once, while the header is still full height; a measured height of 0 is read
            // again on the next call.
            headerHeight = storeInfoLayout!!.height
        }
        if (lastTop == child.top) {
            // With headerHeight 200, two scrolls of dy 50 give -100 and a 100px header, and a
            // later dy of -300 clamps back to 0. Nothing is written to consumed, so the target
            // still gets the full dy.
            scrollOffsetY -= dy
            if (scrollOffsetY < -headerHeight) {
                scrollOffsetY = -headerHeight
            } else if (scrollOffsetY > 0) {
                scrollOffsetY = 0
            }

            Log.d(tag, "storeScrollOffsetY: $scrollOffsetY")

        } else {
            // Any movement of the child restores the header to full height.
            scrollOffsetY = 0
        }

        val layoutParams = storeInfoLayout!!.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = headerHeight + scrollOffsetY
        storeInfoLayout!!.layoutParams = layoutParams

        lastTop = child.top

    }

    private fun configLayout(layout: CoordinatorLayout, view: View) {
        // Both views must be set before the first layout, which moves floatingView down by
        // anchorView's height once.
        val newX = floatingView!!
        val oldX = anchorView!!
        val newTrans = oldX.height.toFloat()
        newX.translationY = (newTrans)

        layoutConfigured = true
        Log.d(tag, "configLayout: ${newX.translationY}")
    }
}
