/*
 * Drives a collapsing store-detail layout inside a CoordinatorLayout by translating views rather
 * than scrolling them: the behavior's LinearLayout child (topLayout, whose first child is
 * headerView), a LinearLayout sibling used as tabLayout, and a ViewPager sibling. layoutDependsOn
 * collects those references, and onLayoutChild stacks the views until all three have a height,
 * after which markReady allows dragging. Vertical nested scrolls from a RecyclerView, or from a
 * SmartRefreshLayout wrapping rv_search, feed into moveContent, as do drags intercepted on the
 * header or tab bar. moveContent keeps the views within fixed bounds. Releasing an intercepted
 * drag starts an OverScroller fling that is replayed frame by frame through the same moveContent.
 */
package com.zalnono.mine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnono.ui.R;

/**
 * 说明:商店详情页behavior
 */
public class ShopDetailBehavior extends CoordinatorLayout.Behavior<View>{

    public static final String LOG_TAG = "shop_behavior";

    /**
     * True while the list's first item is fully visible. It is set by onNestedPreScroll and
     * markReady, and a touch on the header or tab bar is intercepted only while it is true.
     */
    public boolean atTop = false;
    /**
     * Height of headerView's last child. It is the smallest translationY the viewPager may reach
     * and the strip of the header left on screen when fully collapsed. It stays 0 unless
     * headerView is a LinearLayout.
     */
    public int headerOffset = 0;
    public boolean isIntercepting;//是否正在拦截事件
    /**
     * Y of the last touch handled, relative to the parent. It is set on an intercepting
     * ACTION_DOWN and advanced on each ACTION_MOVE in onTouchEvent.
     */
    public int lastTouchY;
    public View viewPager;
    public View tabLayout;
    public LinearLayout topLayout;
    public View headerView;
    /**
     * Becomes true once onLayoutChild has placed all three views with non-zero heights; until then
     * no touch is intercepted.
     */
    public Boolean isReady = false;
    /*fling相关*/
    public OverScroller scroller;
    /**
     * Obtained only when an ACTION_DOWN starts an interception. It receives the later events in
     * onTouchEvent and is read on ACTION_UP to size the fling.
     */
    public VelocityTracker velocityTracker;
    /**
     * Pending FlingRunnable posted on the parent. It is removed on a new ACTION_DOWN or before a
     * new fling starts, so a touch or a second fling stops the running one.
     */
    public Runnable flingRunnable;
    /**
     * Scroller Y seen on the previous frame; each frame moves the content by the difference to the
     * new Y.
     */
    public volatile int lastFlingY = 0;
    public TouchListener touchListener;
    /**
     * Written by moveContent: true when it moved the views, false when the viewPager was pinned at
     * headerOffset. onNestedPreScroll consumes the whole dy only when it is true.
     */
    public Boolean consumeScroll = false;
    /**
     * Receives the raw screen coordinates of each ACTION_DOWN that reaches onInterceptTouchEvent.
     */
    public interface TouchListener {
        void onTouchPosition(int x, int y);
    }
    public ShopDetailBehavior() {
        super();
    }

    /**
     * Constructor CoordinatorLayout uses when the behavior is declared through a layout attribute.
     */
    public ShopDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 监听依赖的View Layout过程，目的是为了获取到viewPager和tabLayout的实例
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        // Runs once per sibling. When the child is the behavior's LinearLayout, it is kept as
        // topLayout and its first child as headerView.
        if (child instanceof LinearLayout) {
            this.topLayout = ((LinearLayout) child);
            this.headerView = ((LinearLayout)child).getChildAt(0);
            if (headerView instanceof LinearLayout) {
                // headerOffset takes the current height of headerView's last child, so it is 0 if
                // that child is not measured yet. It is re-read on every call.
                this.headerOffset = ((LinearLayout)headerView).getChildAt(((LinearLayout)headerView).getChildCount()-1)
                        .getHeight();
            }
        }

        if (dependency instanceof ViewPager) {
            this.viewPager = ((ViewPager)dependency);
        }

        // Any LinearLayout sibling becomes tabLayout, so the last such sibling checked wins.
        if (dependency instanceof LinearLayout) {
            this.tabLayout = ((LinearLayout)dependency);
        }
        Log.d(LOG_TAG, "layoutDependsOn: "+child + "    "+dependency);
        // Returns the default result, false, so this method only captures references and registers
        // no dependency.
        return super.layoutDependsOn(parent, child, dependency);
    }


    /**
     * Until markReady, each layout sizes the viewPager to the parent height minus headerOffset and
     * stacks the views. topLayout is shifted down by the tab bar height, and the viewPager sits
     * just below topLayout. For example, tab 100 and top 600 give translations of 100 and 700.
     */
    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        if (isReady) {
            return super.onLayoutChild(parent, child, layoutDirection);
        }
        // Reads viewPager, topLayout and tabLayout, so layoutDependsOn must have captured all
        // three first.
        ViewGroup.MarginLayoutParams viewParams = (CoordinatorLayout.LayoutParams)viewPager.getLayoutParams();
        viewParams.height = parent.getHeight() - headerOffset;
        viewPager.setLayoutParams(viewParams);
        viewPager.setTranslationY(topLayout.getHeight() + tabLayout.getHeight());
        topLayout.setTranslationY(tabLayout.getHeight());
        // Readiness waits until all three views report a positive height, so this setup repeats
        // over early layout passes.
        if (viewPager != null && viewPager.getHeight() > 0 && topLayout != null && topLayout.getHeight() > 0 && tabLayout != null && tabLayout.getHeight() > 0) {
            markReady(); //viewPager位置准备好后就不再调用其onLayoutChild()方法了
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }


    /*--------------------------------------------------嵌套滚动相关-------------------------------------------------*/

    //判定滚动方向有没有我们需要的，按需嵌套滚动。这里滚动方向是垂直就处理。
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts any nested scroll with a vertical axis; scrolls on the horizontal axis alone are
        // left to the target.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    //把Scroll事件分发给HeaderView。
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        Log.d(LOG_TAG, "onNestedPreScroll: "+target +"  ----> " +dy);

        //由RV滑动行为驱动atTop变量用于决定是否拦截父Behavior事件;
        if (target instanceof RecyclerView) {
            // At the list top the header follows the drag both ways. Away from the top, only
            // upward drags (dy > 0) move it, so pulling down first scrolls the list back to item
            // 0.
            RecyclerView targetView = (RecyclerView) target;
            if (targetView.getLayoutManager() instanceof LinearLayoutManager) {
                int firstVisibleItem = ((LinearLayoutManager)targetView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItem == 0) {
                    atTop = true;
                    moveContent(dy);
                } else {
                    if (dy > 0) {
                        moveContent(dy);
                    }
                    atTop = false;
                }
                // consumeScroll comes from the latest moveContent call; when moveContent was not
                // called this time, the value from an earlier call applies. Consuming all of dy
                // keeps the list still while the header moves, and a pinned viewPager leaves dy to
                // the list.
                if (consumeScroll) {
                    consumed[1] = dy;
                }
            } else if (targetView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) (targetView.getLayoutManager());
                // Sized for up to two spans; only the first span's position is tested.
                int[] firstItems =new int[2];
                manager.findFirstCompletelyVisibleItemPositions(firstItems);
                int firstVisibleItem = firstItems[0];
                Log.d(LOG_TAG, "onNestedPreScroll: findFirstVisibleItemPositions ---> "+firstVisibleItem);
                if (firstVisibleItem == 0) {
                    atTop = true;
                    moveContent(dy);
                } else {
                    if (dy > 0) {
                        moveContent(dy);
                    }
                    atTop = false;
                }
                if (consumeScroll) {
                    consumed[1] = dy;
                }
            }
        } else if (target instanceof SmartRefreshLayout) {
            // For a SmartRefreshLayout target, the list is found by the rv_search id, and only a
            // staggered grid manager is handled.
            RecyclerView targetView = target.findViewById(R.id.rv_search);
            if (targetView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) (targetView.getLayoutManager());
                int[] firstItems =new int[2];
                manager.findFirstCompletelyVisibleItemPositions(firstItems);
                int firstVisibleItem = firstItems[0];
                Log.d(LOG_TAG, "onNestedPreScroll: findFirstVisibleItemPositions ---> "+firstVisibleItem);
                if (firstVisibleItem == 0) {
                    atTop = true;
                    moveContent(dy);
                } else {
                    if (dy > 0) {
                        moveContent(dy);
                    }
                    atTop = false;
                }
                if (consumeScroll) {
                    consumed[1] = dy;
                }
            }

        }

    }

    /**
     * RV本次滚动没有消耗任何纵向距离时，停止RV的滚动。
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type, consumed);
        // A dyConsumed of 0 means the list could not scroll further in that direction, and
        // stopping it ends any remaining fling there.
        if (dyConsumed == 0 && target instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) target;
            //停止RV当前的滚动，然后RV从滚动的惯性中恢复过来
            rv.stopScroll();
        }
    }

    /*-------------------------拦截onInterceptTouchEvent(）和自己的消耗onTouchEvent()来处理fling事件-------------------------*/

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child,
                                         @NonNull MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //手指重新接触页面，停止上一次fling
                if (flingRunnable != null) {
                    parent.removeCallbacks(flingRunnable);
                    flingRunnable = null;
                }
                consumeScroll = false;
                final int touchX = (int) ev.getX();
                final int touchY = (int) ev.getY();
                // The listener gets raw screen coordinates, while the hit tests below use
                // coordinates relative to the parent.
                if(touchListener!=null) {
                    touchListener.onTouchPosition((int)ev.getRawX(), (int)ev.getRawY());
                }
                //当触摸点不在ViewPager栏目栏上，也不在header上时，touch事件交给child去自行处理。
                if (parent.isPointInChildBounds(child, touchX, touchY) || parent.isPointInChildBounds(tabLayout, touchX, touchY)) {
                    //当触摸点是在ViewPager栏目栏上，或Header上时，需要child是在顶部状态，才由自己
                    //来处理触摸事件。
                    isIntercepting = atTop && isReady;
                } else {
                    //反之就交由child去处理。
                    isIntercepting = false;
                }
                // lastTouchY anchors the slop check in ACTION_MOVE. It is not updated there, so
                // slop is measured from the down point.
                if(isIntercepting) {
                    lastTouchY = touchY;
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isIntercepting) {
                    break;
                }
                int currentTouchY = (int) ev.getY();
                int dy = currentTouchY - lastTouchY;
                // Once the drag passes the touch slop, returning true takes the gesture: the
                // children get ACTION_CANCEL, and later events go to onTouchEvent.
                if (Math.abs(dy) > ViewConfiguration.get(parent.getContext())
                        .getScaledTouchSlop()) {
                    return true;
                }
                break;
        }

        // ACTION_DOWN itself and all other actions return false here.
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        boolean handled = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int currentTouchY = (int) ev.getY();
                // Positive when the finger moves up. For example, lastTouchY 400 and current 370
                // give dy 30, which moves the content up 30 px.
                int dy = lastTouchY - currentTouchY;
                lastTouchY = currentTouchY;
                moveContent(dy);
                break;
            case MotionEvent.ACTION_CANCEL:
                isIntercepting = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    handled = true;
                    velocityTracker.addMovement(ev);
                    // Velocity in pixels per second, negative when the finger moves up; the fling
                    // turns that into upward content motion.
                    velocityTracker.computeCurrentVelocity(1000);
                    int yVelocity = Math.round(velocityTracker.getYVelocity());
                    fling(yVelocity, parent);
                }
                break;
        }
        // While a tracker exists, every event is recorded, ACTION_UP included.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // Keeps the gesture while intercepting, and reports ACTION_UP as handled when a tracker
        // existed and a fling was started.
        return handled || isIntercepting;
    }
    /**
     * Applies a drag distance to the stacked views; dy >= 0 moves them up. topLayout's translation
     * runs from the tab bar height down to 0. Then headerView slides up inside it while the
     * viewPager follows, until the viewPager reaches headerOffset. Downward movement reverses
     * this: the header is revealed first, then topLayout returns to the tab height.
     */
    private void moveContent(int dy) {
        if (dy >= 0) {// 向上滑动
            // 如果top的高度还没有大于0，就还要先滑动topLayout
            if (topLayout.getTranslationY() - dy < 0) {
                float headerDy = dy;
                // The part of dy not spent bringing topLayout to 0 moves the header. For example,
                // a translation of 20 and dy 50 give a headerDy of 30.
                if (topLayout.getTranslationY()> 0) {
                    headerDy = dy - topLayout.getTranslationY();
                    topLayout.setTranslationY(0);
                }
                // 看pager滑动是不是到头
                if (viewPager.getTranslationY() - dy <= headerOffset) {
                    // 如果滑动超过offset,就让viewpager保持在offset处
                    viewPager.setTranslationY(headerOffset);
                    // Pins the header so only its bottom headerOffset pixels remain in view;
                    // consumeScroll false hands further upward scrolling to the list.
                    headerView.setTranslationY(-headerView.getHeight()+headerOffset);
                    consumeScroll = false;
                } else {
                    // 否则让hader和content一起向上滑
                    headerView.setTranslationY(headerView.getTranslationY() - headerDy);
                    // Worked example: tab 100, top 600, offset 150, topLayout at 20 and viewPager
                    // at 620. A dy of 50 leaves topLayout at 0, the header at -30 and the
                    // viewPager at 570.
                    viewPager.setTranslationY(viewPager.getTranslationY() - dy);
                    consumeScroll = true;
                }
            } else {
                // 只滑动topLayout和viewPager,header保持不动
                topLayout.setTranslationY(topLayout.getTranslationY() - dy);
                viewPager.setTranslationY(viewPager.getTranslationY() - dy);
                consumeScroll = true;
            }
        } else {// 向下滑动
            // 如果header没完全显示，先显示header
            if (headerView.getTranslationY() < 0) {
                if (headerView.getTranslationY() - dy >= 0) {
                    // Clamps where the header is fully shown instead of overshooting by the rest
                    // of dy.
                    headerView.setTranslationY(0);
                    viewPager.setTranslationY(topLayout.getHeight());
                } else {
                    headerView.setTranslationY(headerView.getTranslationY() - dy);
                    viewPager.setTranslationY(viewPager.getTranslationY() - dy);
                }
            } else {
                // 只滑动topLayout和viewPager,header保持不动
                if (topLayout.getTranslationY()- dy >= tabLayout.getHeight()) {
                    // 如果top已经滑到极限，就固定在该位置
                    topLayout.setTranslationY(tabLayout.getHeight());
                    // This resting position matches the initial layout from onLayoutChild:
                    // topLayout at the tab height and the viewPager below both.
                    viewPager.setTranslationY(topLayout.getHeight() + tabLayout.getHeight());
                } else {
                    topLayout.setTranslationY(topLayout.getTranslationY() - dy);
                    viewPager.setTranslationY(viewPager.getTranslationY() - dy);
                }
            }
            // Downward movement is marked as consumed in both of its branches, so a nested
            // pre-scroll takes all of it.
            consumeScroll = true;
        }
    }
    /**
     * Starts an OverScroller fling over the viewPager's translation, bounded between headerOffset
     * and the fully expanded position (top plus tab height), and posts FlingRunnable to replay it.
     */
    private void fling(int yVelocity, CoordinatorLayout parent) {
        // Cancels a running fling so only one runnable drives the views.
        if (flingRunnable != null) {
            parent.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
        if (scroller == null) {
            scroller = new OverScroller(parent.getContext());
        }
        scroller.fling(
                0, (int)viewPager.getTranslationY(), // start
                0, yVelocity, // velocities
                0, 0, // x
                headerOffset, topLayout.getHeight()+tabLayout.getHeight()); // y
        // computeScrollOffset is true while the fling is still moving; if it has already finished,
        // nothing is posted.
        if (scroller.computeScrollOffset()) {
            lastFlingY = (int)viewPager.getTranslationY();
            // Post on animation
            flingRunnable = new FlingRunnable(parent);
            ViewCompat.postOnAnimation(parent, flingRunnable);
        }
    }

    /**
     * Each animation frame advances the scroller and moves the content by the change in Y. For
     * example, lastFlingY 500 and currY 460 call moveContent(40), an upward step. It reposts
     * itself until the scroller finishes.
     */
    public class FlingRunnable implements Runnable {

        public CoordinatorLayout layout;

        public FlingRunnable(CoordinatorLayout layout) {
            this.layout = layout;
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                moveContent(lastFlingY - scroller.getCurrY());
                lastFlingY = scroller.getCurrY();
                ViewCompat.postOnAnimation(layout, this);
            }
        }
    }
    //标记布局已准备好，可以开始处理滑动
    public void markReady() {
        this.isReady = true;
        // atTop starts true so the header can be dragged before any nested scroll has reported the
        // list position.
        this.atTop = true;
    }
    /**
     * Returns the largest element. The array needs at least one element, since array[0] is read
     * first.
     */
    private int maxOf(int[] array) {

        int max = array[0];

        for (int i =0; i < array.length; ++i) {
            if (array[i] > max) {
                max = array[i];
            }
        }

        return max;
    }
    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
