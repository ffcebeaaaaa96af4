/*
 * Draws a column of labels, each in an equal slice of the view's height, and turns touches into
 * label picks. A touch's y position picks a slice, clamped to the first or last label. The
 * listener and overlay are told only when the pick changes. Lifting or cancelling clears the pick,
 * hides the overlay and fires performClick. Labels come from setIndexItems, which also sets the
 * text size.
 */
package com.zalnono.mystore.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at the side of the region lists: draws its labels top to bottom; touching or
 * sliding over a label reports it and shows it in the overlay text until the finger lifts.
 */
public class SideIndexBar extends View {
    public interface OnIndexSelectedListener {
        void onIndexSelected(String label, int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] items = new String[0];
    private TextView overlay;
    private OnIndexSelectedListener listener;
    /**
     * -1 means nothing is picked in the current touch, so the first slice touched always reports.
     */
    private int current = -1;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    public void setIndexItems(String[] items, Context context) {
        this.items = items;
        // 12 scaled pixels, so the labels follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.length == 0) return;
        float h = (float) getHeight() / items.length;
        for (int i = 0; i < items.length; i++) {
            // Centred horizontally; the baseline sits a third of the text size below the slice
            // centre so the glyphs look roughly centred.
            canvas.drawText(items[i], getWidth() / 2f, h * i + h / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no labels, touches are not consumed and pass on to other views.
        if (items.length == 0) return false;
        // For example, height 600 with 20 labels and y 95 gives 95/600*20 = 3.17, so label 3; a y
        // above or below the view clamps to 0 or 19.
        int index = Math.max(0, Math.min(items.length - 1, (int) (event.getY() / getHeight() * items.length)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != current) {
                    current = index;
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(items[index]);
                    }
                    if (listener != null) listener.onIndexSelected(items[index], index);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                if (overlay != null) overlay.setVisibility(GONE);
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
