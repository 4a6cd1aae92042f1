/*
 * Draws a banner page indicator as a row of rounded dashes, fed by the banner through the
 * Indicator callbacks. initIndicatorCount sets the page count and resets the position, and the
 * scroll callbacks update currentPosition and offset. onDraw widens the current dash and the next
 * one in proportion to the offset, so the selected length slides between them during a swipe.
 * onMeasure sizes the view from the count, and the total width stays the same at every offset.
 */
package com.norretia.cutout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.to.aboomy.banner.Indicator;

/**
 * Banner indicator drawn as short rounded dashes centred at the bottom; the current page's dash is
 * longer and brighter. Hidden when there is only one page.
 */
public class DashPointView extends View implements Indicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Set by initIndicatorCount. With 1 or fewer pages the view is GONE and onDraw draws nothing.
     */
    private int pagerCount = 0;
    private int currentPosition = 0;
    /**
     * Fraction of the swipe from currentPosition toward the next page; 0 when settled.
     */
    private float offset = 0f;
    private final float dashWidth;
    private final float selectedWidth;
    private final float dashHeight;
    private final float spacing;
    private int normalColor = 0x66FFFFFF;
    private int selectedColor = 0xFFFFFFFF;

    public DashPointView(Context context) {
        this(context, null);
    }

    public DashPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels with the screen density.
        dashWidth = 8 * density;
        selectedWidth = 16 * density;
        dashHeight = 3 * density;
        spacing = 4 * density;
    }

    public DashPointView setColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
        return this;
    }

    public void initIndicatorCount(int pagerCount) {
        this.pagerCount = pagerCount;
        this.currentPosition = 0;
        this.offset = 0f;
        // Resets to the first page. Layout is requested because the measured width depends on the
        // count.
        setVisibility(pagerCount > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    public View getView() {
        return this;
    }

    public RelativeLayout.LayoutParams getParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The bottom margin is twice the dash height.
        params.bottomMargin = (int) (dashHeight * 2);
        return params;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        offset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        offset = 0f;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = Math.max(pagerCount, 0);
        // Width is one selected dash plus count - 1 normal dashes and count - 1 gaps. For 3 pages
        // at density 2 that is 32 + 2 * 16 + 2 * 8 = 80 pixels, plus padding.
        int width = count == 0 ? 0 : (int) (selectedWidth + (count - 1) * dashWidth + (count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) dashHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pagerCount <= 1) {
            return;
        }
        float x = getPaddingLeft();
        float top = getPaddingTop();
        // The modulo wraps the last page's neighbour around to the first page.
        int next = (currentPosition + 1) % pagerCount;
        for (int i = 0; i < pagerCount; i++) {
            float extra = selectedWidth - dashWidth;
            float w = dashWidth;
            if (i == currentPosition) {
                // The extra length is split between the current and next dashes, so their sum is
                // always one selected dash plus one normal dash. At offset 0.25 the current dash
                // is 14 dp and the next is 10 dp.
                w += extra * (1f - offset);
            } else if (i == next) {
                w += extra * offset;
            }
            // The colour flips from the current dash to the next one at the halfway point.
            paint.setColor(i == currentPosition && offset < 0.5f || i == next && offset >= 0.5f ? selectedColor : normalColor);
            rect.set(x, top, x + w, top + dashHeight);
            canvas.drawRoundRect(rect, dashHeight / 2f, dashHeight / 2f, paint);
            // Each dash is placed after the previous one's actual width, so neighbours shift as
            // widths change.
            x += w + spacing;
        }
    }
}
