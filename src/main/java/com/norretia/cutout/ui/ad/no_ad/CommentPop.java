/*
 * A centred rating popup that sends the user on according to the stars chosen: more than 4 opens
 * the app-store popup, and anything lower opens the feedback popup with that rating. Each dismiss
 * call also stores the current date under last_comment_time.
 */
package com.norretia.cutout.ui.ad.no_ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.CommentPopBinding;
import com.norretia.cutout.ui.ad.ad.InsertAD2;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.ScreenUtil;

public class CommentPop extends BasePop {
    CommentPopBinding binding;
    private Activity activity;

    public CommentPop(Activity context) {
        // The popup is built on the application context. The activity is kept separately for the
        // ad shown on cancel.
        super(context.getApplicationContext());
        activity = context;
        // binding is set only in onViewCreated, so this listener needs that callback to have run
        // during super(). The follow-up popups get the activity.
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The test is strictly greater than 4, so 4.5 goes to the app store and 4 goes to
            // feedback.
            if (rating > 4){
                new AppStorePop(context).showPopupWindow();
            }else {
                new CommentFeedbackPop(context, rating).showPopupWindow();
            }
            dismiss();
        });
    }

    @Override
    public void onViewCreated(View view) {
        binding = CommentPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.comment_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This popup is capped at half the screen height and takes 90% of the screen width.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * .5));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * .9));
        setBackground(R.color.black_t10);
    }

    @Override
    protected void initView() {
        binding.tvCancel.setOnClickListener(view -> {
            //显示插页2 6,关闭
            new InsertAD2(activity, Constants.INSERT_ID_6);
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The date is stored after super.dismiss(), so the rating path and the cancel path both
        // record it.
        MainUtil.getInstance().putString("last_comment_time", DateTimeUtil.getCurrentTime_ymd());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        return false;
    }
}
