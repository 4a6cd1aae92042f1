/*
 * Decodes, resizes and trims Android bitmaps. File decoding goes through BitmapFactory.
 * getSampledBitmap uses a bounds-only pass plus calculateInSampleSize, so large files can be
 * decoded at a reduced power-of-two size. transImage and transImageH compute the missing side from
 * the aspect ratio and share one matrix scale. Failure paths mostly return null instead of
 * throwing.
 */
package com.norretia.cutout.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

/**
 * Bitmap helpers: decode, sample, scale, Base64 decode and trim transparent margins.
 */
public class ImageFactory {

    /** Decodes a file; null when it cannot be read. */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            // When a full decode runs out of memory, it retries through the sampled path with a
            // 1080 x 1920 target.
            return getSampledBitmap(path, 1080, 1920);
        }
    }

    /** Decodes a file sampled down (power of two) to about reqWidth x reqHeight; null on failure. */
    public static Bitmap getSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the dimensions into options; no pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // A file that is missing or not an image leaves the sizes at zero or below, which is
            // reported as null.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // The flag must be reset, otherwise the second decode would again return no bitmap.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // A non-positive target disables sampling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return 1;
        }
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles while both halved sides still reach the target, so the decoded image stays
            // at least as large as requested. Example: 4000 x 3000 with target 1000 x 1000 gives
            // halves 2000 and 1500. Factor 1 passes, so it becomes 2. Then 1500 / 2 = 750 is below
            // 1000, so 2 is returned and the bitmap decodes at 2000 x 1500.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** Scales to the given width, keeping the ratio. */
    public static Bitmap transImage(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0) {
            return bitmap;
        }
        // Multiplies in float before rounding and keeps at least 1 pixel: a 400 x 300 bitmap at
        // width 200 becomes 200 x 150.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return scale(bitmap, width, height);
    }

    /** Scales to the given height, keeping the ratio. */
    public static Bitmap transImageH(Bitmap bitmap, int height) {
        if (bitmap == null || height <= 0) {
            return bitmap;
        }
        // Same rule on the other axis: 400 x 300 at height 150 gives width 200.
        int width = Math.max(1, Math.round((float) bitmap.getWidth() * height / bitmap.getHeight()));
        return scale(bitmap, width, height);
    }

    private static Bitmap scale(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Scales with filtering on, for smoother results than nearest-pixel sampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Decodes a Base64 picture (a "data:...;base64," prefix is allowed); null on failure. */
    public static Bitmap base64ToPicture(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            String data = base64;
            // Everything up to and including the "base64," marker (7 characters) is dropped, so
            // data-URI prefixes are accepted. Text without the marker is decoded whole.
            int comma = data.indexOf("base64,");
            if (comma >= 0) {
                data = data.substring(comma + 7);
            }
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Trims fully transparent rows and columns from the edges; an all-clear bitmap is kept. */
    public static Bitmap cropTransparent(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Reads all pixels at once, so memory grows with w * h ints.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w;
        int top = h;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                // A pixel counts when its alpha, the top byte of the ARGB int, is not zero. The
                // loops grow the bounding box of all such pixels.
                if ((pixels[row + x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // right still at -1 means no visible pixel was found.
        if (right < 0) {
            return bitmap;
        }
        // Returns the same object when nothing would be trimmed, so callers can't rely on getting
        // a new bitmap.
        if (left == 0 && top == 0 && right == w - 1 && bottom == h - 1) {
            return bitmap;
        }
        // Example: in a 10 x 10 bitmap whose only visible pixels span x 2..5 and y 3..7, the
        // result is the 4 x 5 region starting at (2, 3).
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
