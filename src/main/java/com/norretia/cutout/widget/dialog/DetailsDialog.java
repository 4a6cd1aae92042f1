package com.norretia.cutout.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class DetailsDialog {

    /**
     * Tells that a permission was refused and offers the app's settings.
     */
    public static void showDetailsDialog(Activity activity) {
        new AlertDialog(activity).builder()
                .setTitle("权限申请")
                .setMsg("需要相机和存储权限才能选择照片，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", v -> openDetails(activity))
                .show();
    }

    /**
     * Opens the app's page in the system settings.
     */
    public static void openDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
