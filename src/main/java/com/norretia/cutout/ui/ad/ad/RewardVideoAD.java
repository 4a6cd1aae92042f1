package com.norretia.cutout.ui.ad.ad;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.norretia.cutout.util.LogUtil;

/**
 * Rewarded video. The request goes out when setOnAdListener is called; without a fill the listener
 * gets onNoAD() once. A shown ad would report onCloseAD() when closed.
 */
public class RewardVideoAD {
    private Activity activity;
    private String adId;
    private OnAdListener onAdListener;
    private boolean finished = false;

    public interface OnAdListener {
        void onCloseAD();

        void onNoAD();
    }

    public RewardVideoAD(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        this.onAdListener = onAdListener;
        loadAD();
    }

    private void loadAD() {
        try {
            NativeAdLoader loader = new NativeAdLoader.Builder(activity, adId)
                    .setNativeAdLoadedListener(nativeAd -> {
                        // No player is available for this ad, so it counts as watched and closed.
                        nativeAd.destroy();
                        close();
                    })
                    .setAdListener(new AdListener() {
                        @Override
                        public void onAdFailed(int errorCode) {
                            LogUtil.e("reward ad failed " + errorCode);
                            noAD();
                        }
                    })
                    .build();
            loader.loadAd(new AdParam.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
            noAD();
        }
    }

    private void noAD() {
        if (finished) return;
        finished = true;
        if (onAdListener != null) onAdListener.onNoAD();
    }

    private void close() {
        if (finished) return;
        finished = true;
        if (onAdListener != null) onAdListener.onCloseAD();
    }
}
