package com.norretia.cutout.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares local images with other apps through the app's FileProvider.
 */
public class ShareUtil {

    /**
     * Authority passed to FileProvider.getUriForFile; files are resolved against the provider
     * registered under this name.
     */
    public static final String AUTHORITY = "com.norretia.cutout.fileprovider";

    /** Shares one image (ACTION_SEND chooser). */
    public static void shareImage(Context context, String path) {
        if (context == null || StringUtil.isEmpty(path)) {
            return;
        }
        Uri uri = toUri(context, path);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    /** Shares several images (ACTION_SEND_MULTIPLE chooser), in list order. */
    public static void shareImage(Context context, List<String> paths) {
        if (context == null || paths == null || paths.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Paths that can't be converted are skipped, so the shared list may be shorter than the
        // input.
        for (String p : paths) {
            Uri uri = toUri(context, p);
            if (uri != null) {
                uris.add(uri);
            }
        }
        if (uris.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    private static Uri toUri(Context context, String path) {
        if (StringUtil.isEmpty(path)) {
            return null;
        }
        // Content URIs are passed through unchanged.
        if (path.startsWith("content://")) {
            return Uri.parse(path);
        }
        File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
        try {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            // outside the provider's paths
            LogUtil.e("share: " + e.getMessage());
            return null;
        }
    }

    private static void start(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, "分享");
        // The grant is also set on the chooser so the permission reaches the app the user picks.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context requires NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            // A failed start is only printed; the caller gets no error.
            e.printStackTrace();
        }
    }
}
