/*
 * A centred feedback popup that opens with a rating already set and posts the text the user types
 * to the feedback endpoint. initContentView sizes the popup, onViewCreated binds the layout, the
 * constructor then sets the stars, and initView wires send and cancel. A send that gets a response
 * with a body clears the text, shows a toast and closes the popup; a failure only closes the
 * progress dialog, so the user can try again.
 */
package com.norretia.cutout.ui.ad.no_ad;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.CommentFeedbackPopBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;
import com.norretia.cutout.util.ToastUtil;
import com.norretia.cutout.widget.dialog.MyProgressDialog;
import com.umeng.analytics.AnalyticsConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentFeedbackPop extends BasePop {
    CommentFeedbackPopBinding binding;

    public CommentFeedbackPop(Context context, float rating) {
        super(context);
        // binding is assigned only in onViewCreated, so this line depends on that callback having
        // run inside super(context).
        binding.ratingBar.setRating(rating);
    }

    @Override
    public void onViewCreated(View view) {
        binding = CommentFeedbackPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.comment_feedback_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height wraps the content up to 90% of the screen height, and width is fixed at 90% of
        // the screen width; the int cast truncates, so a 1080 px wide screen gives 972 px.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * .9));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * .9));
        setBackground(R.color.black_t10);
    }

    @Override
    protected void initView() {
        binding.tvSend.setOnClickListener(view -> {
            String msg = binding.etMsg.getText().toString();
            // An empty message is rejected with a toast before any progress dialog or request is
            // created.
            if (StringUtil.isEmpty(msg)) {
                ToastUtil.showShortToast("请输入反馈意见");
                return;
            }
            MyProgressDialog pd = new MyProgressDialog(context, "请稍后…");
            pd.show();
            RetrofitUtil.getUserRequest().feedback("", "", msg, PackageUtil.getPackageName(context), PackageUtil.getVersionName(context), AnalyticsConfig.getChannel(context)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pd.dismiss();
                    try {
                        // Any response with a body counts as success, because the body is only
                        // logged and no status in it is checked. A missing body throws a
                        // NullPointerException that is caught, which leaves the text and the popup
                        // as they were.
                        String json = response.body().string();
                        LogUtil.e(json);
                        binding.etMsg.setText("");
                        ToastUtil.showShortToast("提交成功，感谢您的宝贵意见！");
                        dismiss();
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pd.dismiss();
                }
            });
        });
        // Within this class, the popup closes only through cancel or a successful send.
        binding.tvCancel.setOnClickListener(view -> dismiss());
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
