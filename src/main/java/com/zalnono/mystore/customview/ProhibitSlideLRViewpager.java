/*
 * ViewPager whose swipe paging stays off until setScanScroll(true) is called. While it is off, the
 * pager neither intercepts nor consumes touch events, so swipes cannot change pages.
 * setCurrentItem still works, so pages can be changed from code.
 */
package com.zalnono.mystore.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * <p>
 * 功能描述：根据scanScroll属性判断viewPager是否可以左右滑动，默认不可滑动
 * <p>
 */

public class ProhibitSlideLRViewpager extends ViewPager {
    public static final String TAG = "CustomViewPager";
    public boolean scanScroll = false;

    public ProhibitSlideLRViewpager(@NonNull Context context) {
        super(context);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.scanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false while disabled leaves the gesture to child views instead of letting the
        // pager start a drag.
        return !this.scanScroll ? false : super.onInterceptTouchEvent(arg0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Refusing the event here too means no drag begins even when no child handles the touch.
        return !this.scanScroll ? false : super.onTouchEvent(arg0);
    }

    public ProhibitSlideLRViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

}
