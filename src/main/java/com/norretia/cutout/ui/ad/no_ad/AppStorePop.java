/*
 * Centered popup with three buttons: one opens CommentUploadActivity and calls
 * PackageUtil.goAppShop, one opens feedback, and one creates an InsertAD2 and records the date.
 * initContentView sizes the window, onViewCreated binds the views, and initView wires the buttons,
 * each of which ends with dismiss().
 */
package com.norretia.cutout.ui.ad.no_ad;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.AppStorePopBinding;
import com.norretia.cutout.ui.ad.ad.InsertAD2;
import com.norretia.cutout.ui.setting.FeedbackActivity;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;

public class AppStorePop extends BasePop {
    AppStorePopBinding binding;
    /**
     * Kept beside BasePop's context, which is the application context passed to super, because
     * InsertAD2 is given this Activity.
     */
    private Activity activity;

    public AppStorePop(Activity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = AppStorePopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.app_store_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height wraps the content up to 90% of the screen, and width is 80%: a 1080×2400 screen
        // gives 864 px wide, at most 2160 px tall.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.9));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.8));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvToAppStore.setOnClickListener(v -> {
            //去好评
            Intent intent = new Intent(context, CommentUploadActivity.class);
            // context is the application context, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            PackageUtil.goAppShop(context);
            dismiss();
        });
        binding.tvFeedback.setOnClickListener(v -> {
            //去反馈
            Intent intent = new Intent(context, FeedbackActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> {
            //去看广告
            new InsertAD2(activity, Constants.INSERT_ID_6);
            // Saves today's date from DateTimeUtil under last_show_ad_time right after creating
            // the ad, without waiting for it to show.
            MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurrentTime_ymd());
            dismiss();
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns false without dismissing; with onOutSideTouch below, this leaves the three
        // buttons as the only code here that calls dismiss().
        return false;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        return false;
    }
}
