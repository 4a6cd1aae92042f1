// Small stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), written from its callers.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap with a fixed crop frame: the largest frame of the chosen ratio centred on the
 * image, or the whole image when no ratio is set. getCroppedImage returns the pixels inside it.
 */
public class CropImageView extends ImageView {

    public enum Guidelines {ON, OFF, ON_TOUCH}

    public enum CropShape {RECTANGLE, OVAL}

    private Bitmap bitmap;
    private int ratioX;
    private int ratioY;
    private boolean fixRatio;
    private final Rect cropRect = new Rect();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private CropShape cropShape = CropShape.RECTANGLE;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ImageView.ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        shadePaint.setColor(0x88000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        updateCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // Non-positive values clear the ratio in this stub, whereas the library's overlay throws
        // IllegalArgumentException for a ratio value of zero or less.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            clearAspectRatio();
            return;
        }
        ratioX = aspectRatioX;
        ratioY = aspectRatioY;
        fixRatio = true;
        updateCropRect();
    }

    public void clearAspectRatio() {
        fixRatio = false;
        ratioX = 0;
        ratioY = 0;
        updateCropRect();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        fixRatio = fixAspectRatio && ratioX > 0 && ratioY > 0;
        updateCropRect();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    /** The crop frame in bitmap pixels. */
    public Rect getCropRect() {
        return bitmap == null ? null : new Rect(cropRect);
    }

    /** The pixels inside the crop frame, or null when no bitmap is set. */
    public Bitmap getCroppedImage() {
        Bitmap bm = bitmap;
        if (bm == null || cropRect.width() <= 0 || cropRect.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bm, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    private void updateCropRect() {
        Bitmap bm = bitmap;
        if (bm == null) {
            cropRect.setEmpty();
            invalidate();
            return;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();
        if (!fixRatio) {
            // In this stub, the frame without a ratio is the whole bitmap and cannot be moved; the
            // library starts with a window inset by a padding ratio and lets the user drag and
            // resize it.
            cropRect.set(0, 0, w, h);
        } else {
            int cw = w;
            int ch = (int) ((long) w * ratioY / ratioX);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * ratioX / ratioY);
            }
            cw = Math.max(1, Math.min(cw, w));
            ch = Math.max(1, Math.min(ch, h));
            int left = (w - cw) / 2;
            int top = (h - ch) / 2;
            cropRect.set(left, top, left + cw, top + ch);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        // map the frame from bitmap pixels to view coordinates
        RectF r = new RectF(cropRect);
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(r);
        RectF img = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(img);
        canvas.drawRect(img.left, img.top, img.right, r.top, shadePaint);
        canvas.drawRect(img.left, r.bottom, img.right, img.bottom, shadePaint);
        canvas.drawRect(img.left, r.top, r.left, r.bottom, shadePaint);
        canvas.drawRect(r.right, r.top, img.right, r.bottom, shadePaint);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(r, borderPaint);
        } else {
            canvas.drawRect(r, borderPaint);
        }
        // The frame is never touched here, so ON_TOUCH never shows guidelines in this stub; in the
        // library, ON_TOUCH shows them while the user drags the window.
        if (guidelines == Guidelines.ON) {
            float dx = r.width() / 3f;
            float dy = r.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(r.left + dx * i, r.top, r.left + dx * i, r.bottom, borderPaint);
                canvas.drawLine(r.left, r.top + dy * i, r.right, r.top + dy * i, borderPaint);
            }
        }
    }
}
