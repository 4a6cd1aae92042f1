/*
 * Draws one multi-line text around a movable centre, scaled and rotated about that centre, with an
 * optional outline box and two round handles. measureText rebuilds the untransformed box textRect
 * from the text, the paint and the centre. onDraw, handlePoints and insideText all apply the same
 * scale-then-rotate transform to that box, so the hit tests in onTouchEvent match what is drawn. A
 * touch that lands on neither handle nor the text returns false, and so do all touches while the
 * text is empty.
 */
package com.norretia.cutout.ui.bg.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.norretia.cutout.ui.bg.helper.ImageUtils;

/**
 * Full-size layer that draws one (multi-line) text on the canvas. The text is dragged with one
 * finger; the bottom-right handle of the help box scales and rotates it, the top-left handle clears
 * it. Touches outside the text fall through while it is empty or not hit.
 */
public class TextStickerView extends View {

    /**
     * These gesture states are set on ACTION_DOWN and decide what ACTION_MOVE changes; ACTION_UP
     * and ACTION_CANCEL set the state back to MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ROTATE = 2;

    private String mText = "";
    private EditText mEditText;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showHelpBox = true;
    /**
     * A negative centre means the text has not been placed yet; onSizeChanged and onDraw replace
     * it with the middle of the view.
     */
    private float centerX = -1;
    private float centerY = -1;
    /**
     * The rotate-handle gesture keeps the scale between 0.2 and 10.
     */
    private float scale = 1f;
    /**
     * The angle is passed to Canvas.rotate and Matrix.postRotate, so it is in degrees, turning
     * clockwise about the centre.
     */
    private float rotate = 0f;
    private final float handleRadius;
    private final float padding;
    /**
     * The text box in view coordinates before scale and rotation, with the padding included on all
     * four sides.
     */
    private final RectF textRect = new RectF();

    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(28 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        handlePaint.setColor(0xFF3D7BFF);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(2 * density);
        handleRadius = 12 * density;
        padding = 10 * density;
    }

    public void setEditText(EditText editText) {
        this.mEditText = editText;
    }

    public void setText(String text) {
        // A null text is stored as an empty string, which hides the text and makes it ignore
        // touches.
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setShowHelpBox(boolean showHelpBox) {
        this.showHelpBox = showHelpBox;
        invalidate();
    }

    /**
     * Clearing the text also empties the linked EditText if one is set. The centre is moved back
     * to the middle of the view and the scale and rotation are reset.
     */
    public void resetView() {
        mText = "";
        scale = 1f;
        rotate = 0f;
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        if (mEditText != null) {
            mEditText.setText("");
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On a resize, a position that is still inside the new size is kept. The text is only
        // recentred if it was never placed or would now be off the view.
        if (centerX < 0 || centerY < 0 || centerX > w || centerY > h) {
            centerX = w / 2f;
            centerY = h / 2f;
        }
    }

    private void measureText() {
        // The limit -1 keeps trailing empty strings, so "ab\n" gives two lines and the box grows
        // to include the empty last line.
        String[] lines = mText.split("\n", -1);
        float maxW = 0;
        for (String line : lines) {
            maxW = Math.max(maxW, textPaint.measureText(line));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineH = fm.descent - fm.ascent;
        float totalH = lineH * lines.length;
        textRect.set(centerX - maxW / 2f - padding, centerY - totalH / 2f - padding,
                centerX + maxW / 2f + padding, centerY + totalH / 2f + padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        if (centerX < 0) {
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
        }
        measureText();
        canvas.save();
        // The canvas is rotated and then scaled, so each point is scaled first and rotated second,
        // which is the same order handlePoints builds into its matrix.
        canvas.rotate(rotate, centerX, centerY);
        canvas.scale(scale, scale, centerX, centerY);
        String[] lines = mText.split("\n", -1);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineH = fm.descent - fm.ascent;
        // textRect.top + padding is the top of the first line. The ascent is negative, so
        // subtracting it moves down to the first baseline.
        float y = textRect.top + padding - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, centerX, y, textPaint);
            y += lineH;
        }
        if (showHelpBox) {
            // The canvas is scaled here, so the stroke is divided by the scale to keep the outline
            // one density-independent pixel wide on screen.
            boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density / scale);
            canvas.drawRect(textRect, boxPaint);
        }
        canvas.restore();
        // The handles are drawn after restore, in screen coordinates, so they keep the same size
        // at every scale. Only their positions follow the transformed corners.
        if (showHelpBox) {
            float[] pts = handlePoints();
            // The delete handle gets an X whose arms reach s from its centre; the rotate handle
            // gets a small ring of radius s.
            float s = handleRadius / 2.5f;
            canvas.drawCircle(pts[0], pts[1], handleRadius, handlePaint);
            canvas.drawLine(pts[0] - s, pts[1] - s, pts[0] + s, pts[1] + s, iconPaint);
            canvas.drawLine(pts[0] - s, pts[1] + s, pts[0] + s, pts[1] - s, iconPaint);
            canvas.drawCircle(pts[2], pts[3], handleRadius, handlePaint);
            canvas.drawCircle(pts[2], pts[3], s, iconPaint);
        }
    }

    /**
     * Screen positions of the delete (top-left) and rotate (bottom-right) handles.
     */
    private float[] handlePoints() {
        // These are the top-left and bottom-right corners of the box, moved by the same
        // scale-then-rotate transform that the canvas uses.
        float[] pts = {textRect.left, textRect.top, textRect.right, textRect.bottom};
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.postScale(scale, scale, centerX, centerY);
        m.postRotate(rotate, centerX, centerY);
        m.mapPoints(pts);
        return pts;
    }

    /**
     * Undoes the transform in reverse order, rotation first and then scale, so the touch can be
     * tested against the untransformed box. With scale 2, no rotation and the centre at (200,
     * 300), a touch at (380, 300) maps to (290, 300).
     */
    private boolean insideText(float x, float y) {
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.postRotate(-rotate, centerX, centerY);
        m.postScale(1f / scale, 1f / scale, centerX, centerY);
        float[] pt = {x, y};
        m.mapPoints(pt);
        return textRect.contains(pt[0], pt[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (TextUtils.isEmpty(mText)) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The box is rebuilt first because the text, the paint or the centre may have
                // changed since the last draw.
                measureText();
                float[] pts = handlePoints();
                // Each handle can be hit within 1.5 times its drawn radius. The delete handle is
                // tested first, so it wins where the two areas overlap. Both handles are ignored
                // while the help box is hidden.
                if (showHelpBox && ImageUtils.distance(x, y, pts[0], pts[1]) <= handleRadius * 1.5f) {
                    resetView();
                    return true;
                }
                if (showHelpBox && ImageUtils.distance(x, y, pts[2], pts[3]) <= handleRadius * 1.5f) {
                    mode = MODE_ROTATE;
                    // The distance and the angle from the centre are saved so that each move can
                    // scale and rotate by its change from the last event.
                    lastDistance = ImageUtils.distance(centerX, centerY, x, y);
                    lastAngle = ImageUtils.angle(centerX, centerY, x, y);
                    return true;
                }
                if (!insideText(x, y)) {
                    // Returning false on the down event means this view gets none of the rest of
                    // the gesture, so the touch goes to views underneath.
                    return false;
                }
                mode = MODE_MOVE;
                lastX = x;
                lastY = y;
                // Touching the text shows the help box again if it was hidden.
                showHelpBox = true;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_ROTATE) {
                    float d = ImageUtils.distance(centerX, centerY, x, y);
                    float a = ImageUtils.angle(centerX, centerY, x, y);
                    // The scale changes by the ratio of the new distance to the old one. For
                    // example, scale 1 with the finger moving from 100 to 150 pixels away gives
                    // 1.5. The guard skips the step when either distance is zero.
                    if (lastDistance > 0 && d > 0) {
                        scale = Math.max(0.2f, Math.min(10f, scale * d / lastDistance));
                    }
                    // The rotation grows by the change in angle since the last move event.
                    rotate += a - lastAngle;
                    lastDistance = d;
                    lastAngle = a;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Returns the box before scale and rotation, rounded outward to whole pixels.
     */
    public Rect getTextBounds() {
        measureText();
        Rect r = new Rect();
        textRect.roundOut(r);
        return r;
    }
}
