/*
 * Linear layout manager whose vertical scrolling can be switched off at runtime with
 * setScrollEnabled; it starts enabled. Horizontal scrolling keeps the base class behavior because
 * only canScrollVertically is overridden.
 */
package com.zalnono.mystore.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ProhibitScrollLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;


    public ProhibitScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ProhibitScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ProhibitScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both the flag and the base class's answer, so a horizontal list
        // never scrolls vertically either way.
        return scrollEnabled && super.canScrollVertically();
    }
}
