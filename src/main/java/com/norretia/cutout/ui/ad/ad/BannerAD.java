/*
 * Adds a banner view to the given container and starts loading it as soon as the object is built.
 * The ad SDK's listener then decides whether the container stays: a load makes it visible, a
 * failure tears the banner down and collapses the container.
 */
package com.norretia.cutout.ui.ad.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.banner.BannerView;
import com.norretia.cutout.util.LogUtil;

/**
 * 横幅广告
 * Loads a banner into container. With no ad the container is emptied and set GONE; nothing is
 * called back.
 */
public class BannerAD {

    /**
     * The constructor does all the work, so callers keep no reference and there is no way to
     * cancel or destroy a banner that loaded.
     */
    public BannerAD(Activity activity, String id, FrameLayout container) {
        BannerView bannerView = new BannerView(activity);
        bannerView.setAdId(id);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container's visibility is only raised here, so until a load arrives it keeps
                // whatever visibility the layout gave it.
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(int errorCode) {
                LogUtil.e("横幅广告：" + id + "，无广告：" + errorCode);
                // The banner is destroyed before it is detached, so a failed view does not linger
                // in the container.
                bannerView.destroy();
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
        // Earlier children are cleared first, so repeated calls on one container hold one banner
        // rather than stacking them.
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.loadAd(new AdParam.Builder().build());
    }
}
