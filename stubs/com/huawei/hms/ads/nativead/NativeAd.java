/*
 * Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads). It never fills an ad: no instance of
 * this type is ever created by the stand-in, so NativeAdLoadedListener is never called.
 */
package com.huawei.hms.ads.nativead;

public abstract class NativeAd {

    public abstract String getTitle();

    public abstract void destroy();

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
