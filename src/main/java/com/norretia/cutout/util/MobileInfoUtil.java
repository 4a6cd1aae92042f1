package com.norretia.cutout.util;

import android.provider.Settings;

import com.norretia.cutout.base.MyApp;

public class MobileInfoUtil {

    /**
     * The device's Android id, or "" when there is none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(MyApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
