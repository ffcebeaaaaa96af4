// Stand-in for FlowHelper's BaseAction (com.zhengsr.tablib): the indicator drawn under the selected tab
// (a bar in the selected colour, 3dp high, half the tab's width).
package com.zhengsr.tablib.view.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class BaseAction {
    public void draw(Canvas canvas, RectF tab, Paint paint, float density) {
        float w = tab.width() / 4f;
        canvas.drawRect(tab.left + w, tab.bottom - 3 * density, tab.right - w, tab.bottom, paint);
    }
}
