package com.norretia.cutout.ui.ad.ad;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.norretia.cutout.util.LogUtil;

import java.util.List;

/**
 * Asks the ad SDK for list ads to put into data every interval items, starting at position first.
 * When no ad arrives, the list and the RecyclerView are left as they are.
 */
public class InfoListAD {
    private Activity activity;
    private String adId;
    private int interval;
    private List<Object> data;
    private RecyclerView recyclerView;
    private int first;

    public InfoListAD(Activity activity, String adId, int interval, List<Object> data, RecyclerView recyclerView, int first) {
        this.activity = activity;
        this.adId = adId;
        this.interval = interval;
        this.data = data;
        this.recyclerView = recyclerView;
        this.first = first;
        loadAD();
    }

    private void loadAD() {
        if (activity == null || data == null || data.isEmpty()) {
            return;
        }
        try {
            NativeAdLoader loader = new NativeAdLoader.Builder(activity, adId)
                    .setNativeAdLoadedListener(nativeAd -> {
                        // No list ad row type is shown by ListAdapter, so a loaded ad is dropped.
                        nativeAd.destroy();
                    })
                    .setAdListener(new AdListener() {
                        @Override
                        public void onAdFailed(int errorCode) {
                            LogUtil.e("list ad failed " + errorCode);
                        }
                    })
                    .build();
            loader.loadAd(new AdParam.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
