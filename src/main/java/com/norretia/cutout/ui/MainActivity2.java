/*
 * Screen shown when the user declines the privacy terms from the splash flow. Tapping the content
 * reopens the privacy popup. Agreeing closes every activity and restarts SplashActivity; declining
 * closes every activity and so leaves the app.
 */
package com.norretia.cutout.ui;

import android.os.Bundle;
import android.view.View;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.databinding.ActivityMain2Binding;
import com.norretia.cutout.ui.setting.PrivatePop;
import com.norretia.cutout.util.ScreenUtil;

public class MainActivity2 extends BaseActivity {

    ActivityMain2Binding binding;

    @Override
    protected View getLayoutRes() {
        binding = ActivityMain2Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.background_grey));
        ScreenUtil.setMargins(binding.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onViewClicked() {
        // The whole content area is the trigger for reconsidering consent.
        binding.flContent.setOnClickListener(view -> {
            showPrivatePop();
        });
    }

    private void showPrivatePop() {
        PrivatePop privatePop = new PrivatePop(this);
        privatePop.setOnClose(new PrivatePop.OnClose() {
            @Override
            public void agree() {
                //同意
                MyApp.finishAllActivity();

                // Started after finishAllActivity so that the splash screen is the only screen
                // left and runs its consent check again.
                startActivity(SplashActivity.class);
            }

            @Override
            public void disagree() {
                //不同意
                MyApp.finishAllActivity();
            }

            // The in-popup decline does nothing here, so the user stays on this screen.
            @Override
            public void disagree_in() {

            }
        });
        privatePop.showPopupWindow();
    }
}
