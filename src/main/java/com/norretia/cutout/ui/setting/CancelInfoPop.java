/*
 * Centered popup that shows the account-cancellation notice read from the cancel_info.txt asset
 * and lets the user either close it or agree. Agreeing switches the check image, calls the
 * registered OnClose callback if there is one, and dismisses. Outside taps and the back key are
 * ignored, so only these two controls close it.
 */
package com.norretia.cutout.ui.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.CancelInfoPopBinding;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;

public class CancelInfoPop extends BasePop {
    CancelInfoPopBinding binding;
    public OnClose onClose;

    public CancelInfoPop(Context context) {
        super(context);
        // binding is assigned in onViewCreated, so this line relies on the base constructor having
        // created and bound the content view before super returns.
        binding.tvContent.setText(StringUtil.initAssets(context, "cancel_info.txt"));
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = CancelInfoPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.cancel_info_pop));
        setPopupGravity(Gravity.CENTER);
        // Height is capped at 80% of the screen and width set to 90%; for example, a 2000 px tall,
        // 1000 px wide screen gives a 1600 px cap and a 900 px width.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.8));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvDisagree.setOnClickListener(v -> dismiss());
        binding.llAgree.setOnClickListener(v -> {
            binding.imgChose.setImageResource(R.mipmap.ic_circle_white_s);
            if (onClose != null)
                onClose.cancel();
            dismiss();
        });
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose{
        void cancel();
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed){
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
