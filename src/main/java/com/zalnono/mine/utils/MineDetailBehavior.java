/*
 * Collapses a header above a pager inside a CoordinatorLayout by translating three views: a top
 * LinearLayout, the scroll container whose first child is the header, and the ViewPager.
 * layoutDependsOn captures these views and derives pinnedOffset. onLayoutChild stacks them and
 * calls expand() once all have real heights. Touch drags, flings and nested scrolls from a
 * RecyclerView each pass a delta and its source to scrollContent. Pulling down past the resting
 * position by finger builds pendingScroll, which the listener hears about and which snaps back on
 * ACTION_UP.
 */
package com.zalnono.mine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class MineDetailBehavior extends CoordinatorLayout.Behavior<View> {

    public static final String TAG = "mine_behavior";
    /**
     * pinnedOffset is how much of the header stays visible when collapsed. pendingScroll is the
     * finger pull-down distance past the resting position. topHeight is the top layout height at
     * the moment onLayoutChild called expand().
     */
    public int lastTouchY, pinnedOffset = 0, pendingScroll = 0, topHeight = 0;
    /**
     * isDragging needs the touch on the child or the top layout, plus both atTop and expanded;
     * atTop follows whether the list's first item is fully visible.
     */
    public boolean isDragging, atTop = false;
    /**
     * headerScrolling makes onNestedPreScroll swallow the whole delta; expanded keeps
     * onLayoutChild from resetting positions while the top layout height is unchanged.
     */
    public Boolean headerScrolling = false, expanded = false;
    /**
     * Obtained when a drag starts; recycled when ACTION_UP starts a fling, or on ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;
    public OverScroller scroller;
    /**
     * The posted fling frame; it is removed on ACTION_DOWN or a new fling so only one is posted.
     */
    public Runnable flingRunnable;
    /**
     * Scroller Y of the previous frame, so that each frame sends only the change.
     */
    public volatile int lastFlingY = 0;
    /**
     * 各個關鍵view
     */
    public View headerView;//上半部分的view
    /**
     * The LinearLayout dependency above the scroll container; it moves with the container and is
     * pushed fully off by its height when the header collapses.
     */
    public View topLayout; //上半部分的view
    /**
     * The attached child when it is a LinearLayout; its first child is headerView.
     */
    public LinearLayout scrollView;
    /**
     * The ViewPager; flings start from its translationY and are bounded on it.
     */
    public View pagerView;//下半部分的view

    /**
     * Must be set before scrolling, because scrollContent and ACTION_UP call it without a null
     * check.
     */
    public MineScrollListener stateListener;

    public MineDetailBehavior() {
    }

    public MineDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Captures the views as a side effect; whether there is a dependency is decided by the base
     * class.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (child instanceof LinearLayout) {
            scrollView = (LinearLayout) child;
            headerView = scrollView.getChildAt(0);
            /**
             * 这里重点,扣除滚到顶部后main标签高度,这样就不会把下面的tab隐藏起来
             */
            if (headerView instanceof LinearLayout) {
                // Reads the last child's current height, which is 0 until that child has been laid
                // out.
                pinnedOffset = ((LinearLayout) headerView).getChildAt(((LinearLayout) headerView).getChildCount() - 1).getHeight();
            }
        }
        if (dependency instanceof ViewPager) {
            pagerView = dependency;
        }
        if (dependency instanceof LinearLayout) {
            topLayout = dependency;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * On ACTION_DOWN it cancels a fling and decides whether a drag may start; on ACTION_MOVE it
     * claims the gesture once that drag has moved more than 8px.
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
            isDragging = (parent.isPointInChildBounds(child, x, y) || parent.isPointInChildBounds(topLayout, x, y)) && atTop && expanded;
            if (isDragging) {
                lastTouchY = y;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int y = (int) ev.getY();
            int yDiff = Math.abs(y - lastTouchY);
            // Example: a touch down at y 500 that moves to 491 gives a diff of 9, which is above
            // 8, so the gesture is claimed and lastTouchY becomes 491; this keeps the slop out of
            // the first drag delta.
            if (isDragging && yDiff > 8) {
                lastTouchY = y;
                return true;
            }
        }
        return false;
    }

    /**
     * Positions are reset until expanded, and again whenever the top layout height differs from
     * topHeight; otherwise the default layout keeps the current translations.
     */
    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        if (expanded) {
            if (topLayout != null && topHeight == topLayout.getHeight()) {
                return super.onLayoutChild(parent, child, layoutDirection);
            }
        }
        // The pager's height is the parent height minus pinnedOffset; the pager sits below the
        // scroll container plus the top layout, and the container sits below the top layout. This
        // needs pagerView, scrollView and topLayout captured.
        CoordinatorLayout.LayoutParams pagerLayoutParams = (CoordinatorLayout.LayoutParams) pagerView.getLayoutParams();
        int vpMinimumHeight = parent.getHeight() - pinnedOffset;
        pagerLayoutParams.height = vpMinimumHeight;
        pagerView.setLayoutParams(pagerLayoutParams);
        pagerView.setTranslationY(scrollView.getHeight() + topLayout.getHeight());

        scrollView.setTranslationY(topLayout.getHeight());

        // Expansion waits until all three views have a height above 0, so the reset repeats on
        // early passes. Recording topHeight lets a later change in the top layout's size trigger
        // another reset.
        if (pagerView != null && pagerView.getHeight() > 0 && null != scrollView && scrollView.getHeight() > 0 && null != topLayout && topLayout.getHeight() > 0) {
            topHeight = topLayout.getHeight();
            expand();
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Handles only RecyclerView targets with a LinearLayoutManager. While the first item is fully
     * visible, both directions move the header; otherwise only upward deltas do, so the header
     * collapses before the list scrolls but reopens only once the list is back at its top.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (target instanceof RecyclerView) {
            int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) ((RecyclerView) target).getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (firstCompletelyVisibleItemPosition == 0) {
                atTop = true;
                scrollContent(dy, 3);
            } else {
                if (dy > 0) {
                    scrollContent(dy, 3);

                }
                atTop = false;
            }

            // Consuming all of dy keeps the list still while the header moves.
            if (headerScrolling) {
                consumed[1] = dy;
            }
        }
    }

    /**
     * Accepts only vertical nested scrolls.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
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

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        boolean intercepted = false;
        switch (ev.getActionMasked()) {
            // Finger drags use source 1, so that pulling down past rest builds pendingScroll; dy
            // is positive when the finger moves up.
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                int dy = lastTouchY - y;
                lastTouchY = y;
                //将位移转化为scrollView的位移
                scrollContent(dy, 1);
                break;
            case MotionEvent.ACTION_UP:
                // Releasing after a pull-down reports and clears pendingScroll and snaps all three
                // views to their resting offsets; no fling runs in that case.
                if (pendingScroll > 0) {
                    stateListener.onPendingScrollCleared(pendingScroll);
                    pendingScroll = 0;
                    topLayout.setTranslationY(0);
                    scrollView.setTranslationY(topLayout.getHeight());
                    pagerView.setTranslationY(topLayout.getHeight() + scrollView.getHeight());
                    break;
                }
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    // Velocity in pixels per second; a downward finger gives a positive value,
                    // which flings the pager down.
                    float yvel = velocityTracker.getYVelocity();
                    fling(Math.round(yvel), parent);
                    intercepted = true;
                    velocityTracker.recycle();
                    velocityTracker = null;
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
        // Same as isDragging || intercepted.
        return !(!isDragging && !intercepted);
    }

    /**
     * Lets touch drags start and, while topHeight matches, stops onLayoutChild from resetting the
     * positions.
     */
    public void expand() {
        expanded = true;
        atTop = true;
    }


    /**
     * Flings the pager's translationY from its current value, bounded between pinnedOffset and the
     * scroll container plus top layout height, with frames driven by MineFlingRunnable.
     */
    private void fling(int velY, CoordinatorLayout parent) {
        if (flingRunnable != null) {
            parent.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
        if (scroller == null) {
            scroller = new OverScroller(parent.getContext());
        }
        scroller.fling(0, (int) pagerView.getTranslationY(), 0, velY, 0, 0, pinnedOffset, scrollView.getHeight() + topLayout.getHeight());
        if (scroller.computeScrollOffset()) {
            lastFlingY = (int) pagerView.getTranslationY();
            flingRunnable = new MineFlingRunnable(parent);
            ViewCompat.postOnAnimation(parent, flingRunnable);
        }
    }


    /**
     * @param dy
     * @param from （1 => 手指拖动滑滚动，2=> fling滚动， 3 => 嵌套滚动）
     */
    private void scrollContent(int dy, int from) {
        // Upward deltas: if the container would pass 0, the top layout is pushed off by its
        // height, the container is set to 0, and the full dy then moves the header and pager,
        // clamped at pinnedOffset. Otherwise all three move up together.
        if (dy >= 0) {//往下滚动,那么主view的translationY减小
            if (Float.valueOf(scrollView.getTranslationY()) - dy < 0) {
                if (scrollView.getTranslationY() > 0) {
                    topLayout.setTranslationY(-topLayout.getHeight());
                    scrollView.setTranslationY(0);
                }
                // At the clamp, pinnedOffset of the header stays visible, and setting
                // headerScrolling to false hands scrolling back to the list.
                if (Float.valueOf(pagerView.getTranslationY()) - dy <= pinnedOffset) {
                    pagerView.setTranslationY(pinnedOffset);
                    headerView.setTranslationY(-headerView.getHeight() + pinnedOffset);
                    headerScrolling = false;
                } else {
                    headerView.setTranslationY(headerView.getTranslationY() - dy);
                    pagerView.setTranslationY(pagerView.getTranslationY() - dy);
                    headerScrolling = true;
                }
            } else {
                // A finger drag first eats into pendingScroll; for example, 30 with dy 12 becomes
                // 18, and it never drops below 0.
                if (from == 1 && pendingScroll > 0) {
                    pendingScroll = Math.max(0, pendingScroll - dy);
                    stateListener.onPendingScrollChanged(pendingScroll);
                }
                scrollView.setTranslationY(scrollView.getTranslationY() - dy);
                pagerView.setTranslationY(pagerView.getTranslationY() - dy);
                topLayout.setTranslationY(topLayout.getTranslationY() - dy);
                headerScrolling = true;
            }
        } else if (dy < 0) {//往上滚动
            // Downward deltas first restore a header that was pushed up, clamping at 0 with the
            // pager at the scroll container height.
            if (headerView.getTranslationY() < 0) {
                if (headerView.getTranslationY() - dy >= 0) {
                    headerView.setTranslationY(0);
                    pagerView.setTranslationY(scrollView.getHeight());
                } else {
                    headerView.setTranslationY(headerView.getTranslationY() - dy);
                    pagerView.setTranslationY(pagerView.getTranslationY() - dy);
                }
            } else if (scrollView.getTranslationY() - dy >= topLayout.getHeight()) {
                if (from == 1) {
                    // A finger drag moves all three views by the full dy but adds only the part
                    // past rest. Example: with the top at 200 and the container at 190, dy -30
                    // gives 220, so 20 is added; a further -10 from 220 adds 10, so pendingScroll
                    // equals the distance past rest.
                    pendingScroll += Math.min(-dy, (int) (scrollView.getTranslationY() - dy) - topLayout.getHeight());
                    stateListener.onPendingScrollChanged(pendingScroll);
                    topLayout.setTranslationY(topLayout.getTranslationY() - dy);
                    scrollView.setTranslationY(scrollView.getTranslationY() - dy);
                    pagerView.setTranslationY(pagerView.getTranslationY() - dy);
                } else {
                    // Flings and nested scrolls snap to the resting positions instead.
                    topLayout.setTranslationY(0);
                    scrollView.setTranslationY(topLayout.getHeight());
                    pagerView.setTranslationY(topLayout.getHeight() + scrollView.getHeight());
                }
            } else {

                topLayout.setTranslationY(topLayout.getTranslationY() - dy);
                scrollView.setTranslationY(scrollView.getTranslationY() - dy);
                pagerView.setTranslationY(pagerView.getTranslationY() - dy);
            }
            headerScrolling = true;
        }
        // The listener hears false while the scroll container has a positive offset, and true once
        // its offset is 0 or less.
        if (scrollView.getTranslationY() > 0) {
            stateListener.onHeaderStateChanged(false);
        } else {
            stateListener.onHeaderStateChanged(true);
        }
    }

    /**
     * Each post dispatches the change in scroller Y with source 2, so a rising Y gives a negative
     * dy that reopens the header; it reposts itself until the scroller finishes.
     */
    public class MineFlingRunnable implements Runnable {
        public CoordinatorLayout parent;

        public MineFlingRunnable(CoordinatorLayout parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                dispatchScroll(MineDetailBehavior.this, lastFlingY - scroller.getCurrY(), 2);
                lastFlingY = scroller.getCurrY();
                ViewCompat.postOnAnimation(parent, this);
            }
        }
    }


    /**
     * Routes a delta and its source into the given instance's scrollContent.
     */
    public static void dispatchScroll(MineDetailBehavior behavior, int dy, int from) {
        behavior.scrollContent(dy, from);
    }

    public void setStateListener(MineScrollListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 监听滚动
     */
    public interface MineScrollListener {
        void onHeaderStateChanged(Boolean alreadyShowing);

        /**
         * Carries the current pull-down distance past rest after each finger-driven change.
         */
        void onPendingScrollChanged(int pendingY);

        /**
         * Called on release with the accumulated distance, before pendingScroll is reset to 0.
         */
        void onPendingScrollCleared(int pendingY);
    }
}
