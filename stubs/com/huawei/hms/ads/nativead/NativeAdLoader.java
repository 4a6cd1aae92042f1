/*
 * Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads). It never fills an ad: loadAd always
 * ends in AdListener.onAdFailed(AdParam.ErrorCode.NO_AD), posted to the main thread.
 */
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdListener adListener;

    private NativeAdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailed(AdParam.ErrorCode.NO_AD);
            }
        });
    }

    public static class Builder {

        private AdListener adListener;

        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(adListener);
        }
    }
}
