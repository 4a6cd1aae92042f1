// Small stand-in for the PhotoView library (com.github.chrisbanes.photoview), written from its callers.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** An ImageView that fits its picture; no pinch zoom. Taps on the picture reach OnPhotoTapListener. */
public class PhotoView extends ImageView {

    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on any ACTION_UP inside the picture, so drags and long presses count; the library
        // reports only confirmed single taps through a gesture detector.
        if (photoTapListener != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && getDrawable() != null) {
            RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            Matrix m = new Matrix(getImageMatrix());
            m.postTranslate(getPaddingLeft(), getPaddingTop());
            m.mapRect(r);
            if (r.width() > 0 && r.height() > 0 && r.contains(event.getX(), event.getY())) {
                photoTapListener.onPhotoTap(this, (event.getX() - r.left) / r.width(),
                        (event.getY() - r.top) / r.height());
            }
        }
        return super.onTouchEvent(event);
    }
}
