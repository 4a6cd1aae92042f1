/*
 * Draws a single bitmap inside a view sized to the editing area, keeping all placement in one
 * Matrix from bitmap pixels to view coordinates. setBitmap sets or keeps that matrix. onDraw maps
 * the four bitmap corners through it to draw the frame and handles, and onTouchEvent edits it by
 * post-translating, post-scaling or post-rotating. Because the view itself never moves, local
 * touch coordinates stay stable during a gesture. A press first checks the handles, then hit-tests
 * against the inverted matrix.
 */
package com.norretia.cutout.ui.bg.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Full-size overlay view that draws one photo through a matrix. The photo can be dragged, pinched,
 * scaled/rotated with the bottom-right handle, deleted with the top-left handle and raised with the
 * top-right handle. Touches outside the photo return false so siblings below get them.
 */
public class StickerView extends View {

    /**
     * onDeleteClick replaces the built-in removal when a listener is set. onEdit fires when a drag
     * starts on the photo, and onTop fires after the view has been brought to the front.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * DRAG follows one finger. ROTATE follows the bottom-right handle around the photo centre.
     * PINCH uses the first two pointers and can only begin from DRAG.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ROTATE = 2;
    private static final int MODE_PINCH = 3;

    /**
     * Size of the editing area passed in by the creator, used to fit and place the bitmap. The
     * one-argument setBitmap falls back to the bitmap size when either value is 0 or less.
     */
    private final int boxWidth;
    private final int boxHeight;
    private Bitmap mBitmap;
    /**
     * Maps bitmap pixel coordinates to view coordinates; every draw, hit test and gesture goes
     * through it.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * While true, the frame and handles are drawn and the handles react to touches. Dragging and
     * pinching work either way.
     */
    private boolean isInEdit = true;
    private OperationListener operationListener;
    private final float handleRadius;

    /**
     * Gesture state, set on ACTION_DOWN or ACTION_POINTER_DOWN and cleared on up, cancel or the
     * end of a pinch.
     */
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;
    private boolean moved;

    public StickerView(Context context, int width, int height) {
        super(context);
        boxWidth = width;
        boxHeight = height;
        handleRadius = ImageUtils.dpToPx(context, 12);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 1));
        handlePaint.setColor(0xFF3D7BFF);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
        iconPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * First call centres the bitmap in the box; later calls swap pixels and keep the transform
     * (scaled when the new bitmap has another size).
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Fit case: scale down to fit the box but never up, then centre. Example: a 1080 × 1920
        // box and a 2160 × 1440 bitmap give scale min(1, 0.5, 1.33) = 0.5. That makes a 1080 × 720
        // image, translated by (0, 600).
        if (mBitmap == null) {
            matrix.reset();
            int w = boxWidth > 0 ? boxWidth : bitmap.getWidth();
            int h = boxHeight > 0 ? boxHeight : bitmap.getHeight();
            float scale = Math.min(1f, Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight()));
            matrix.postScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        } else if (mBitmap.getWidth() != bitmap.getWidth() || mBitmap.getHeight() != bitmap.getHeight()) {
            // preScale acts in bitmap space, so the new bitmap covers the same area as the old
            // one. An old width of 1000 and a new width of 500 give a factor of 2, mapping the new
            // 500 pixels onto the old 1000-pixel footprint.
            matrix.preScale(mBitmap.getWidth() / (float) bitmap.getWidth(), mBitmap.getHeight() / (float) bitmap.getHeight());
        }
        mBitmap = bitmap;
        invalidate();
    }

    /**
     * Template placement: the bitmap is already at its target size, its top-left goes to
     * (xFrac * width, yFrac * height) of the box.
     */
    public void setBitmap(Bitmap bitmap, float xFrac, float yFrac, boolean isCut) {
        if (bitmap == null) {
            return;
        }
        mBitmap = bitmap;
        matrix.reset();
        // No scaling here, only a translation: xFrac 0.25 in a 1080 px box puts the left edge at
        // 270 px.
        matrix.postTranslate(xFrac * boxWidth, yFrac * boxHeight);
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    /**
     * Returns the corners mapped to view space as x/y pairs: top-left, top-right, bottom-left,
     * bottom-right, at indices 0–1, 2–3, 4–5 and 6–7. Needs a non-null bitmap.
     */
    private float[] corners() {
        float[] pts = {0, 0, mBitmap.getWidth(), 0, 0, mBitmap.getHeight(), mBitmap.getWidth(), mBitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    /**
     * Bitmap centre in view space. Rotate and scale steps use it as their pivot, which keeps it
     * fixed during those gestures.
     */
    private PointF center() {
        float[] c = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, bitmapPaint);
        if (!isInEdit) {
            return;
        }
        // The frame joins the mapped corners in ring order, 0 → 2 → 6 → 4, so it follows any
        // rotation.
        float[] p = corners();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        float r = handleRadius;
        float s = r / 2.5f;
        // delete: top-left (cross)
        canvas.drawCircle(p[0], p[1], r, handlePaint);
        canvas.drawLine(p[0] - s, p[1] - s, p[0] + s, p[1] + s, iconPaint);
        canvas.drawLine(p[0] - s, p[1] + s, p[0] + s, p[1] - s, iconPaint);
        // to top: top-right (arrow up)
        canvas.drawCircle(p[2], p[3], r, handlePaint);
        canvas.drawLine(p[2], p[3] - s, p[2], p[3] + s, iconPaint);
        canvas.drawLine(p[2] - s, p[3], p[2], p[3] - s, iconPaint);
        canvas.drawLine(p[2] + s, p[3], p[2], p[3] - s, iconPaint);
        // rotate / scale: bottom-right (circle)
        canvas.drawCircle(p[6], p[7], r, handlePaint);
        canvas.drawCircle(p[6], p[7], s, iconPaint);
    }

    /**
     * Handle hit radius is 1.5 × handleRadius; since handleRadius is 12 dp, that is about 18 dp
     * around each corner.
     */
    private boolean near(float x, float y, float px, float py) {
        return ImageUtils.distance(x, y, px, py) <= handleRadius * 1.5f;
    }

    /**
     * Hit test in bitmap space: the touch point is mapped back through the inverse matrix and
     * checked against the bitmap's own rectangle. This works for any rotation.
     */
    private boolean insideBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, counts as no hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()).contains(pt[0], pt[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap the view takes no touches, so events reach the views below.
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = corners();
                moved = false;
                // Handles are checked before the inside test because each handle circle reaches
                // outside the photo. Delete goes to the listener when one is set; otherwise the
                // view removes itself.
                if (isInEdit && near(x, y, p[0], p[1])) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    } else {
                        removeSelf();
                    }
                    return true;
                }
                if (isInEdit && near(x, y, p[2], p[3])) {
                    // bringToFront reorders this view inside its parent so it draws above its
                    // sibling stickers.
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    return true;
                }
                if (isInEdit && near(x, y, p[6], p[7])) {
                    PointF c = center();
                    mode = MODE_ROTATE;
                    lastDistance = ImageUtils.distance(c.x, c.y, x, y);
                    lastAngle = ImageUtils.angle(c.x, c.y, x, y);
                    return true;
                }
                // Returning false on a press outside the photo means this view gets no further
                // events of that gesture, so a sticker lower in the parent can take it.
                if (!insideBitmap(x, y)) {
                    return false;
                }
                mode = MODE_DRAG;
                lastX = x;
                lastY = y;
                if (operationListener != null) {
                    operationListener.onEdit(this);
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns a drag into a pinch. A second finger pressed during a
                // handle rotation is ignored.
                if (event.getPointerCount() >= 2 && mode == MODE_DRAG) {
                    mode = MODE_PINCH;
                    lastDistance = ImageUtils.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    lastAngle = ImageUtils.angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // Translation is post-applied, so it moves the photo in view space by the
                    // finger delta whatever the current rotation.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    moved = true;
                    invalidate();
                } else if (mode == MODE_ROTATE) {
                    PointF c = center();
                    float d = ImageUtils.distance(c.x, c.y, x, y);
                    float a = ImageUtils.angle(c.x, c.y, x, y);
                    if (lastDistance > 0 && d > 0) {
                        float scale = d / lastDistance;
                        matrix.postScale(scale, scale, c.x, c.y);
                    }
                    // Rotates by the change of finger angle around the centre. Crossing the ±180°
                    // seam of atan2 adds about 360°, which draws the same.
                    matrix.postRotate(a - lastAngle, c.x, c.y);
                    lastDistance = d;
                    lastAngle = a;
                    invalidate();
                } else if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
                    float x0 = event.getX(0);
                    float y0 = event.getY(0);
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    float d = ImageUtils.distance(x0, y0, x1, y1);
                    float a = ImageUtils.angle(x0, y0, x1, y1);
                    // Pinch pivots on the midpoint between the two fingers, so the photo turns and
                    // zooms around where the fingers are.
                    float cx = (x0 + x1) / 2f;
                    float cy = (y0 + y1) / 2f;
                    if (lastDistance > 0 && d > 0) {
                        float scale = d / lastDistance;
                        matrix.postScale(scale, scale, cx, cy);
                    }
                    matrix.postRotate(a - lastAngle, cx, cy);
                    lastDistance = d;
                    lastAngle = a;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch ends the gesture; the remaining finger does
                // nothing until a new press.
                if (mode == MODE_PINCH) {
                    mode = MODE_NONE;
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
     * Removes this view from its parent; used when no listener handles deletion.
     */
    public void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
