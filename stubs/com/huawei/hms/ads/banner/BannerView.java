/*
 * Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads). It never fills an ad: loadAd always
 * ends in AdListener.onAdFailed(AdParam.ErrorCode.NO_AD), posted to the main thread, and the view
 * stays empty.
 */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class BannerView extends FrameLayout {

    private String adId;
    private AdListener adListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = () -> {
            pending = null;
            if (adListener != null) {
                adListener.onAdFailed(AdParam.ErrorCode.NO_AD);
            }
        };
        handler.post(pending);
    }

    public void destroy() {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = null;
        adListener = null;
    }
}
