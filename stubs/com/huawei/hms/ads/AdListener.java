/*
 * Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads). It never fills an ad: of these
 * callbacks only onAdFailed(AdParam.ErrorCode.NO_AD) is ever called, on the main thread.
 */
package com.huawei.hms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }
}
