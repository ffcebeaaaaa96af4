/*
 * Wraps an inner RecyclerView and adds pull-to-refresh and load-more. A downward drag at the list
 * top is intercepted and grows the SRecyclerAdapter's header view; release past the threshold
 * calls refresh, else the header closes. Scrolling to the last row calls loadMore, guarded by
 * flags that complete() clears and that showNoMore and showEmpty extend until the next refresh.
 * With a plain adapter only load-more works.
 */
package com.zalnono.ui.srecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter;
import com.zalnono.ui.srecyclerview.views.FooterView;

/**
 * A list with pull-to-refresh (drag down from the top past REFRESH_DP, then release) and load-more
 * (scroll to the end). The host answers refresh()/loadMore() and calls complete() when the page
 * has arrived; notifyDataSetChanged() and showNoMore()/showEmpty() (the footer's end or empty
 * state) complete it too.
 */
public class SRecyclerView extends FrameLayout {
    private static final float REFRESH_DP = 64f;

    private final RecyclerView recyclerView;
    private SRecyclerAdapter adapter;
    private SRecyclerListener sRecyclerListener;
    private boolean canRefresh = true, canLoadMore = true;
    /**
     * refreshing and loading each refuse a second request until complete(); noMore refuses
     * load-more until the next refresh.
     */
    private boolean refreshing, loading, noMore;
    private float downY = -1;

    public SRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && atEnd()) startLoadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(SRecyclerAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public SRecyclerAdapter getAdapter() {
        return adapter;
    }

    /** A plain adapter (no header or footer rows): the list still asks for more at its end. */
    public void setAdapter(RecyclerView.Adapter<?> plain) {
        // With adapter null, the header, footer and refresh methods return early, leaving
        // load-more as the only active feature.
        adapter = null;
        recyclerView.setAdapter(plain);
    }

    public void setSRecyclerListener(SRecyclerListener listener) {
        sRecyclerListener = listener;
    }

    public SRecyclerListener getSRecyclerListener() {
        return sRecyclerListener;
    }

    public void setCanRefresh(boolean can) {
        canRefresh = can;
    }

    public void setCanLoadMore(boolean can) {
        canLoadMore = can;
    }

    public void notifyDataSetChanged() {
        complete();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        // Adds 1 for the header at position 0, so position 0 here is the first data row.
        if (adapter != null) adapter.notifyItemChanged(position + 1);
    }

    /** The page asked for has arrived (or failed): the header closes and the next end may load again. */
    public void complete() {
        refreshing = false;
        loading = false;
        // Because only this closes the header and clears the flags, a failed request must also end
        // in complete().
        setHeaderHeight(0);
    }

    public void showNoMore() {
        complete();
        noMore = true;
        if (adapter != null) footer().show(false, true);
    }

    public void showEmpty() {
        complete();
        noMore = true;
        if (adapter != null) footer().show(true, false);
    }

    /** Pulls the header open by -dy pixels, as a parent that takes the drag gesture does. */
    public void scrollTopOffsetByOut(float dy) {
        if (!canRefresh || refreshing || adapter == null) return;
        // A downward pull gives a negative dy, so the header grows: height 40 and dy -10 give 50;
        // upward moves stop at 0.
        setHeaderHeight(Math.max(0, headerHeight() - (int) dy));
    }

    /** The drag ended: past the threshold the list refreshes, else the header closes. */
    public void touchActionUp() {
        if (adapter == null || refreshing) return;
        if (headerHeight() >= ScreenUtils.dip2px(getContext(), REFRESH_DP)) {
            refreshing = true;
            // A refresh begins the list anew, so noMore is cleared and the footer set to neither
            // empty nor end state before the listener runs.
            noMore = false;
            footer().show(false, false);
            if (sRecyclerListener != null) sRecyclerListener.refresh();
        } else {
            setHeaderHeight(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        // Only a downward move begun with the list at its top is taken; other touches stay with
        // the inner list.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canRefresh && !refreshing
                && ev.getY() > downY && atTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The header grows by half the finger's travel: a 60 px drag down gives dy -30, so
                // 30 px more header.
                scrollTopOffsetByOut(-(ev.getY() - downY) / 2);
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchActionUp();
                return true;
            default:
                return true;
        }
    }

    private boolean atTop() {
        if (recyclerView.getChildCount() == 0) return true;
        android.view.View first = recyclerView.getChildAt(0);
        // At top means row 0 is shown with its top not above the list; an empty list counts as
        // top.
        return recyclerView.getChildAdapterPosition(first) == 0 && first.getTop() >= 0;
    }

    private boolean atEnd() {
        int count = recyclerView.getChildCount();
        RecyclerView.Adapter<?> shown = recyclerView.getAdapter();
        return count > 0 && shown != null
                && recyclerView.getChildAdapterPosition(recyclerView.getChildAt(count - 1)) == shown.getItemCount() - 1;
    }

    private void startLoadMore() {
        RecyclerView.Adapter<?> shown = recyclerView.getAdapter();
        if (!canLoadMore || loading || refreshing || noMore || shown == null
                || (adapter != null ? adapter.getCount() : shown.getItemCount()) == 0) return;
        // loading is set before the call, so a listener that calls complete() at once still leaves
        // it cleared.
        loading = true;
        if (sRecyclerListener != null) sRecyclerListener.loadMore();
    }

    private FooterView footer() {
        return adapter.footerView();
    }

    private int headerHeight() {
        return adapter.headerView().getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // Unlike footer() and headerHeight(), this checks for null, as complete() also runs with a
        // plain adapter.
        if (adapter == null) return;
        ViewGroup.LayoutParams params = adapter.headerView().getLayoutParams();
        params.height = height;
        adapter.headerView().setLayoutParams(params);
    }
}
