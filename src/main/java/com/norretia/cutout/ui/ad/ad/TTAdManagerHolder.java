package com.norretia.cutout.ui.ad.ad;

import android.content.Context;

/**
 * Holds the Pangle ad manager. The Pangle SDK is not part of this build (only a stand-in view of
 * it is, under stubs/), so init keeps the app id and get() answers a manager that never loads ads.
 */
public class TTAdManagerHolder {

    private static final Manager MANAGER = new Manager();

    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    /**
     * Never null, also before init.
     */
    public static Manager get() {
        return MANAGER;
    }

    public static class Manager {
        public String getSDKVersion() {
            return "stand-in (no ads)";
        }
    }
}
