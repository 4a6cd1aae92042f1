/*
 * Centered popup asking whether the payment finished, shown by PayActivity on each resume after
 * the first. Its two buttons close screens through MyApp.finishActivity: one closes both payment
 * screens, the other closes only PayActivity and leaves PayModeActivity open.
 */
package com.norretia.cutout.ui.ad.pay;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.databinding.PayResultPopBinding;
import com.norretia.cutout.util.ScreenUtil;

public class PayResultPop extends BasePop {
    PayResultPopBinding binding;

    public PayResultPop(Activity context) {
        // The popup receives the application context rather than the activity itself.
        super(context.getApplicationContext());
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = PayResultPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.pay_result_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height wraps the content up to 90% of the screen height, and width is fixed at 80% of
        // the screen width, so a 1080 px wide screen gives an 864 px wide popup.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.9));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.8));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvFinish.setOnClickListener(v -> {
            MyApp.finishActivity(PayActivity.class);
            MyApp.finishActivity(PayModeActivity.class);
        });

        binding.tvUnfinish.setOnClickListener(v -> {
            MyApp.finishActivity(PayActivity.class);
        });
    }

    @Override
    public boolean onBackPressed() {
        //返回键
        return false;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        //点击外部
        return false;
    }
}
