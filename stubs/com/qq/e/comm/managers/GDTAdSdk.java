/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e). It never fills an ad: init does nothing and no
 * GDT ad is ever requested or shown.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
