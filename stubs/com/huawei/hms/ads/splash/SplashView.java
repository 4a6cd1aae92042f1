/*
 * Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads). It never fills an ad: load always
 * ends in SplashAdLoadListener.onAdFailedToLoad(AdParam.ErrorCode.NO_AD), posted to the main
 * thread (not called inside load), unless destroyView() came first.
 */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdParam;

public class SplashView extends RelativeLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = () -> {
            pending = null;
            if (listener != null) {
                listener.onAdFailedToLoad(AdParam.ErrorCode.NO_AD);
            }
        };
        handler.post(pending);
    }

    public void pauseView() {
    }

    public void resumeView() {
    }

    public void destroyView() {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = null;
    }

    public abstract static class SplashAdLoadListener {

        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
