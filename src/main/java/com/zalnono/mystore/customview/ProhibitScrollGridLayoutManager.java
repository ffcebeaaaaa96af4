/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime with
 * setScrollEnabled; it starts enabled. Only the vertical check is overridden, so horizontal
 * scrolling stays with the base class.
 */
package com.zalnono.mystore.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ProhibitScrollGridLayoutManager extends GridLayoutManager {
    public boolean scrollEnabled = true;



    public ProhibitScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ProhibitScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ProhibitScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scroll) {
        this.scrollEnabled = scroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold. Disabling blocks vertical scrolling outright, while enabling
        // still defers to the base, which answers false for a horizontal grid.
        return scrollEnabled && super.canScrollVertically();
    }

}
