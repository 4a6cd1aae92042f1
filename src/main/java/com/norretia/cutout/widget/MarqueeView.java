/*
 * Scrolls a horizontal strip of views endlessly across this frame by changing the strip's
 * translationX. Queued views go into one LinearLayout, which is measured at its full width and
 * pinned to the left edge. startScroll posts a runnable that calls step and posts itself again
 * every 16 ms while scrolling is true. stopScroll, or detaching from the window, ends the loop.
 * step moves the offset by a quarter of scrollSpeed each frame and wraps it once the strip has
 * fully left the view.
 */
package com.norretia.cutout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Endless horizontal marquee of queued views. Speed is in pixels per frame (about 16 ms).
 * Direction 1 scrolls right to left, 2 scrolls left to right.
 */
public class MarqueeView extends FrameLayout {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    private static final long FRAME_DELAY = 16;

    private LinearLayout container;
    private int scrollSpeed = 5;
    private int scrollDirection = DIRECTION_LEFT;
    /**
     * Current translationX of the strip in pixels. It is kept across stop and start, so scrolling
     * resumes where it stopped.
     */
    private float offset = 0;
    private boolean scrolling = false;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // A run that was already queued when stopScroll cleared the flag does no work and does
            // not post itself again.
            if (!scrolling) return;
            step();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClipChildren(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The strip may be wider than this view; measure it unconstrained in width.
        container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The strip keeps its own measured size, which may be wider than this view. Only its
        // translation moves it.
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
    }

    public void addViewInQueue(View view) {
        container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    public void startScroll() {
        // Without this check a second call would queue a second runnable, and each frame would
        // then step twice.
        if (scrolling) return;
        scrolling = true;
        post(scrollRunnable);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(scrollRunnable);
    }

    private void step() {
        int contentWidth = container.getWidth();
        int viewWidth = getWidth();
        // Before the first layout both widths are zero, so no step or wrap is done until sizes
        // exist.
        if (contentWidth <= 0 || viewWidth <= 0) return;
        // The strip enters from one edge and leaves by the other, then starts again.
        float speed = scrollSpeed / 4f;
        if (scrollDirection == DIRECTION_RIGHT) {
            offset += speed;
            if (offset > viewWidth) offset = -contentWidth;
        } else {
            offset -= speed;
            if (offset < -contentWidth) offset = viewWidth;
        }
        container.setTranslationX(offset);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }
}
