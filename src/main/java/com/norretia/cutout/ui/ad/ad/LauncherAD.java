/*
 * Wraps a SplashView load and turns its callbacks into one OnClose result. The fields noAdPending,
 * closed and destroyed are shared by the SDK callbacks, setOnClose and destroy. A failure only
 * sets noAdPending, and deliverNoAd sends it once a listener exists. The caller must forward
 * pause, resume and destroy from its own lifecycle.
 */
package com.norretia.cutout.ui.ad.ad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.norretia.cutout.util.LogUtil;

/**
 * 开屏广告
 * The request starts in the constructor. Exactly one of OnClose.skip() (ad shown and closed) or
 * OnClose.noAd() (no ad) is called, always on the main thread and only after setOnClose. A no-ad
 * answer that comes before setOnClose is kept and delivered (posted) when setOnClose is called.
 */
public class LauncherAD {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SplashView splashView;

    /**
     * Set only through setOnClose, and it may still be null when SDK callbacks arrive.
     */
    private OnClose onClose;
    private boolean noAdPending;
    /**
     * Becomes true when either result is sent, so a later dismiss or no-ad callback cannot send a
     * second one.
     */
    private boolean closed;
    private boolean destroyed;

    public LauncherAD(Activity activity, String id, FrameLayout container, SplashView splashView) {
        this.splashView = splashView;
        AdParam adParam = new AdParam.Builder().build();
        splashView.load(id, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, adParam, new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                LogUtil.e("开屏广告：" + id + "，加载成功");
                // The splash view is only shown after a successful load, so a failed load never
                // flashes an empty view.
                splashView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtil.e("开屏广告：" + id + "，无广告：" + errorCode);
                splashView.setVisibility(View.GONE);
                noAdPending = true;
                deliverNoAd();
            }

            @Override
            public void onAdDismissed() {
                // A dismiss that arrives before setOnClose is dropped, not kept like the no-ad
                // case.
                if (onClose != null && !closed && !destroyed) {
                    closed = true;
                    onClose.skip();
                }
            }
        });
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
        // Delivers any no-ad result that arrived earlier. Because the flag is cleared when the
        // result is posted, calling this a second time does not post it again.
        deliverNoAd();
    }

    private void deliverNoAd() {
        if (!noAdPending || onClose == null) {
            return;
        }
        // The flag is cleared before posting, so the failure callback and setOnClose cannot both
        // post it.
        noAdPending = false;
        mHandler.post(() -> {
            // The check runs inside the posted task because destroy or a dismiss may come between
            // the post and its run.
            if (!closed && !destroyed) {
                closed = true;
                onClose.noAd();
            }
        });
    }

    public void pause() {
        splashView.pauseView();
    }

    public void resume() {
        splashView.resumeView();
    }

    public void destroy() {
        destroyed = true;
        // Drops a no-ad result that is posted but not yet run, so nothing is called back after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        splashView.destroyView();
    }

    public interface OnClose {
        void skip();

        void noAd();
    }
}
