/*
 * Reads facts about the installed app from the PackageManager and the build config, and opens the
 * app-store page. Version lookups fall back to the BuildConfig values when the package info can't
 * be read. Lookups that fail return "" instead of throwing.
 */
package com.norretia.cutout.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.norretia.cutout.BuildConfig;

public class PackageUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getChannel(Context context) {
        // Returns the build flavor; the context is not used.
        return BuildConfig.FLAVOR;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getInfo(context, 0);
        // Falls back to the build-time version name when the info or its name is missing.
        return info == null || info.versionName == null ? BuildConfig.VERSION_NAME : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getInfo(context, 0);
        // A version code of 0 is also treated as missing.
        return info == null || info.versionCode == 0 ? BuildConfig.VERSION_CODE : info.versionCode;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getUmengKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf makes a missing key come back as the text "null", not "". A package
            // with no meta-data at all gives "".
            return info.metaData == null ? "" : String.valueOf(info.metaData.get("UMENG_APPKEY"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The signing certificate of the package, as a string; "" when it has none.
     */
    public static String getApplicationPackage(String packageName, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first signature is used, as the hex text from toCharsString.
            return signatures == null || signatures.length == 0 ? "" : signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the app's page in the phone's app store.
     */
    public static void goAppShop(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK is set because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShortToast("未找到应用市场");
        }
    }

    /**
     * Returns null when the package manager doesn't know the app's own package.
     */
    private static PackageInfo getInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
