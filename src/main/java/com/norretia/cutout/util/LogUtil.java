/*
 * Writes error logs under the tag "cutout", but only after setDebug(true) has been called; until
 * then debug is false and every call is dropped.
 */
package com.norretia.cutout.util;

import android.util.Log;

public class LogUtil {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        if (debug) {
            // String.valueOf lets a null message be logged as "null".
            Log.e("cutout", String.valueOf(msg));
        }
    }
}
