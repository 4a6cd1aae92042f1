/*
 * Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads). It never fills an ad: init does
 * nothing, and every loader in this stand-in answers "no ad".
 */
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {

    public static void init(Context context) {
    }
}
