/*
 * Shows a centred popup, 85% of the screen wide on a half-clear black background, and routes its
 * five taps. Agree, disagree and disagree_in first dismiss the popup, then tell the OnClose
 * listener set through setOnClose, if there is one. The user and private links open UserActivity
 * or PrivateActivity and leave the popup showing. Only the agree tap writes anything to storage.
 */
package com.norretia.cutout.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.ScreenUtil;

/**
 * The privacy notice shown before first use. Agreeing stores show_private = false, so that the
 * splash does not ask again; the other two choices leave it unset.
 */
public class PrivatePop extends BasePop {
    /**
     * Optional: each button checks it for null, so a tap before setOnClose only dismisses.
     */
    private OnClose onClose;

    public PrivatePop(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.private_pop));
        setPopupGravity(Gravity.CENTER);
        // For example, a 1080-pixel-wide screen gives (int)(1080 × 0.85) = 918 pixels; the cast
        // drops any fraction.
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.85));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        TextView agree = findViewById(R.id.tv_agree);
        agree.setOnClickListener(v -> {
            // Stored before dismiss and the callback, so the flag is already false when agree()
            // runs.
            MainUtil.getInstance().putBoolean("show_private", false);
            dismiss();
            if (onClose != null) {
                onClose.agree();
            }
        });
        // These two links open a screen over the popup, without dismissing it and without calling
        // the listener.
        findViewById(R.id.tv_user).setOnClickListener(v -> context.startActivity(new Intent(context, UserActivity.class)));
        findViewById(R.id.tv_private).setOnClickListener(v -> context.startActivity(new Intent(context, PrivateActivity.class)));
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            if (onClose != null) {
                onClose.disagree();
            }
        });
        findViewById(R.id.tv_disagree_in).setOnClickListener(v -> {
            dismiss();
            if (onClose != null) {
                onClose.disagree_in();
            }
        });
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose {
        void agree();

        void disagree();

        void disagree_in();
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
