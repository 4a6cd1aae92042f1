package com.norretia.cutout.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.norretia.cutout.base.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okio.Okio;

/**
 * File helpers: turns a picked Uri into a file path and hands out new image files.
 */
public class FileUtil {

    /**
     * The file path of a content:// or file:// uri. A content uri is looked up in MediaStore's
     * _data column; when that gives nothing readable the stream is copied to a cache file.
     * Returns null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String data = queryData(context, uri);
            if (data != null && new File(data).canRead()) {
                return data;
            }
            return copyToCache(context, uri);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // no _data column (scoped storage): fall back to copying
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "file";
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            Okio.buffer(Okio.source(in)).readAll(Okio.sink(os));
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            out.delete();
            return null;
        }
    }

    /** The app's image dir: external files dir "img", or files/img when there is none. */
    public static File getImgDir(Context context) {
        File dir = context.getExternalFilesDir("img");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "img");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A new, not yet existing PNG file in the image dir. */
    public static File getImgFile() {
        File dir = getImgDir(MyApp.getContext());
        File f = new File(dir, "img_" + System.currentTimeMillis() + ".png");
        int i = 1;
        while (f.exists()) {
            f = new File(dir, "img_" + System.currentTimeMillis() + "_" + i++ + ".png");
        }
        return f;
    }

    /** The temp image dir (cache/img_temp), ending with a separator. */
    public static String getImgTempFile(Context context) {
        File dir = new File(context.getCacheDir(), "img_temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
