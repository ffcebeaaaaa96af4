/*
 * Drives a vertically stacked screen of four views (a navigation header, an activity section, a
 * tab bar and a view pager) by moving their translationY values together. It responds to direct
 * touch drags, nested scrolls from child lists and flings, and it grows a pull-to-refresh header
 * when the stack is dragged down past its resting place. layoutDependsOn caches the views by id,
 * and onLayoutChild puts them at their resting offsets. Most movement funnels into dealDy, which
 * keeps the stack contiguous and calls updateTabAlpha to fade the search box and tint the tab bar.
 * Touch state set on ACTION_DOWN in onInterceptTouchEvent carries into onTouchEvent, and a fling
 * replays OverScroller positions through dealDy one animation frame at a time.
 */
package com.zalnono.store.behavior

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.ImageView
import android.widget.OverScroller
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalnono.store.R
import com.zalnono.ui.srecyclerview.SRecyclerView

import app.common2.KvStore
import app.common2.DensityUtils
import app.common.util.TimeUtils

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock


import kotlin.math.abs
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent

/**
 * One instance coordinates the whole stack: it collects references to sibling views as
 * CoordinatorLayout reports them, so whichever child it is attached to, it moves all of them.
 */
class SDStoreContentBehavior(
    context: Context?,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Called once per gesture when a pull-to-refresh in dealDy passes its trigger distance.
     */
    interface RefreshListener {
        fun onRefresh()
    }

    companion object {
        /**
         * Log tag for all debug output here; it is a var, so it can be reassigned from outside.
         */
        var TAG = "store_behavior"
    }

    /**
     * Scroller Y reached at the previous fling frame; FlingRunnable subtracts the current Y from
     * it to get the per-frame distance it passes to dealDy.
     */
    @Volatile
    var offset = 0
    /**
     * headerView's height is the resting offset of activityView, and translations throughout are
     * measured against it.
     */
    private var headerView: View? = null
    private var activityView: View? = null
    private var activityInnerView: View? = null
    private var tabLayoutView: View? = null
    private var viewPagerView: View? = null
    private var storeTabLayout: TabLayout? = null
    private var searchLayout: RelativeLayout? = null
    private var refreshHeaderView: View? = null

    /**
     * Set after the first full placement in onLayoutChild, so later layouts skip repositioning
     * while sizes stay the same.
     */
    private var laidOut = false
    /**
     * Whether the most recent dealDy call moved the stack; onNestedPreScroll reads it to decide
     * whether to consume the whole nested dy.
     */
    private var useEvent = false
    /**
     * True when the current gesture's ACTION_DOWN fell inside the child; it gates interception,
     * drag tracking and onTouchEvent's return value.
     */
    private var pointInChild = false
    /**
     * True while a downward drag starts on activityView at rest with its content at the top; such
     * moves are forwarded to the SRecyclerView.
     */
    private var beingDraggedRefresh = false
    private var scrollFlag = false
    /**
     * Last touch coordinates in parent pixels, used to compute per-move deltas.
     */
    private var lastY: Int = 0
    private var lastX: Int = 0
    /**
     * While positive, upward finger drags in dealDy reduce it; on ACTION_UP a positive value is
     * cleared and the stack is snapped to rest.
     */
    private var pendingScroll: Int = 0
    /**
     * Created lazily by startFling and reused for later flings.
     */
    var scroller: OverScroller? = null
    private var flingRunnable: Runnable? = null
    /**
     * Obtained on an ACTION_DOWN inside the child, and recycled on ACTION_UP or ACTION_CANCEL.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Serializes the refresh coroutines launched from dealDy, so the refreshing check-and-set runs
     * for one coroutine at a time.
     */
    val mutex: Mutex = Mutex()

    /**
     * Holds activityView's height, not the header's, as of the last full layout; together with
     * tabHeight it lets onLayoutChild detect size changes.
     */
    private var headerHeight = 0
    private var tabHeight = 0

    /**
     * Tab translationY seen by the last completed updateTabAlpha pass, so repeated calls at the
     * same position change nothing.
     */
    private var lastTranslationY = 0f

    private var refreshListener: RefreshListener? = null
    /**
     * Keeps the refresh from firing more than once; it is cleared only on ACTION_DOWN in
     * onInterceptTouchEvent.
     */
    private var refreshing = false
    /**
     * Set true when rv_search is scrolled to its top during a nested pre-scroll, and false
     * otherwise.
     */
    private var nestedAtTop = true
    private lateinit var mCtx: Context

    /**
     * Throws if the behavior is created with a null context.
     */
    init {
        mCtx = context!!
    }


    /**
     * Reflects the stack position in the tab bar. The background turns white once the header has
     * moved up and becomes transparent at rest when headerHeight exceeds 20. The search box alpha
     * follows how far the tab bar sits from the top. Example: header height 200 and tab
     * translationY 50 give alpha (200 - 50) / 200 = 0.75.
     */
    private fun updateTabAlpha() {
        val imageView = headerView!!.translationY
        if (imageView < 0) {
            tabLayoutView!!.backgroundColor = ContextCompat.getColor(mCtx, R.color.white)
        } else if (headerHeight > 20) {
            tabLayoutView!!.backgroundColor = 0
        }
        storeTabLayout?.let { tabLayout ->
            val tabP = tabLayout.layoutParams as RelativeLayout.LayoutParams
            val currentY = tabLayoutView!!.translationY
            if (lastTranslationY == currentY) {
                return
            }
            // Below the header's bottom, which includes the resting position, the search box is
            // hidden and the tab layout takes the full width; this early return happens only when
            // searchLayout exists.
            if (currentY > headerView!!.height) {
                searchLayout?.let {
                    it.alpha = 0f
                    tabP.rightMargin = 0
                    tabLayout.layoutParams = tabP
                    lastTranslationY = currentY
                    return
                }
            }
            // Exactly 0 means the tab bar is pinned to the top, so the search box is fully shown
            // and the tabs get a dp_44 right margin to leave room for it.
            if (currentY == 0f) {
                searchLayout?.let {
                    it.alpha = 1f
                    tabP.rightMargin = mCtx.resources.getDimensionPixelOffset(R.dimen.dp_44)
                    tabLayout.layoutParams = tabP
                }
            } else {
                searchLayout?.let {
                    val height = headerView!!.height.toFloat()
                    it.alpha = (height - currentY) / height
                }
            }
            lastTranslationY = currentY
        }
    }

    /**
     * CoordinatorLayout calls this for child and sibling pairs; here it only captures view
     * references by id, for the child and for each sibling. It returns the base result, which
     * declares no dependency.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (child.id == R.id.tab_store_layout) {
            tabLayoutView = child
            storeTabLayout = child.findViewById(R.id.store_tab_ugc)
            searchLayout = tabLayoutView!!.findViewById(R.id.rl_tab_store_search)
        } else if (child.id == R.id.store_activity_layout) {
            activityView = child
        }
        when (dependency.id) {
            R.id.top_header_navigation_layout -> {
                headerView = dependency
            }
            R.id.store_activity_layout -> {
                activityView = dependency
                activityInnerView = dependency.findViewById(R.id.ll_store_activity_layout)
            }
            R.id.vp_store -> {
                viewPagerView = dependency
            }
            R.id.tab_store_layout -> {
                tabLayoutView = dependency
                storeTabLayout = dependency.findViewById(R.id.store_tab_ugc)
                searchLayout = tabLayoutView!!.findViewById(R.id.rl_tab_store_search)
            }
            R.id.refreshHeaderLayout -> {
                refreshHeaderView = dependency
            }
        }
        return super.layoutDependsOn(parent, child, dependency)
    }

    /**
     * On ACTION_DOWN, cancels any running fling and resets per-gesture state. On ACTION_MOVE,
     * returns true to take over vertical drags that started in the child, or a downward drag meant
     * for the refresh list.
     */
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        ev: MotionEvent
    ): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val runnable = flingRunnable
            if (runnable != null) {
                parent.removeCallbacks(runnable)
                flingRunnable = null
            }
            useEvent = false
            refreshing = false
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            pointInChild = parent.isPointInChildBounds(child, x, y)
            lastY = y
            lastX = x
            if (pointInChild && velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            return false
        } else if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            val y = ev.y.toInt()
            val x = ev.x.toInt()
            // 判断左右滚动 左右滚动不过滤事件 让TableLayout动画正常
            if (pointInChild && abs(x - lastX) > 8) {
                return false
            }
            // lastY moves here, so the first move in onTouchEvent is measured from the point of
            // interception rather than from the DOWN point.
            if (pointInChild && abs(y - lastY) > 8) {
                lastY = y
                return true
            }
            // Reached only for moves within 8 px of the DOWN point, or outside the child. A
            // refresh drag needs the activity at rest, its content unscrolled, and a downward,
            // mostly vertical move.
            val dy = y - lastY
            val activity = activityView!!
            beingDraggedRefresh =
                parent.isPointInChildBounds(activity, x, y) && activity.translationY == headerView!!.height.toFloat() && activityView!!.scrollY == 0 && dy > 0 && abs(
                    y - lastY
                ) > abs(x - lastX)

            Log.d(TAG, "onInterceptTouchEvent: isBeingDraggedRefresh = $beingDraggedRefresh ----> $dy")
            return beingDraggedRefresh
        }
        return false
    }

    /**
     * Places the stack at rest on the first layout, or when the activityView or tabLayoutView
     * height has changed. Otherwise it keeps the current translations, so a relayout does not undo
     * scrolling. Example: header 200, activity 300 and tab 50 give activity Y 200, tab Y 500 and
     * pager Y 550.
     */
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        if (laidOut && headerHeight == activityView!!.height) {
            if (tabHeight == tabLayoutView!!.height) {
                return super.onLayoutChild(parent, child, layoutDirection)
            }
        }
        activityView!!.layoutParams
        activityView!!.translationY = headerView!!.height.toFloat()
        refreshHeaderView!!.translationY = 0f
        headerHeight = activityView!!.height
        tabHeight = tabLayoutView!!.height
        val activityHeight = activityView!!.height + headerView!!.height
        tabLayoutView!!.translationY = activityHeight.toFloat()
        val tabHeight2 = tabLayoutView!!.height + activityHeight
        viewPagerView!!.translationY = tabHeight2.toFloat()
        laidOut = true
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    /**
     * Lets the stack move before a scrolling child does. For the NestedScrollView, the stack
     * follows upward scrolls only once the content is at its bottom, and downward scrolls only
     * while activityView is above rest. For rv_search, directly or inside SmartRefreshLayout, it
     * moves whenever the list is at its top, and otherwise only on upward scrolls. Types 5 and 3
     * never reach dealDy's pull-to-refresh branch.
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        Log.d(TAG, "onNestedPreScroll: $target ---> $dx $dy + $useEvent")
        if (target is NestedScrollView) {
            val scrollY = target.scrollY
            val childAt = target.getChildAt(0)
            Log.d(
                TAG,
                "onNestedPreScroll: 判断 是不是 到底部 " + childAt.height + " <= " + (target.height + scrollY)
            )
            if (childAt.height <= target.height + scrollY) {
                if (dy > 0) {
                    dealDy(dy, 5)
                } else {
                    if (activityView!!.translationY < headerView!!.height) {
                        Log.d(
                            TAG,
                            "onNestedPreScroll: 滚动 == ${activityView!!.translationY} < ${headerView!!.height}"
                        )
                        dealDy(dy, 5)
                    }
                }
            } else {
                if (activityView!!.translationY < headerView!!.height) {
                    dealDy(dy, 5)
                }
            }
            // useEvent comes from the dealDy call just made, or from an earlier call if none was
            // made here; the whole dy is taken whenever it is set.
            if (useEvent) {
                consumed[1] = dy
            }
        }
        if (target is SmartRefreshLayout) {
            val gViewParent: RecyclerView = target.findViewById(R.id.rv_search)
            if (gViewParent.computeVerticalScrollOffset() == 0) {
                nestedAtTop = true
                dealDy(dy, 3)
            } else if (dy > 0) {
                dealDy(dy, 3)
                nestedAtTop = false
            } else {
                nestedAtTop = false
            }
            if (useEvent) {
                consumed[1] = dy
            }
        } else if (target is RecyclerView) {
            if (target.id == R.id.rv_search) {
                if (target.computeVerticalScrollOffset() == 0) {
                    nestedAtTop = true
                    dealDy(dy, 3)
                } else if (dy > 0) {
                    dealDy(dy, 3)
                    nestedAtTop = false
                } else {
                    nestedAtTop = false
                }
                if (useEvent) {
                    consumed[1] = dy
                }
            }
        }
    }


    /**
     * After the child scrolls, a step in which it consumed no vertical distance ends the child's
     * scrolling, so a nested fling stops once the child reports zero consumed distance.
     */
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )

        if (target is RecyclerView) {
            if (dyConsumed == 0) {
                target.stopScroll()
            }
        }
        if (target is NestedScrollView) {
            if (dyConsumed == 0) {
                target.stopNestedScroll()
            }
        }
    }

    /**
     * Accepts every vertical nested scroll (axis bit 2 is ViewCompat.SCROLL_AXIS_VERTICAL) except
     * those from good_activity_recyler, which therefore never moves the stack.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        Log.d(TAG, "onStartNestedScroll: $target : $axes  && 2")
        if (target.id == R.id.good_activity_recyler) {
            return false
        }
        return (axes and 2) != 0
    }

    /**
     * Drives the stack from intercepted drags. dy is lastY - y, so a finger moving up gives a
     * positive dy, which dealDy treats as collapsing. Type 1 is the only type that enables the
     * pull-to-refresh branch and the pendingScroll countdown.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        var defaultVal = false
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                val y = ev.y.toInt()
                val x = ev.x.toInt()
                val dy = lastY - y
                lastX = x
                if (pointInChild) {
                    lastY = y
                    dealDy(dy, 1)
                }
                // Refresh drags are mirrored into the SRecyclerView with the sign flipped back, so
                // it receives the finger's downward distance as a positive value.
                if (beingDraggedRefresh) {
                    activityView!!.findViewById<SRecyclerView>(R.id.ll_store_activity_layout)
                        .scrollTopOffsetByOut(-dy.toFloat())
                }
            }

            MotionEvent.ACTION_UP -> {
                if (beingDraggedRefresh) {
                    activityView!!.findViewById<SRecyclerView>(R.id.ll_store_activity_layout)
                        .touchActionUp()
                }
                // A refresh pull still showing on release is collapsed back to the resting stack.
                if (activityView!!.translationY > headerView!!.height) resetHeaderLayout(false)
                // The snap uses the same resting offsets as onLayoutChild.
                if (pendingScroll > 0) {
                    pendingScroll = 0
                    headerView!!.translationY = 0f
                    activityView!!.translationY = headerView!!.height.toFloat()
                    val activityHeight = activityView!!.height + headerView!!.height
                    tabLayoutView!!.translationY = activityHeight.toFloat()
                    val tabHeight2 = tabLayoutView!!.height + activityHeight
                    viewPagerView!!.translationY = tabHeight2.toFloat()
                }
                // The UP event is added before the velocity is computed in pixels per second. A
                // positive yVelocity means the finger moved down, which startFling maps to an
                // increasing tab translationY.
                if (velocityTracker != null) {
                    val velocity: Int
                    velocityTracker!!.addMovement(ev)
                    velocityTracker!!.computeCurrentVelocity(1000)
                    velocity = Math.round(velocityTracker!!.yVelocity)
                    startFling(velocity, parent)
                    velocityTracker!!.recycle()
                    velocityTracker = null
                    defaultVal = true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                pointInChild = false
                if (velocityTracker != null) {
                    velocityTracker!!.recycle()
                    velocityTracker = null
                }
            }
        }
        // Records events while a tracker exists; after UP or CANCEL it is null, so the UP event is
        // not added twice.
        velocityTracker?.addMovement(ev)
        return pointInChild || defaultVal
    }

    fun setRefreshListener(listener: RefreshListener) {
        this.refreshListener = listener
    }

    /**
     * Only a false argument does anything: it collapses the refresh header to zero height and
     * restores every view to its resting offset.
     */
    private fun resetHeaderLayout(reset: Boolean) {
        if (!reset && refreshHeaderView != null) {
            refreshHeaderView!!.layoutParams = CoordinatorLayout.LayoutParams(matchParent, 0)
            headerView!!.translationY = 0f
            activityView!!.translationY = headerView!!.height.toFloat()
            tabLayoutView!!.translationY = (activityView!!.height + headerView!!.height).toFloat()
            viewPagerView!!.translationY =
                (tabLayoutView!!.height + (activityView!!.height + headerView!!.height)).toFloat()
        }
    }

    /**
     * Moves the stack by dy pixels, with positive meaning up, and sets useEvent to say whether
     * anything moved. The tab bar's translationY is the reference point: it runs from 0, pinned at
     * the top, to its resting value of activity height plus header height. Dragging below rest
     * opens the refresh header only when type is 1.
     */
    private fun dealDy(dy: Int, type: Int) {
        if (dy < 0) {
            // 下滑
            val height = headerView!!.height
            // The activity is above rest, so the stack scrolls back down and clamps at rest.
            // Example: header 200, activity at 150 and dy -80 give 230, which passes 200, so all
            // views snap to their resting offsets.
            if (activityView!!.translationY < height) {
                val y = tabLayoutView!!.translationY
                Log.d(TAG, "下滑 dealDy: " + activityView!!.translationY + " " + dy + " " + height)
                if (activityView!!.translationY - dy >= height) {
                    headerView!!.translationY = 0f
                    activityView!!.translationY = height.toFloat()
                    val activityHeight = activityView!!.height + height
                    tabLayoutView!!.translationY = activityHeight.toFloat()
                    val tabHeight2 = tabLayoutView!!.height + activityHeight
                    viewPagerView!!.translationY = tabHeight2.toFloat()
                    useEvent = false
                } else {
                    // The header follows only while the tab bar is still above the header's
                    // bottom; otherwise the header is already fully shown at 0.
                    if (y < height) {
                        headerView!!.translationY = headerView!!.translationY + (-dy)
                    } else {
                        headerView!!.translationY = 0f
                    }
                    activityView!!.translationY = activityView!!.translationY + (-dy)
                    tabLayoutView!!.translationY = tabLayoutView!!.translationY + (-dy)
                    viewPagerView!!.translationY = viewPagerView!!.translationY + (-dy)
                    useEvent = true
                }
                updateTabAlpha()
            } else {
                // At or below rest; exactly at rest the event is released to the scrolling child,
                // unless the refresh branch below moves the stack.
                if (activityView!!.translationY == height.toFloat()) {
                    useEvent = false
                }
                if (type == 1) {
                    // 下拉刷新：超过此距离不再跟随手指
                    val refreshLimit = DensityUtils.dp2px(mCtx, 100.0f) + height
                    val nextY = activityView!!.translationY + (-dy)
                    if (nextY < refreshLimit) {
                        val res = nextY - height
                        refreshHeaderView?.also {
                            it.layoutParams = CoordinatorLayout.LayoutParams(matchParent, res.toInt())
                            val resString = KvStore.getString("lastRefreshTime")
                            if (TextUtils.isEmpty(resString)) {
                                refreshHeaderView!!.findViewById<TextView>(R.id.tv_last_refresh_time).text =
                                    "上次刷新时间：暂无"
                            } else {
                                refreshHeaderView!!.findViewById<TextView>(R.id.tv_last_refresh_time).text =
                                    "上次刷新时间：$resString"
                            }

                            // Past 64 dp the label flips and the arrow turns. The refresh itself
                            // starts immediately, without waiting for release.
                            if (res > DensityUtils.dp2px(mCtx, 64.0f)) {
                                refreshHeaderView!!.findViewById<TextView>(R.id.tv_refresh).text =
                                    "松开立即刷新"
                                if (refreshHeaderView!!.findViewById<ImageView>(R.id.iv_label).rotation == 0f) {
                                    refreshHeaderView!!.findViewById<ImageView>(R.id.iv_label)
                                        .animate().rotation(180f)
                                }
                                // One coroutine is launched on every move past the threshold. The
                                // mutex and the refreshing flag let only the first one collapse
                                // the header, store the time and call the listener, until the next
                                // ACTION_DOWN clears the flag.
                                GlobalScope.launch(Dispatchers.Main) {
                                    mutex.withLock {
                                        if (!refreshing) {
                                            refreshing = true
                                            resetHeaderLayout(false)
                                            val format = TimeUtils.getTime(System.currentTimeMillis())
                                            KvStore.putString("lastRefreshTime", format)
                                            refreshListener?.onRefresh()
                                        }
                                    }
                                }

                            } else {
                                refreshHeaderView!!.findViewById<TextView>(R.id.tv_refresh).text =
                                    "下拉可以刷新"
                                if (refreshHeaderView!!.findViewById<ImageView>(R.id.iv_label).rotation == 180f) {
                                    refreshHeaderView!!.findViewById<ImageView>(R.id.iv_label)
                                        .animate().rotation(0f)
                                }
                            }
                        }

                        activityView!!.translationY = activityView!!.translationY + (-dy)
                        tabLayoutView!!.translationY = tabLayoutView!!.translationY + (-dy)
                        viewPagerView!!.translationY = viewPagerView!!.translationY + (-dy)
                        useEvent = true
                    }
                }
                Log.d(TAG, "dealDy: isUseEvent = $useEvent")
            }
        } else {
            val height = headerView!!.height
            val currentY = tabLayoutView!!.translationY
            // 向上滑动
            if (currentY - dy < 0) {
                if (currentY <= 0) {
                    useEvent = false
                } else {
                    headerView!!.translationY = headerView!!.translationY - minOf(currentY, height.toFloat())
                    activityView!!.translationY = activityView!!.translationY - currentY
                    tabLayoutView!!.translationY = tabLayoutView!!.translationY - currentY
                    viewPagerView!!.translationY = viewPagerView!!.translationY - currentY
                    useEvent = true
                }
            } else {
                // Only finger drags (type 1) count down pendingScroll; nested and fling moves
                // leave it unchanged.
                if (type == 1 && pendingScroll > 0) {
                    pendingScroll -= dy
                }

                // The header's height is the boundary where the header starts leaving the screen.
                // Crossing it from farther down moves the header only by the overshoot. Example:
                // header 200, tab at 220 and dy 50 land at 170, so the header moves up 30.
                if (currentY > height) {
                    if (currentY - dy < height) {
                        // 置顶，需要滚动 headerView
                        headerView!!.translationY = headerView!!.translationY - (height - (currentY - dy))
                    }
                } else {
                    // Already above that boundary, the header moves by the full dy.
                    if (currentY - dy < height) {
                        headerView!!.translationY = headerView!!.translationY - dy
                    }
                }
                activityView!!.translationY = activityView!!.translationY - dy
                tabLayoutView!!.translationY = tabLayoutView!!.translationY - dy
                viewPagerView!!.translationY = viewPagerView!!.translationY - dy
                useEvent = true
            }
            updateTabAlpha()
        }
    }

    /**
     * Flings the tab bar's translationY between 0 and its resting value, starting from its current
     * position; any earlier fling is cancelled first.
     */
    private fun startFling(velocityY: Int, layout: CoordinatorLayout) {
        val runnable = flingRunnable
        if (runnable != null) {
            layout.removeCallbacks(runnable)
            flingRunnable = null
        }
        if (scroller == null) {
            scroller = OverScroller(layout.context)
        }
        val overScroller = scroller!!
        val y = tabLayoutView!!.translationY.toInt()
        val height = headerView!!.height
        val bottom = activityView!!.height + height
        overScroller.fling(0, y, 0, velocityY, 0, 0, 0, bottom)
        // computeScrollOffset returns false when the fling has nothing to animate. Otherwise
        // offset is seeded with the start position, so the first frame's delta is measured from
        // it.
        if (scroller!!.computeScrollOffset()) {
            this.offset = tabLayoutView!!.translationY.toInt()
            val fling = FlingRunnable(layout)
            flingRunnable = fling
            ViewCompat.postOnAnimation(layout, fling)
        }
    }

    /**
     * Each frame passes the scroller's movement to dealDy as previous minus current, which is
     * positive when the scroller moves toward 0, that is, up. It reposts itself until the scroller
     * finishes. Type 5 keeps flings out of the refresh branch.
     */
    inner class FlingRunnable(mLayout: CoordinatorLayout) : Runnable {

        var layout: CoordinatorLayout = mLayout

        override fun run() {
            if (scroller!!.computeScrollOffset()) {
                dealDy(offset - scroller!!.currY, 5)
                offset = scroller!!.currY
                ViewCompat.postOnAnimation(layout, this)
            }
        }
    }
}
