/*
 * Centered help popup, 90% of the screen wide and at most 90% high, over the black_t50 background.
 * Its flVip entry opens RequireActivity, and tvSure closes it and notifies an optional OnClose
 * listener. Each dismiss call also stores show_help as false. Whether flVip shows is decided by an
 * AdSwitchUtil callback started in the constructor.
 */
package com.norretia.cutout.ui.my;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.HelpPopBinding;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.require.RequireActivity;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.ScreenUtil;

public class HelpPop extends BasePop {

    HelpPopBinding binding;

    public HelpPop(Context context) {
        super(context);
        // flVip is shown only when the callback reports isShowAd. Otherwise it is hidden.
        new AdSwitchUtil(context, "20030", false, (entity, isShowAd) -> {
            // The callback writes to binding, which onViewCreated assigns, so it relies on the
            // content view being bound before it fires.
            if (isShowAd) binding.flVip.setVisibility(View.VISIBLE);
            else binding.flVip.setVisibility(View.GONE);
        });
    }

    @Override
    public void onViewCreated(View contentView) {
        // Binds the help_pop layout so the listeners and the ad callback can reach flVip and
        // tvSure.
        binding = HelpPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.help_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setMaxHeight((int)(ScreenUtil.getScreenHeight(context)*0.9));
        setWidth((int)(ScreenUtil.getScreenWidth(context)*0.9));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.flVip.setOnClickListener(v -> {
            Intent intent = new Intent(context, RequireActivity.class);
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            dismiss();
        });

        binding.tvSure.setOnClickListener(v->{
            dismiss();
            // Only this path notifies onClose; the flVip path dismisses without it, and a missing
            // listener is simply skipped.
            if (onClose != null) onClose.close();
        });
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Putting this in dismiss sets the flag on both button paths, not only one.
        MainUtil.getInstance().putBoolean("show_help", false);
    }

    private OnClose onClose;

    public void setOnCloseListener(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose{
        void close();
    }
}
