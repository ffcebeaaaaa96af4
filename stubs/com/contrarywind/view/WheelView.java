// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a vertical wheel of text items; the
// middle row is the current item, dragging moves it row by row.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private String label;
    private int current;
    private int visibleCount = 7;
    private float lineSpacing = 1.6f;
    private int textXOffset;
    private boolean alphaGradient;
    private float downY;
    private float dragOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(16 * sp);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        dividerPaint.setColor(Color.LTGRAY);
    }

    public void setItems(List<String> values) {
        items.clear();
        items.addAll(values);
        current = Math.max(0, Math.min(current, items.size() - 1));
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The current item changes only on release, by the rounded number of rows dragged,
                // with none of the library's fling or smooth settling.
                int rows = Math.round(-(event.getY() - downY) / itemHeight());
                dragOffset = 0;
                if (rows != 0 && !items.isEmpty()) {
                    setCurrentItem(current + rows);
                    if (listener != null) {
                        listener.onItemSelected(current);
                    }
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        int half = visibleCount / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = current + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            // Rows are drawn flat at even spacing, where the library draws them on a curved wheel.
            float y = centerY + i * h + dragOffset;
            int distance = Math.abs(i);
            textPaint.setAlpha(alphaGradient ? Math.max(40, 255 - distance * 60) : (distance == 0 ? 255 : 150));
            String text = items.get(index) + (distance == 0 && label != null ? label : "");
            canvas.drawText(text, getWidth() / 2f + textXOffset, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
