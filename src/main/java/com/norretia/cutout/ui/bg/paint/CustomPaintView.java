/*
 * Keeps the drawing in an off-screen ARGB bitmap the size of the view and paints that bitmap on
 * each draw. Touch events add stroke pieces to the bitmap at once, using either the coloured pen
 * or a clearing eraser. Only the pixels are kept, not the strokes that made them.
 */
package com.norretia.cutout.ui.bg.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Free-hand drawing layer. Strokes are painted into a bitmap of the view's size; the eraser clears
 * pixels. Touches are only taken while painting is enabled (PaintFragment shown), otherwise they
 * fall through to the views below.
 */
public class CustomPaintView extends View {

    private Bitmap mPaintBit;
    private Canvas mPaintCanvas;
    /**
     * Pen: round joins and caps, red and 6 dp wide until set otherwise.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The eraser uses CLEAR, so its strokes set bitmap pixels to fully transparent rather than
     * painting a colour. It is 20 dp wide by default and only changed by setEraserStrokeWidth.
     */
    private final Paint mEraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float lastX;
    private float lastY;
    private boolean eraser = false;
    private boolean paintEnabled = false;

    public CustomPaintView(Context context) {
        this(context, null);
    }

    public CustomPaintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPaintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6 * density);
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeCap(Paint.Cap.ROUND);
        mEraserPaint.setStrokeWidth(20 * density);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the current bitmap, since a bitmap of zero width or height cannot be
        // created.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The old drawing is copied at the top-left into the new bitmap, so strokes survive a
        // resize. Parts beyond a smaller size are cut off.
        Bitmap old = mPaintBit;
        mPaintBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mPaintCanvas = new Canvas(mPaintBit);
        if (old != null) {
            mPaintCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public int getColor() {
        return mPaint.getColor();
    }

    public void setWidth(float width) {
        mPaint.setStrokeWidth(width);
    }

    public float getWidthValue() {
        return mPaint.getStrokeWidth();
    }

    /**
     * Same as setWidth, and sets only the pen; the eraser width is separate.
     */
    public void setStrokeWidth(float width) {
        setWidth(width);
    }

    public void setEraserStrokeWidth(float width) {
        mEraserPaint.setStrokeWidth(width);
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setPaintEnabled(boolean enabled) {
        this.paintEnabled = enabled;
    }

    /**
     * Returns the live drawing bitmap, which later strokes keep changing.
     */
    public Bitmap getPaintBit() {
        return mPaintBit;
    }

    /**
     * Clears every stroke.
     */
    public void reset() {
        mPath.reset();
        if (mPaintBit != null) {
            mPaintBit.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaintBit != null) {
            canvas.drawBitmap(mPaintBit, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When painting is off, or before the first size change has created a bitmap, the touch is
        // refused so it reaches the views underneath.
        if (!paintEnabled || mPaintCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        Paint paint = eraser ? mEraserPaint : mPaint;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                // Draws a dot so a tap without movement still leaves a mark; with the round cap it
                // is a circle of the stroke width.
                mPaintCanvas.drawPoint(x, y, paint);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Smooths by drawing a quadratic curve to the midpoint of the last and current
                // points, with the last point as control. Example: last (0, 0) and now (10, 4)
                // give a curve ending at (5, 2), and the next piece starts there. The path is
                // reset after each piece so only the new piece is drawn.
                mPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                mPaintCanvas.drawPath(mPath, paint);
                mPath.reset();
                mPath.moveTo((x + lastX) / 2f, (y + lastY) / 2f);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finishes with a straight line from the last midpoint to the point where the
                // finger lifted.
                mPath.lineTo(x, y);
                mPaintCanvas.drawPath(mPath, paint);
                mPath.reset();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
