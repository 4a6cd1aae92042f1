/*
 * Stand-in for the Umeng analytics SDK (com.umeng.commonsdk). Analytics only, and it never fills
 * an ad: it keeps the channel it is given in memory, records nothing and sends nothing anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile String channel;

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    /**
     * The third argument is the push secret, not the channel; the channel comes from preInit.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
    }

    /**
     * For the stand-in's own AnalyticsConfig; null until preInit has run.
     */
    public static String getChannel() {
        return channel;
    }
}
