/*
 * Shrinks an image file and writes the result to a new file in the cache directory. compressImg
 * reads the bounds, decodes with a power-of-two sample and scales to fit the box. It then
 * compresses in memory in a loop until the byte limit is met, and writes to disk once.
 * compressImgLuban runs it on a new thread and hands the path or an error to the listener on the
 * main thread.
 */
package com.norretia.cutout.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression with Bitmap.compress into a new file under the cache dir.
 * PNG sources stay PNG (alpha kept), anything else becomes JPEG.
 */
public class ImgCompressUtil {

    /**
     * Callbacks for compressImgLuban; both run on the main thread.
     */
    public interface CompressListener {
        void finish(String compressPath);

        void error(String msg);
    }

    /**
     * Scales the picture to fit maxWidth x maxHeight and lowers JPEG quality until it is at most
     * maxKB (PNG is scaled down instead). Blocking; returns the new path, or "" on failure.
     */
    public static String compressImg(Context context, String path, int maxWidth, int maxHeight, int maxKB) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return "";
            }
            // A null or any other MIME type counts as non-PNG and is written as JPEG.
            boolean png = "image/png".equals(bounds.outMimeType);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Sampling is by powers of two and stays at or above the box, so fit below does the
            // exact final scaling.
            options.inSampleSize = ImageFactory.calculateInSampleSize(bounds, maxWidth, maxHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return "";
            }
            bitmap = fit(bitmap, maxWidth, maxHeight);

            // A maxKB of zero or less means no byte limit. The long product avoids int overflow.
            long maxBytes = maxKB > 0 ? maxKB * 1024L : Long.MAX_VALUE;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (png) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // PNG has no quality: shrink until small enough
                while (out.size() > maxBytes && bitmap.getWidth() > 64 && bitmap.getHeight() > 64) {
                    bitmap = fit(bitmap, bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4);
                    out.reset();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                int quality = 90;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                // Tries qualities 90, 80 and so on down to 10. At 10 the output is kept even when
                // it is still too large.
                while (out.size() > maxBytes && quality > 10) {
                    quality -= 10;
                    out.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                }
            }
            // The last compressed bytes are written whether or not they met the limit.
            File file = newFile(context, png ? ".png" : ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                out.writeTo(fos);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compresses on a worker thread (at most 1920 x 1920, 500 KB) and reports on the main thread.
     */
    public static void compressImgLuban(Context context, String path, CompressListener listener) {
        // The Handler is bound to the main looper, so the listener is called on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        // A new thread is started for each call.
        new Thread(() -> {
            String result = compressImg(context, path, 1920, 1920, 500);
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                if (StringUtil.isEmpty(result)) {
                    listener.error("图片压缩失败");
                } else {
                    listener.finish(result);
                }
            });
        }).start();
    }

    /**
     * Only shrinks: a bitmap already inside the box, or a non-positive box, comes back unchanged.
     * The smaller ratio keeps the whole image inside, e.g. 4000 x 3000 into 1920 x 1920 uses 0.48
     * and gives 1920 x 1440.
     */
    private static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (maxWidth <= 0 || maxHeight <= 0 || (w <= maxWidth && h <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / w, (float) maxHeight / h);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    private static File newFile(Context context, String suffix) {
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name combines milliseconds with nanoTime modulo 1000, lowering the chance that two
        // calls pick the same file.
        return new File(dir, "compress_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + suffix);
    }
}
