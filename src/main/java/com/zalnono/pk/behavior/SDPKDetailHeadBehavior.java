/*
 * Drives a two-stage collapsing header inside a CoordinatorLayout by moving views with
 * translationY instead of laying them out again. Layout-dependency checks capture the header
 * container, its first child, the content layout and the NestedScrollView. The first layout places
 * the scroll view below both header parts and pushes the container down by the content height.
 * Offsets given to scrollHeader first move the container up to zero, then slide the header view
 * and scroll view until 44dp of the header remains, and undo the same steps in reverse. A fling
 * runs an OverScroller whose per-frame deltas go through that same scrollHeader path.
 */
package com.zalnono.pk.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.zalnono.pk.view.SDPkSitHeaderContentLayout;
import com.zalnono.ui.srecyclerview.ScreenUtils;


public class SDPKDetailHeadBehavior extends CoordinatorLayout.Behavior<View> {

    public boolean beingDragged;
    public int touchSlop;
    public final String tag = "behavior";
    public RelativeLayout headerContainer;
    public View headerView;
    public View scrollView;
    public SDPkSitHeaderContentLayout headerContent;
    public Boolean lastScrollResult = false;// 第二层滚动到固定的最小位置时为 false

    public SDPKDetailHeadBehavior() {
    }

    public SDPKDetailHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加监听 状态改变
     */
    public interface OnHeaderStateListener{
        void onHeaderStateChanged(Boolean isStop);
    }

    /**
     * Notified on every scrollHeader step, before any view is moved.
     */
    public OnHeaderStateListener stateListener;


    /**
     * Only records references: it runs for each child and sibling pair, so the four view fields
     * fill in as matching views are seen. The base result is returned unchanged.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (child instanceof RelativeLayout) {
            headerContainer = (RelativeLayout) child;
            headerView = headerContainer.getChildAt(0);
        }
        if (dependency instanceof NestedScrollView){
            scrollView = dependency;
        }
        if (dependency instanceof SDPkSitHeaderContentLayout){
            headerContent = (SDPkSitHeaderContentLayout) dependency;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }


    public Boolean layoutLocked = false;
    public boolean initialized = false;

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {

        // Once lockLayout has been called, layout passes skip the repositioning below, so
        // translations already applied by scrolling are kept.
        if (layoutLocked){
            return super.onLayoutChild(parent,child,layoutDirection);
        }
        // Needs scrollView, headerView, headerContent and headerContainer from layoutDependsOn;
        // any of them still null here fails with a null dereference.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        int offHeight = ScreenUtils.dip2px(scrollView.getContext(), 44.0F);
        // The scroll view is the parent height minus 44dp, matching the 44dp pinned top used by
        // scrollHeader and flingHeader. At its highest position its bottom still lines up with the
        // parent's bottom.
        params.height = parent.getHeight() - offHeight;
        scrollView.setLayoutParams(params);
        // Start state: a 200px header view and 120px content put the scroll view at 320px and the
        // container at 120px. These are the upper limits scrollHeader restores when scrolling
        // back.
        scrollView.setTranslationY(headerView.getHeight() + headerContent.getHeight());
        headerContainer.setTranslationY(headerContent.getHeight());
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    public OverScroller scroller;

    /**
     * Freezes the positions set by scrolling, so later layout passes run only the default child
     * layout.
     */
    public void lockLayout() {
        layoutLocked = true;
        initialized = true;
    }


    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        Log.d(tag, "onNestedFling: "+target);

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
        Log.d(tag, "onNestedPreFling: "+target);
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }



    /**
     * Only logs and consumes nothing, so nested pre-scrolls do not move the header.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        Log.d(tag, "onNestedPreScroll: "+target+"   y: "+dy);

    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        Log.d(tag, "onNestedScroll: "+target);
    }

    public VelocityTracker velocityTracker;
    public int nestedOffset = 0;
    public int savedOffset = 0;
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        Log.d(tag, "onStartNestedScroll: "+axes);
        // Accepts any scroll with a vertical component; purely horizontal scrolls are refused.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }




    public Runnable pendingFling;
    /**
     * Starts a fling from the scroll view's current translation, bounded between 44dp and the
     * combined header heights. FlingRunnable then steps it frame by frame.
     */
    private void flingHeader(int velocityY, CoordinatorLayout parent) {

        // Cancels a running fling first, so two runnables never step the shared scroller at once.
        if (pendingFling != null){
            parent.removeCallbacks(pendingFling);
            pendingFling = null;
        }
        if (scroller == null) {
            scroller = new OverScroller(parent.getContext());
        }
        scroller.fling(
                0,
                (int) scrollView.getTranslationY(),
                0,
                velocityY,
                0,
                0,
                ScreenUtils.dip2px(scrollView.getContext(), 44.0F),
                headerView.getHeight() + headerContent.getHeight());
        if (scroller.computeScrollOffset()){
            // Seeds the previous position, so the first frame's delta is measured from where the
            // fling started.
            flingOffset = (int) scrollView.getTranslationY();
            pendingFling = new FlingRunnable(parent);
            ViewCompat.postOnAnimation(parent, pendingFling);
        }

    }

    /**
     * Last scroller Y already applied; each frame hands the difference to scrollHeader.
     */
    public volatile int flingOffset = 0;

    public class FlingRunnable implements Runnable {
        public CoordinatorLayout parentLayout;

        public FlingRunnable(CoordinatorLayout parent) {
            parentLayout = parent;
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                // The delta is previous minus current, so motion toward a smaller translation
                // gives a positive offset. For example, 600 then 580 gives 20, which moves the
                // views up 20px. The runnable reposts itself until the scroller finishes.
                scrollHeader( flingOffset - scroller.getCurrY());
                flingOffset = scroller.getCurrY();
                ViewCompat.postOnAnimation(parentLayout, this);
            }
        }
    }

    /**
     * A positive offset collapses the header and a negative one expands it. The listener is called
     * without a null check, so setStateListener must be called before this runs.
     */
    private void scrollHeader(int offset) {
        final float translationY = headerContainer.getTranslationY();
        // The state is judged from the container position before this step's offset is applied.
        // Within 10px of the top counts as stopped.
        if (translationY > 10.0f){
            stateListener.onHeaderStateChanged(false);
        }else{
            stateListener.onHeaderStateChanged(true);
        }
        if (offset >= 0) {  //往下

            // The container cannot go below zero, so the rest of the offset passes on to the
            // header view and scroll view.
            if (headerContainer.getTranslationY() - offset < 0.0f){ // 需要将header第一层 translationY 置为 0
                if (headerContainer.getTranslationY() > 0){
                    headerContainer.setTranslationY(0.0f);
                }
                // Pins the scroll view at 44dp and shifts the header view up, so only its bottom
                // 44dp stays in view.
                if (scrollView.getTranslationY() - offset <= ScreenUtils.dip2px(headerContainer.getContext(), 44.0F)){   // 需要将第二层 translationY 置 固定高度
                    scrollView.setTranslationY(ScreenUtils.dip2px(headerContainer.getContext(), 44.0F));
                    headerView.setTranslationY(-headerView.getHeight() + ScreenUtils.dip2px(headerContainer.getContext(), 44.0F));
                    this.lastScrollResult = false;
                }else{  // 需要将第二层 translationY 置 滚动后的高度
                    // Adds back the part taken up by the container reaching zero. A container at
                    // 30 with offset 50 ends at 0, the header view moves up 20 and the scroll view
                    // moves up 50.
                    headerView.setTranslationY(headerView.getTranslationY() - offset + Math.max(translationY, 0.0f));
                    scrollView.setTranslationY(scrollView.getTranslationY() - offset);
                    this.lastScrollResult = true;
                }
            }else{  //承接第一层滚动
                // While the container is still above zero, it and the scroll view move together
                // and the header view stays put.
                headerContainer.setTranslationY( headerContainer.getTranslationY() - offset);
                scrollView.setTranslationY( scrollView.getTranslationY() - offset);
                this.lastScrollResult = true;
            }
        } else {    //往上
            // When expanding, the header view returns to zero first, and only after that does the
            // container move down.
            if (headerView.getTranslationY() < 0.0f){   //需要将第二层 translationY 置为 0
                if (headerView.getTranslationY() - offset >= 0.0f){
                    headerView.setTranslationY(0.0f);
                    // Snaps the scroll view to sit directly under the unshifted header view.
                    scrollView.setTranslationY(headerView.getHeight());
                }else{
                    headerView.setTranslationY(headerView.getTranslationY() - offset);
                    scrollView.setTranslationY( scrollView.getTranslationY() - offset);
                }
            }else{
                // Clamps at the start state set by onLayoutChild: the container at the content
                // height and the scroll view below both parts.
                if (headerContainer.getTranslationY() - offset >= headerContent.getHeight()){   //需要将header 第一层容器translationY 回归到原始值
                    headerContainer.setTranslationY(headerContent.getHeight());
                    scrollView.setTranslationY( headerView.getHeight() + headerContent.getHeight());
                }else{  //否则 进行translationY 减
                    headerContainer.setTranslationY( headerContainer.getTranslationY() - offset);
                    scrollView.setTranslationY( scrollView.getTranslationY() - offset);
                }
            }
            // Any expansion leaves the pinned minimum, so the flag is set back to true.
            this.lastScrollResult = true;
        }



    }

    public void setStateListener(OnHeaderStateListener listener){
        this.stateListener = listener;
    }
}
