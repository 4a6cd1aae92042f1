/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics). Analytics only, and it never fills
 * an ad: getChannel answers the channel given to UMConfigure.preInit, else the manifest's
 * UMENG_CHANNEL meta-data, else "".
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.commonsdk.UMConfigure;

public class AnalyticsConfig {

    @SuppressWarnings("deprecation")
    public static String getChannel(Context context) {
        String channel = UMConfigure.getChannel();
        if (channel != null) {
            return channel;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            e.printStackTrace();
        }
        return "";
    }
}
