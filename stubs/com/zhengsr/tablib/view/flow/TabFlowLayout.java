// Stand-in for FlowHelper's TabFlowLayout (com.zhengsr.tablib): a row of tabs built by a TabFlowAdapter,
// kept in step with a ViewPager; the selected tab's text takes the selected colour and the action
// draws its indicator.
package com.zhengsr.tablib.view.flow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zhengsr.tablib.view.action.BaseAction;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

public class TabFlowLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private TabFlowAdapter<?> adapter;
    private BaseAction action;
    private int textId = View.NO_ID;
    private Integer selectedColor;
    private Integer unselectedColor;
    private int selected;
    private int visualCount;

    public TabFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public TabFlowLayout setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        return this;
    }

    public TabFlowLayout setTextId(int textId) {
        this.textId = textId;
        return this;
    }

    public TabFlowLayout setSelectedColor(int color) {
        selectedColor = color;
        return this;
    }

    public TabFlowLayout setUnselectedColor(int color) {
        unselectedColor = color;
        return this;
    }

    public TabFlowLayout setDefaultPosition(int position) {
        selected = position;
        return this;
    }

    public TabFlowLayout setVisualCount(int count) {
        visualCount = count;
        return this;
    }

    public void setCusAction(BaseAction action) {
        this.action = action;
        invalidate();
    }

    public <T> void setAdapter(final TabFlowAdapter<T> adapter) {
        this.adapter = adapter;
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            final int position = i;
            final T item = adapter.getDatas().get(i);
            View tab = inflater.inflate(adapter.getLayoutId(), this, false);
            // Any visualCount above zero just shares the width equally among all tabs; the library
            // sizes each tab so that many fit across and scrolls the rest.
            LayoutParams lp = visualCount > 0 ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, lp);
            adapter.bindView(tab, item, position);
            // A tap only selects the tab and calls onItemClick; the ViewPager is not moved here,
            // unlike the library, which pages to the tapped tab, so onItemClick must do it.
            tab.setOnClickListener(v -> {
                select(position);
                adapter.onItemClick(v, item, position);
            });
        }
        if (viewPager != null && selected != viewPager.getCurrentItem() && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(selected, false);
        }
        select(selected);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = textId == View.NO_ID ? null : getChildAt(i).findViewById(textId);
            Integer color = i == position ? selectedColor : unselectedColor;
            if (text != null && color != null) {
                text.setTextColor(color);
            }
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (action != null && selected >= 0 && selected < getChildCount()) {
            View tab = getChildAt(selected);
            paint.setColor(selectedColor != null ? selectedColor : 0xFF000000);
            action.draw(canvas, new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom()), paint,
                    getResources().getDisplayMetrics().density);
        }
    }
}
