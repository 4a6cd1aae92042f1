/*
 * Launch screen: gates startup on a privacy popup when the "show_private" preference is set, then
 * shows a splash ad. Agreeing runs initView, which starts analytics and the LauncherAD. Declining
 * finishes, and the secondary decline opens MainActivity2. The ad's skip callback goes straight to
 * MainActivity, and its no-ad callback waits two seconds first. Pause, resume and destroy are
 * forwarded to the ad, and the back key is swallowed.
 */
package com.norretia.cutout.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.SplashActivityBinding;
import com.norretia.cutout.ui.ad.ad.LauncherAD;
import com.norretia.cutout.ui.setting.PrivatePop;
import com.norretia.cutout.util.MainUtil;

public class SplashActivity extends BaseActivity {

    SplashActivityBinding binding;

    /**
     * Delay in milliseconds before leaving when no ad is available.
     */
    private static final int AD_TIME_OUT_NO = 2000;

    LauncherAD ad;

    @Override
    protected View getLayoutRes() {
        binding = SplashActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        MyApp.getInstances().initUmeng();
        // The ad drives navigation through its callbacks, so nothing else here leaves the screen
        // once the ad starts.
        ad = new LauncherAD(this, Constants.SPLASH_ID, binding.flAdContent, binding.splashAdView);
        ad.setOnClose(new LauncherAD.OnClose() {

            @Override
            public void skip() {
                redirectTo();
            }

            @Override
            public void noAd() {
                initSplash();
            }
        });
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setTransparentStatusBar();

        // Defaults to true, so the popup shows unless the preference has been set to false.
        if (MainUtil.getInstance().getBoolean("show_private", true)) {
            PrivatePop privatePop = new PrivatePop(this);
            privatePop.setOnClose(new PrivatePop.OnClose() {
                @Override
                public void agree() {
                    //同意
                    initView();
                }

                @Override
                public void disagree() {
                    //不同意
                    finish();
                }

                @Override
                public void disagree_in() {
                    redirectTo2();
                }
            });
            privatePop.showPopupWindow();
        } else {
            initView();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // ad is still null while the privacy popup waits for an answer, hence the check.
        if (ad != null) {
            ad.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ad != null) {
            ad.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.destroy();
        }

        // Removes a pending delayed redirect so it cannot start MainActivity after this screen is
        // destroyed. Both fields are null unless initSplash ran.
        if (mHandler != null && redirectRunnable != null) {
            mHandler.removeCallbacks(redirectRunnable);
        }
    }

    private void initSplash() {
        mHandler = new Handler();
        redirectRunnable = () -> {
            redirectTo();
        };
        mHandler.postDelayed(redirectRunnable, AD_TIME_OUT_NO);
    }

    private void redirectTo() {
        // An int extra "data" of 1 means only finish without opening MainActivity. A missing extra
        // defaults to 0 and opens MainActivity.
        if (getIntent().getIntExtra("data", 0) == 1) {
        } else {
            startActivity(MainActivity.class);
        }
        finish();
    }

    private void redirectTo2() {
        startActivity(MainActivity2.class);
        finish();
    }

    Handler mHandler;
    Runnable redirectRunnable;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events are consumed, so the user cannot leave the splash or its ad with the
        // back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
