/*
 * Converts dp sizes to pixels and measures the distance and angle between points, for the sticker
 * views' handle sizes and gesture maths.
 */
package com.norretia.cutout.ui.bg.helper;

import android.content.Context;

/**
 * Small size helpers for the sticker views.
 */
public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 12 dp at density 2.625 is 31.5,
        // and adding 0.5 gives 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float angle(float cx, float cy, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }
}
