/*
 * Full-screen popup whose bottom area is sized to half the screen height less 30 dp. Tapping the
 * info panel dismisses it and saves today's date under "last_info_time". BgStickerPop compares
 * that key with today's date before opening this popup, so after a tap it stays hidden until the
 * date changes.
 */
package com.norretia.cutout.ui.bg.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.InfoPopBinding;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.ScreenUtil;

public class InfoPop extends BasePop {
    InfoPopBinding binding;

    public InfoPop(Context context) {
        super(context);
        // The height is written straight into flBottom's layout params in the constructor, before
        // the popup is shown, so it applies at the first layout.
        binding.flBottom.getLayoutParams().height = ScreenUtil.getScreenHeight(getContext()) / 2 - ScreenUtil.dp2px(getContext(), 30f);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = InfoPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.info_pop));
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.black_t10);
        // Fills the whole screen; only flBottom is limited to the computed height.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initView() {
        binding.rlInfo.setOnClickListener(v -> {
            dismiss();
            // The date is saved only through this tap, so the once-a-day rule depends on the user
            // tapping the panel.
            MainUtil.getInstance().putString("last_info_time", DateTimeUtil.getCurrentTime_ymd());
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        // Slides up into place over 250 ms; the dismiss animation moves it back down by its own
        // height.
        showAnim.setDuration(250);
        return showAnim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation dismissAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);

        dismissAnim.setDuration(250);
        return dismissAnim;
    }
}
