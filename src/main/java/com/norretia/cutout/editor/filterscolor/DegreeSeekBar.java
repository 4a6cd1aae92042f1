/*
 * A custom View that draws a ruler of ticks scrolling under a fixed centre mark and turns
 * horizontal drags into whole-unit changes of currentDegree, clamped to [minDegree, maxDegree].
 * onTouchEvent converts pixel movement into units via pixelsPerDegree, calls setCurrentDegrees,
 * and reports the start, each actual change and the end to the listener. onDraw places every tick
 * relative to currentDegree. Programmatic calls to setCurrentDegrees redraw the view but do not
 * notify the listener.
 */
package com.norretia.cutout.editor.filterscolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler seek bar with zero in the middle. Dragging moves the ruler; the value under the
 * centre mark runs from the minimum (default -100) to the maximum (default 100).
 */
public class DegreeSeekBar extends View {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minDegree = -100;
    private int maxDegree = 100;
    private int currentDegree = 0;
    /**
     * Set to 3 dp per unit in init. It drives both the tick spacing and the drag sensitivity.
     */
    private float pixelsPerDegree;
    private float lastX;
    /**
     * Fractional units of drag not yet applied, carried between move events so that slow drags
     * still add up.
     */
    private float dragRest = 0;
    private ScrollingListener scrollingListener;

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    public DegreeSeekBar(Context context) {
        super(context);
        init();
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DegreeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        pixelsPerDegree = 3 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    public void setDegreeRange(int min, int max) {
        // A reversed range is ignored and the old range kept; a valid range re-clamps the current
        // value.
        if (min > max) return;
        minDegree = min;
        maxDegree = max;
        setCurrentDegrees(currentDegree);
    }

    public void setCurrentDegrees(int degrees) {
        // Clamps into range; for example, 150 with the default range becomes 100.
        currentDegree = Math.max(minDegree, Math.min(maxDegree, degrees));
        invalidate();
    }

    public int getCurrentDegrees() {
        return currentDegree;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for 48 dp but yields to an exact or smaller at-most spec; the width
        // follows the parent's spec.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float h = getHeight();
        float density = getResources().getDisplayMetrics().density;
        for (int d = minDegree; d <= maxDegree; d++) {
            // Only multiples of 5 get a tick, multiples of 25 get a long one, and 0 is drawn in
            // yellow.
            if (d % 5 != 0) continue;
            // For example, with width 300 px and density 2 (6 px per unit) at current 10, tick 0
            // sits at 150 + (0 - 10) * 6 = 90.
            float x = centerX + (d - currentDegree) * pixelsPerDegree;
            if (x < 0 || x > getWidth()) continue;
            float len = d % 25 == 0 ? 14 * density : 7 * density;
            tickPaint.setColor(d == 0 ? Color.YELLOW : Color.GRAY);
            canvas.drawLine(x, h - len - 4 * density, x, h - 4 * density, tickPaint);
        }
        canvas.drawLine(centerX, h * 0.35f, centerX, h - 2 * density, centerPaint);
        canvas.drawText(String.valueOf(currentDegree), centerX, h * 0.3f, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRest = 0;
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (scrollingListener != null) scrollingListener.onScrollStart();
                // Returning true claims the gesture, so the move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the ruler left raises the value, as with a physical dial.
                dragRest += (lastX - event.getX()) / pixelsPerDegree;
                lastX = event.getX();
                // The cast truncates toward zero. At 6 px per unit, a 10 px leftward move gives
                // 1.67, applying 1 and keeping 0.67; a value of -1.5 applies -1 and keeps -0.5.
                int step = (int) dragRest;
                if (step != 0) {
                    dragRest -= step;
                    int old = currentDegree;
                    setCurrentDegrees(currentDegree + step);
                    // At a range end the clamp leaves the value unchanged, so no onScroll fires
                    // even though dragRest was still consumed.
                    if (old != currentDegree && scrollingListener != null) {
                        scrollingListener.onScroll(currentDegree);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) scrollingListener.onScrollEnd();
                return true;
            default:
                return true;
        }
    }
}
