/*
 * Requests one native ad and, when it arrives, inflates a small template into the container and
 * binds the ad to it. Both the failure listener and the template's close button end in hideAd,
 * which empties and collapses the container. The loader is started from the constructor, so the
 * fields must be assigned before it is built; they are read later inside the callbacks.
 */
package com.norretia.cutout.ui.ad.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.norretia.cutout.databinding.NativeSmallTemplateBinding;
import com.norretia.cutout.util.LogUtil;

/**
 * 信息流广告（横幅位置）
 * Loads a native ad into container. When one is shown, placeholder (if any) is hidden. With no ad
 * the container is emptied and set GONE and the placeholder is left as it is; nothing is called
 * back.
 */
public class BannerInfoAD {

    private final Activity activity;
    private final FrameLayout container;
    private final ImageView placeholder;

    public BannerInfoAD(Activity activity, String id, FrameLayout container) {
        // Passing null means no placeholder is hidden when an ad shows.
        this(activity, id, container, null);
    }

    public BannerInfoAD(Activity activity, String id, FrameLayout container, ImageView placeholder) {
        this.activity = activity;
        this.container = container;
        this.placeholder = placeholder;
        // Loaded ads go to showAd; failures go to hideAd through the anonymous listener.
        NativeAdLoader loader = new NativeAdLoader.Builder(activity, id)
                .setNativeAdLoadedListener(this::showAd)
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        LogUtil.e("信息流广告：" + id + "，无广告：" + errorCode);
                        hideAd();
                    }
                })
                .build();
        loader.loadAd(new AdParam.Builder().build());
    }

    private void showAd(NativeAd nativeAd) {
        // An ad that arrives after the screen started finishing is destroyed without inflating
        // anything into the dying activity.
        if (activity.isFinishing()) {
            nativeAd.destroy();
            return;
        }
        // The template is inflated without attaching, so the container is cleared and the view
        // added explicitly below.
        NativeSmallTemplateBinding binding = NativeSmallTemplateBinding.inflate(activity.getLayoutInflater(), container, false);
        binding.adTitle.setText(nativeAd.getTitle());
        binding.getRoot().setNativeAd(nativeAd);
        // Closing destroys the ad and collapses the container, but the placeholder stays GONE
        // because hideAd does not restore it.
        binding.imgClose.setOnClickListener(v -> {
            nativeAd.destroy();
            hideAd();
        });
        container.removeAllViews();
        container.addView(binding.getRoot());
        container.setVisibility(View.VISIBLE);
        // The placeholder is hidden only after the ad view is in place and visible, so the slot is
        // never blank.
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
    }

    private void hideAd() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
