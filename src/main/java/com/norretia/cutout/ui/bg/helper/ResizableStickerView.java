/*
 * Shows one image sticker as a view whose bounds are the picture plus a margin of pad pixels on
 * each side, so the corner handles fit inside. setComponentInfo turns the info's picture position
 * and size into a view position and layout size. Touches then move, resize or rotate the view
 * itself. On release, saveInfo writes the reverse conversion back into the same ComponentInfo.
 * Touch handling after the first press works in screen coordinates because the view moves under
 * the finger.
 */
package com.norretia.cutout.ui.bg.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image sticker placed by a ComponentInfo. Its own size is the picture plus a margin for the
 * handles: top-left deletes (removes the view from its parent), bottom-right resizes and rotates
 * around the centre, dragging elsewhere moves it. When the info carries no bitmap, RES_ID (URL or
 * file path) is loaded with Glide.
 */
public class ResizableStickerView extends View {

    /**
     * Callbacks for the host. onTouchDown fires on every press that is not a delete. onEdit fires
     * during moves with "gone" and on release with "view". onTouchUp fires on release or cancel,
     * and onDelete fires after removal.
     */
    public interface TouchEventListener {
        void onEdit(View view, String state);

        void onTouchDown(View view);

        void onTouchUp(View view);

        void onDelete();
    }

    /**
     * The gesture is chosen on ACTION_DOWN and kept until up or cancel. MOVE drags the view;
     * RESIZE lets the bottom-right handle scale and rotate it.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;

    private ComponentInfo componentInfo;
    private Bitmap mBitmap;
    private boolean borderVisible = true;
    private TouchEventListener listener;
    /**
     * Margin in pixels around the picture on every side. It is also the handle radius, and the
     * same amount is added or removed in every conversion between view and ComponentInfo geometry.
     */
    private final int pad;
    /**
     * Smallest allowed picture side in pixels; resize steps that would go below it are dropped.
     */
    private final int minSize;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mode = MODE_NONE;
    /**
     * Last finger position in screen coordinates, used as the reference for the next drag delta.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Finger distance and angle from the view centre at the previous resize event. Each move uses
     * the ratio and the difference to these values, then replaces them.
     */
    private float lastDistance;
    private float lastAngle;

    public ResizableStickerView(Context context) {
        super(context);
        pad = ImageUtils.dpToPx(context, 12);
        minSize = ImageUtils.dpToPx(context, 30);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 1));
        handlePaint.setColor(0xFF3D7BFF);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public ComponentInfo getComponentInfo() {
        return componentInfo;
    }

    public void setComponentInfo(ComponentInfo info) {
        this.componentInfo = info;
        // Layout size is the picture size plus two margins, with at least 1 px of picture. For
        // example, WIDTH 200 with pad 24 gives 248.
        int w = Math.max(1, info.getWIDTH()) + pad * 2;
        int h = Math.max(1, info.getHEIGHT()) + pad * 2;
        setLayoutParams(new ViewGroup.LayoutParams(w, h));
        // The info holds the picture's top-left, so the view starts one margin further up and to
        // the left.
        setX(info.getPOS_X() - pad);
        setY(info.getPOS_Y() - pad);
        setRotation(info.getROTATION());
        // A bitmap already in the info wins over RES_ID. With neither, the view stays empty but
        // keeps its frame.
        if (info.getBITMAP() != null) {
            mBitmap = info.getBITMAP();
            invalidate();
        } else if (!TextUtils.isEmpty(info.getRES_ID())) {
            loadImage(info.getRES_ID());
        }
    }

    private void loadImage(String path) {
        try {
            Glide.with(getContext()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mBitmap = resource;
                    // Caching the loaded bitmap in the info lets a later setComponentInfo with the
                    // same info use it without loading again.
                    if (componentInfo != null) {
                        componentInfo.setBITMAP(resource);
                    }
                    invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBorderVisibility(boolean visible) {
        this.borderVisible = visible;
        invalidate();
    }

    public boolean isBorderVisible() {
        return borderVisible;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The picture area is the view minus the margin, so the bitmap is stretched to fill it
        // whatever its own aspect ratio.
        RectF rect = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, null, rect, bitmapPaint);
        }
        if (!borderVisible) {
            return;
        }
        canvas.drawRect(rect, borderPaint);
        // Handles are circles of radius pad centred on the picture corners, so half of each lies
        // in the margin and stays inside the view.
        float r = pad;
        float s = r / 2.5f;
        canvas.drawCircle(rect.left, rect.top, r, handlePaint);
        canvas.drawLine(rect.left - s, rect.top - s, rect.left + s, rect.top + s, iconPaint);
        canvas.drawLine(rect.left - s, rect.top + s, rect.left + s, rect.top - s, iconPaint);
        canvas.drawCircle(rect.right, rect.bottom, r, handlePaint);
        canvas.drawCircle(rect.right, rect.bottom, s, iconPaint);
    }

    /**
     * Measured size comes straight from the layout params set by setComponentInfo and resize; the
     * parent's measure specs are ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // its own size, which a RelativeLayout parent would otherwise cut to the parent's
        setMeasuredDimension(getLayoutParams().width, getLayoutParams().height);
    }

    /**
     * Returns the view centre in screen coordinates: the parent's screen origin, plus the view's
     * translated position, plus half its size. Rotation turns the view about its centre, so the
     * result does not depend on it. With no parent, the origin is taken as (0, 0).
     */
    private float[] centerRaw() {
        int[] loc = new int[2];
        View parent = (View) getParent();
        if (parent != null) {
            parent.getLocationOnScreen(loc);
        }
        return new float[]{loc[0] + getX() + getWidth() / 2f, loc[1] + getY() + getHeight() / 2f};
    }

    /**
     * Handle hit test with a radius of 1.6 margins, a little larger than the drawn circle. With
     * pad 24 px, a press up to 38.4 px away counts.
     */
    private boolean near(float x, float y, float px, float py) {
        return ImageUtils.distance(x, y, px, py) <= pad * 1.6f;
    }

    /**
     * Local x and y are used only for the handle hits at ACTION_DOWN. Everything after that uses
     * raw screen coordinates, because the view itself moves and rotates under the finger and its
     * local coordinates would shift with it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is tested first and only while the border is shown. It removes the view
                // at once and skips onTouchDown.
                if (borderVisible && near(x, y, pad, pad)) {
                    deleteSelf();
                    return true;
                }
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                // The resize corner is hit-tested whether or not the border is shown. The starting
                // distance and angle are taken from the centre so the first MOVE has a reference.
                if (near(x, y, getWidth() - pad, getHeight() - pad)) {
                    mode = MODE_RESIZE;
                    float[] c = centerRaw();
                    lastDistance = ImageUtils.distance(c[0], c[1], rawX, rawY);
                    lastAngle = ImageUtils.angle(c[0], c[1], rawX, rawY);
                } else {
                    mode = MODE_MOVE;
                }
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    // Position moves by the raw finger delta. Raw positions are then stored again
                    // so each event adds only its own step.
                    setX(getX() + rawX - lastRawX);
                    setY(getY() + rawY - lastRawY);
                    lastRawX = rawX;
                    lastRawY = rawY;
                } else if (mode == MODE_RESIZE) {
                    float[] c = centerRaw();
                    float d = ImageUtils.distance(c[0], c[1], rawX, rawY);
                    float a = ImageUtils.angle(c[0], c[1], rawX, rawY);
                    // Scale is the ratio of the new centre distance to the old one; for example,
                    // 110 over 100 grows the picture by 10%. A zero distance is skipped to avoid
                    // dividing by zero.
                    if (lastDistance > 0 && d > 0) {
                        resize(d / lastDistance);
                    }
                    // Rotation follows the change of the finger's angle around the centre. A jump
                    // across the ±180° seam of atan2 adds about 360°, which looks the same.
                    setRotation(getRotation() + a - lastAngle);
                    lastDistance = d;
                    lastAngle = a;
                }
                if (listener != null) {
                    listener.onEdit(this, "gone");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The gesture ends here, and the new geometry is written to the info before the
                // listener hears of it.
                mode = MODE_NONE;
                saveInfo();
                if (listener != null) {
                    listener.onTouchUp(this);
                    listener.onEdit(this, "view");
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Scales the picture part, not the margin, then re-centres. Example: a 248 × 148 view with pad
     * 24 is 200 × 100 inside. Scale 1.1 gives 220 × 110 inside and a view of 268 × 158.
     */
    private void resize(float scale) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        // Before the first layout pass getWidth is 0, so the layout params are used instead.
        int oldW = getWidth() > 0 ? getWidth() : lp.width;
        int oldH = getHeight() > 0 ? getHeight() : lp.height;
        int innerW = oldW - pad * 2;
        int innerH = oldH - pad * 2;
        int newInnerW = Math.round(innerW * scale);
        int newInnerH = Math.round(innerH * scale);
        // A step that would shrink either side below minSize is dropped whole, so the aspect stays
        // unchanged. The caller still takes the new distance as its reference, so the finger must
        // move outward again to grow the picture.
        if (Math.min(newInnerW, newInnerH) < minSize) {
            return;
        }
        // Continuing the example, the view grows by 20 × 10, so X moves left by 10 and Y up by 5
        // to keep the centre in place.
        lp.width = newInnerW + pad * 2;
        lp.height = newInnerH + pad * 2;
        // Keep the centre where it was.
        setX(getX() - (lp.width - oldW) / 2f);
        setY(getY() - (lp.height - oldH) / 2f);
        setLayoutParams(lp);
    }

    /**
     * Inverse of setComponentInfo. The view position plus one margin gives the picture's position,
     * and the layout size minus two margins gives its size. Rotation is copied as is.
     */
    private void saveInfo() {
        if (componentInfo == null) {
            return;
        }
        componentInfo.setPOS_X(getX() + pad);
        componentInfo.setPOS_Y(getY() + pad);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            componentInfo.setWIDTH(lp.width - pad * 2);
            componentInfo.setHEIGHT(lp.height - pad * 2);
        }
        componentInfo.setROTATION(getRotation());
    }

    /**
     * Removes the sticker from its parent, then tells the listener.
     */
    public void deleteSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDelete();
        }
    }
}
