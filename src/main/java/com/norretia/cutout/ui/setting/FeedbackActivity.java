/*
 * Collects a feedback message and an optional phone number and posts them to the user service
 * together with the app's package name, version name and channel. The submit button stays disabled
 * until the message has more than five characters, and a progress dialog covers the request. On
 * success the message field is cleared, a thank-you toast is shown and the current date is stored
 * under last_show_ad_time.
 */
package com.norretia.cutout.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.FeedbackActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.widget.dialog.MyProgressDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {
    FeedbackActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("意见反馈");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        // Disabled here because the watcher below only fires on later edits, so it would not set
        // the starting state by itself.
        binding.tvFeedback.setEnabled(false);
        binding.etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // submitting is allowed only for messages longer than five characters
                if (s.length() > 5) {
                    // For example, a five-character message keeps the button off, a sixth
                    // character turns it on, and deleting back to five turns it off again.
                    binding.tvFeedback.setEnabled(true);
                } else {
                    binding.tvFeedback.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClicked() {
        binding.tvFeedback.setOnClickListener(v -> {
            String msg = binding.etMsg.getText().toString();
            if (isEmpty(msg)) {
                showShortToast("请输入反馈意见");
                return;
            }

            // The phone number may be left empty; it is sent exactly as typed, with no format
            // check.
            String tel = binding.etTel.getText().toString();
            // The dialog is dismissed first in both onResponse and onFailure, so it closes
            // whatever the outcome.
            MyProgressDialog dialog = new MyProgressDialog(this,getResources().getString(R.string.hold_on));
            dialog.show();
            // The first argument is sent as an empty string, followed by tel, msg, package name,
            // version name and channel in that order.
            RetrofitUtil.getUserRequest().feedback("", tel,msg,PackageUtil.getPackageName(this),
                    PackageUtil.getVersionName(this),PackageUtil.getChannel(this)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismiss();
                    try {
                        String json = response.body().string();
                        LogUtil.e(json);
                        ResultEntity result = parseResult(json);
                        if (result == null)
                            return;
                        if (result.isSuccess()) {
                            // Clearing etMsg also fires the text watcher, which disables the
                            // submit button again until a new message is typed.
                            binding.etMsg.setText("");
                            showShortToast("提交成功，感谢您的宝贵意见！");

                            MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurrentTime_ymd());
                        } else {
                            result.getError();
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        // Read, parse or null errors are only printed; the user sees no toast and
                        // the message stays in the field.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

}
