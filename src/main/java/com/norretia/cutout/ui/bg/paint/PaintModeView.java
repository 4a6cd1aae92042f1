/*
 * Draws a round brush preview centred in the view: a dot in the stroke colour inside a thin white
 * ring, or only a white ring of the dot's size while eraser mode is on. Each setter stores its
 * value and calls invalidate, so the next onDraw uses it.
 */
package com.norretia.cutout.ui.bg.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Preview of the current brush: a dot of the stroke width in the stroke colour (outlined when the
 * eraser is on).
 */
public class PaintModeView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStokeColor = Color.RED;
    /**
     * A negative width means none has been set yet, and onDraw then uses half of the largest
     * radius that fits.
     */
    private float mStokeWidth = -1;
    private boolean eraser = false;

    public PaintModeView(Context context) {
        this(context, null);
    }

    public PaintModeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.WHITE);
        // The ring is one density-independent pixel wide on every screen.
        mRingPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setPaintStrokeColor(int color) {
        this.mStokeColor = color;
        invalidate();
    }

    public void setPaintStrokeWidth(float width) {
        this.mStokeWidth = width;
        invalidate();
    }

    public int getStokenColor() {
        return mStokeColor;
    }

    /**
     * Reading an unset width stores the measured height in the field, so later draws use that
     * value instead of the default dot size.
     */
    public float getStokenWidth() {
        if (mStokeWidth < 0) {
            mStokeWidth = getMeasuredHeight();
        }
        return mStokeWidth;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        // The radius is half the stroke width, kept between 1 and the largest radius that fits. In
        // a 40 by 40 view max is 20, so width 30 gives 15, width 100 gives 20, width 1 gives 1,
        // and an unset width gives 10.
        float r = mStokeWidth < 0 ? max / 2f : Math.max(1f, Math.min(max, mStokeWidth / 2f));
        if (eraser) {
            canvas.drawCircle(cx, cy, r, mRingPaint);
        } else {
            mPaint.setColor(mStokeColor);
            canvas.drawCircle(cx, cy, r, mPaint);
            // The outer ring is pulled in by its stroke width so that the stroke, which is centred
            // on the radius, stays inside the view.
            canvas.drawCircle(cx, cy, max - mRingPaint.getStrokeWidth(), mRingPaint);
        }
    }
}
