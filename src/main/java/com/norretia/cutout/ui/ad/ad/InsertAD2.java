/*
 * Requests one interstitial in the constructor and shows it from the load callback. The show time
 * is then written to shared storage through MainUtil, where other code can read it to space out
 * later interstitials.
 */
package com.norretia.cutout.ui.ad.ad;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MainUtil;

/**
 * 插屏广告
 * Loads an interstitial and shows it once loaded; a shown ad stores "last_cutout_insert_time".
 * With no ad nothing happens and nothing is stored.
 */
public class InsertAD2 {

    public InsertAD2(Activity activity, String id) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is not shown on a finishing activity or when the SDK reports it as not
                // loaded; in both cases no time is stored.
                if (activity.isFinishing() || !interstitialAd.isLoaded()) {
                    return;
                }
                interstitialAd.show(activity);
                // The time is written right after show is called, whether or not the user goes on
                // to watch the ad.
                MainUtil.getInstance().putString("last_cutout_insert_time", DateTimeUtil.getCurrentTime());
            }

            @Override
            public void onAdFailed(int errorCode) {
                LogUtil.e("插屏广告：" + id + "，无广告：" + errorCode);
            }
        });
        interstitialAd.loadAd(new AdParam.Builder().build());
    }
}
