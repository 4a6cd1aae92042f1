package com.norretia.cutout.ui.ps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay above the picture. Mode 0 draws nothing, 1 the brush circle offset pixels above the
 * finger, 2 a target mark 66dp above the finger (magic wand), 3 the lasso line and the brush
 * circle. Points are in view pixels.
 */
public class BrushView extends View {
    public static final int MODE_NONE = 0;
    public static final int MODE_BRUSH = 1;
    public static final int MODE_TARGET = 2;
    public static final int MODE_LASSO = 3;

    public float offset = 250;
    public float centerx = -1;
    public float centery = -1;
    public float width = 35;
    public Path lessoLineDrawingPath = new Path();

    private int mode = MODE_NONE;
    private float targetOffset;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context) {
        super(context);
        init();
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrushView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        targetOffset = 66 * (int) Math.max(1, density);

        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3 * density);
        circlePaint.setColor(Color.RED);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(80, 255, 0, 0));

        fingerPaint.setStyle(Paint.Style.FILL);
        fingerPaint.setColor(Color.argb(160, 255, 0, 0));

        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setStrokeWidth(2 * density);
        lassoPaint.setColor(Color.RED);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Starts the lasso line at the point the stroke is drawn, offset pixels above the finger.
     */
    public void resetLessoLineDrawingPath(float x, float y) {
        lessoLineDrawingPath.reset();
        lessoLineDrawingPath.moveTo(x, y - offset);
    }

    public void addLineToLessoLineDrawingPath(float x, float y) {
        lessoLineDrawingPath.lineTo(x, y - offset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerx < 0 || centery < 0) {
            if (mode == MODE_LASSO) canvas.drawPath(lessoLineDrawingPath, lassoPaint);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        switch (mode) {
            case MODE_BRUSH:
                drawBrush(canvas, density);
                break;
            case MODE_TARGET:
                float ty = centery - targetOffset;
                float r = 15 * density;
                canvas.drawCircle(centerx, ty, r, circlePaint);
                canvas.drawLine(centerx - 2 * r, ty, centerx + 2 * r, ty, circlePaint);
                canvas.drawLine(centerx, ty - 2 * r, centerx, ty + 2 * r, circlePaint);
                canvas.drawCircle(centerx, centery, 6 * density, fingerPaint);
                break;
            case MODE_LASSO:
                canvas.drawPath(lessoLineDrawingPath, lassoPaint);
                drawBrush(canvas, density);
                break;
            default:
                break;
        }
    }

    private void drawBrush(Canvas canvas, float density) {
        float y = centery - offset;
        canvas.drawCircle(centerx, y, width, fillPaint);
        canvas.drawCircle(centerx, y, width, circlePaint);
        canvas.drawLine(centerx, centery, centerx, y + width, lassoPaint);
        canvas.drawCircle(centerx, centery, 6 * density, fingerPaint);
    }
}
