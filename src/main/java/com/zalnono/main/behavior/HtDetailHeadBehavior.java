/*
 * Coordinates a collapsible header and a pager below it inside a CoordinatorLayout by changing
 * view translations rather than laying the views out again. layoutDependsOn captures three views:
 * the scroll container, whose first child is the header; the RelativeLayout above it; and the
 * ViewPager. Until expand() is called, onLayoutChild stacks these views. Finger drags started in
 * onInterceptTouchEvent, nested scrolls from a RecyclerView whose first item is fully visible, and
 * fling frames all pass a vertical delta to scrollContent, which moves the views and sets
 * headerScrolling. onNestedPreScroll reads headerScrolling to decide whether the list or the
 * header takes the scroll.
 */
package com.zalnono.main.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalnono.ui.DisableScrollScrollView;
import com.zalnono.ui.srecyclerview.ScreenUtils;


public class HtDetailHeadBehavior extends CoordinatorLayout.Behavior<View> {

    public static final String TAG = "ht_behavior";
    /**
     * Y of the last touch event seen while dragging; each ACTION_MOVE turns the difference into a
     * scroll delta.
     */
    public int lastTouchY;
    /**
     * isDragging is set on ACTION_DOWN only when the touch is on the child and both atTop and
     * expanded hold; atTop follows whether the list's first item was fully visible at the last
     * nested pre-scroll.
     */
    public boolean isDragging, atTop = false;
    /**
     * headerScrolling is true while scrollContent is moving the header views, which makes
     * onNestedPreScroll consume the whole delta; expanded stops onLayoutChild from resetting
     * translations and is only set by expand().
     */
    public Boolean headerScrolling = false, expanded = false;
    /**
     * Obtained when a drag starts, fed every touch event, and released on ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;
    /**
     * Created lazily by fling and reused for later flings.
     */
    public OverScroller scroller;
    /**
     * The posted frame callback of the current fling; it is removed on a new ACTION_DOWN or a new
     * fling, so only one fling is posted at a time.
     */
    public Runnable flingRunnable;
    /**
     * Scroller Y of the previous fling frame, so that each frame dispatches only the change since
     * then.
     */
    public volatile int lastFlingY = 0;
    /**
     * 各個關鍵view
     */
    public View headerView;//上半部分的view
    /**
     * The RelativeLayout dependency; its height is the offset at which the scroll container rests
     * below it.
     */
    public RelativeLayout topLayout; //上半部分的view
    /**
     * The attached child once it is a DisableScrollScrollView; its first child becomes headerView.
     */
    public DisableScrollScrollView scrollView;
    /**
     * The ViewPager dependency; its translationY marks the bottom of the header area and is the
     * value flings start from.
     */
    public View pagerView;//下半部分的view

    /**
     * Must be set before any scrolling, because scrollContent and onNestedPreScroll call it
     * without a null check.
     */
    public HtHeadStateListener stateListener;

    public HtDetailHeadBehavior() {
    }

    /**
     * Used when the behavior is declared through layout XML attributes.
     */
    public HtDetailHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Captures the views as a side effect while CoordinatorLayout asks about each child and
     * dependency pair; the answer itself comes from the base class.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (child instanceof DisableScrollScrollView) {
            scrollView = (DisableScrollScrollView) child;
            headerView = scrollView.getChildAt(0);
        }
        if (dependency instanceof ViewPager) {
            pagerView = dependency;
        }
        if (dependency instanceof RelativeLayout) {
            topLayout = (RelativeLayout) dependency;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * Never claims the gesture here; on ACTION_DOWN it cancels any running fling and decides
     * whether the following events count as a header drag for onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (flingRunnable != null) {
                parent.removeCallbacks(flingRunnable);
                flingRunnable = null;
            }
            headerScrolling = false;
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            isDragging = parent.isPointInChildBounds(child, x, y) && atTop && expanded;
            if (isDragging) {
                lastTouchY = y;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
            }
        }
        return false;
    }

    /**
     * Until expand() is called, every layout resets the stacked positions. The pager's height
     * becomes the parent height minus 44dp; for example, a 2000px parent at density 3 gives 2000 -
     * 132 = 1868px. The pager sits below the header plus the top layout, and the scroll container
     * sits below the top layout. This needs all views captured by layoutDependsOn.
     */
    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        if (expanded) {
            return super.onLayoutChild(parent, child, layoutDirection);
        }
        CoordinatorLayout.LayoutParams pagerLayoutParams = (CoordinatorLayout.LayoutParams) pagerView.getLayoutParams();
        int vpMinimumHeight = parent.getHeight() - ScreenUtils.dip2px(pagerView.getContext(), 44);
        pagerLayoutParams.height = vpMinimumHeight;
        pagerView.setLayoutParams(pagerLayoutParams);
        pagerView.setTranslationY(headerView.getHeight() + topLayout.getHeight());
        scrollView.setTranslationY(topLayout.getHeight());
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Handles only RecyclerView targets with a LinearLayoutManager; the header moves only while
     * the list's first item is fully visible.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (target instanceof RecyclerView) {
            int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) ((RecyclerView) target).getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            Log.d(TAG, "onNestedPreScroll: " + dy + "  " + firstCompletelyVisibleItemPosition);

            if (firstCompletelyVisibleItemPosition == 0) {
                atTop = true;
                scrollContent(dy);
            } else {
                atTop = false;
            }

            // While the header moved, all of dy is consumed so the list stays still; otherwise the
            // list scrolls and the listener gets false while the scroll container still has a
            // positive offset.
            if (headerScrolling) {
                consumed[1] = dy;
            } else if (scrollView.getTranslationY() > 0) {
                stateListener.onHeaderStateChanged(false);
            } else {
                stateListener.onHeaderStateChanged(true);
            }
        }
    }

    /**
     * Accepts only vertical nested scrolls.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        Log.d(TAG, "onStartNestedScroll: " + axes);
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // A step the list consumed none of means it has reached an edge, so its own fling is
        // stopped.
        if (dyConsumed == 0 && target instanceof RecyclerView) {
            ((RecyclerView) target).stopScroll();
        }
    }

    /**
     * Handles the drag that onInterceptTouchEvent started; dy is positive when the finger moves
     * up, matching the convention of scrollContent.
     */
    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        boolean intercepted = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                int dy = lastTouchY - y;
                lastTouchY = y;
                //将位移转化为scrollView的位移
                scrollContent(dy);
                break;
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Velocity in pixels per second; a downward finger gives a positive value,
                    // which flings the pager down.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity();
                    fling(Math.round(yvel), parent);
                    intercepted = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // The event is consumed while dragging or when ACTION_UP started a fling.
        return isDragging || intercepted;
    }

    /**
     * Lets touch drags start and stops onLayoutChild from resetting the positions.
     */
    public void expand() {
        expanded = true;
        atTop = true;
    }


    /**
     * Flings the pager's translationY from its current value, bounded between 44dp and the header
     * plus top layout height; the frames are then driven by HtHeadFlingRunnable.
     */
    private void fling(int velY, CoordinatorLayout parent) {
        if (flingRunnable != null) {
            parent.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
        if (scroller == null) {
            scroller = new OverScroller(parent.getContext());
        }
        scroller.fling(0, (int) pagerView.getTranslationY(), 0, velY, 0, 0, ScreenUtils.dip2px(pagerView.getContext(), 44.0F), headerView.getHeight() + topLayout.getHeight());
        if (scroller.computeScrollOffset()) {
            // Seeds lastFlingY with the start value so the first frame's delta is measured from
            // it.
            lastFlingY = (int) pagerView.getTranslationY();
            flingRunnable = new HtHeadFlingRunnable(parent);
            ViewCompat.postOnAnimation(parent, flingRunnable);
        }
    }


    /**
     * Moves the views by dy, which is positive when the content moves up; the listener is told
     * false while the scroll container's offset is above 10px and true otherwise.
     */
    private void scrollContent(int dy) {
//        首先是上面的header
        if (scrollView.getTranslationY() > 10) {
            stateListener.onHeaderStateChanged(false);
        } else {
            stateListener.onHeaderStateChanged(true);

        }
        // When dy is 0 and the offset is not negative, the else branch runs with no movement but
        // still sets headerScrolling.
        if (dy >= 0) {//往下滚动,那么主体内容的translationY减小
            if (Float.valueOf(scrollView.getTranslationY()) - dy < 0) {
                // Example: with the container offset at 30 and dy at 50, the container drops to 0,
                // the header moves by the remaining 20 and the pager moves the full 50.
                float headerDy = dy;
                if (scrollView.getTranslationY() > 0) {
                    headerDy = dy - scrollView.getTranslationY();
                    scrollView.setTranslationY(0);
                }
                // The pager stops 44dp from the top and the header is pinned so its last 44dp stay
                // visible; setting headerScrolling to false hands further scrolling back to the
                // list.
                if (Float.valueOf(pagerView.getTranslationY()) - dy <=
                        ScreenUtils.dip2px(scrollView.getContext(), 44)) {
                    pagerView.setTranslationY(ScreenUtils.dip2px(scrollView.getContext(), 44));
                    headerView.setTranslationY(-headerView.getHeight() + ScreenUtils.dip2px(scrollView.getContext(), 44));
                    headerScrolling = false;
                } else {
                    headerView.setTranslationY(headerView.getTranslationY() - headerDy);
                    pagerView.setTranslationY(pagerView.getTranslationY() - dy);
                    headerScrolling = true;
                }
            } else {
                scrollView.setTranslationY(scrollView.getTranslationY() - dy);
                pagerView.setTranslationY(pagerView.getTranslationY() - dy);
                headerScrolling = true;
            }
        } else if (dy < 0) {
            // Moving down first restores a header that was pushed up, clamping at 0 with the pager
            // at the header height. Example: a header at -30 with dy -50 lands at 0.
            if (headerView.getTranslationY() < 0) {
                if (headerView.getTranslationY() - dy >= 0) {
                    headerView.setTranslationY(0);
                    pagerView.setTranslationY(headerView.getHeight());
                } else {
                    headerView.setTranslationY(headerView.getTranslationY() - dy);
                    pagerView.setTranslationY(pagerView.getTranslationY() - dy);
                }
            } else if (scrollView.getTranslationY() - dy >= topLayout.getHeight()) {
                scrollView.setTranslationY(topLayout.getHeight());
                pagerView.setTranslationY(headerView.getHeight() + topLayout.getHeight());
            } else {
                scrollView.setTranslationY(scrollView.getTranslationY() - dy);
                pagerView.setTranslationY(pagerView.getTranslationY() - dy);
            }
            headerScrolling = true;
        }
    }

    /**
     * Each post dispatches the change in scroller Y as a delta, so a rising Y from a downward
     * fling gives a negative dy that reveals the header; it reposts itself until the scroller
     * finishes.
     */
    public class HtHeadFlingRunnable implements Runnable {
        public CoordinatorLayout parent;

        public HtHeadFlingRunnable(CoordinatorLayout parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                dispatchScroll(HtDetailHeadBehavior.this, lastFlingY - scroller.getCurrY());
                lastFlingY = scroller.getCurrY();
                ViewCompat.postOnAnimation(parent, this);
            }
        }
    }


    /**
     * Routes a delta into the given instance's scrollContent.
     */
    public static void dispatchScroll(HtDetailHeadBehavior behavior, int dy) {
        behavior.scrollContent(dy);
    }

    public void setStateListener(HtHeadStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 监听头部显示状态
     */
    public interface HtHeadStateListener {
        /**
         * Receives a flag computed from the scroll container's offset; the thresholds are in
         * scrollContent and onNestedPreScroll.
         */
        void onHeaderStateChanged(Boolean alreadyShowing);
    }
}
