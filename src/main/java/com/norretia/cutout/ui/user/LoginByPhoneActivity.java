/*
 * Signs a user in with a phone number and an SMS code, or hands off to a WeChat sign-in, and
 * stores the returned uid through TokenUtil. Text watchers gate the two buttons: a valid phone
 * number enables the get-code button, and a code of six or more characters enables login. getCode
 * asks the server to send a code and, on success, starts the 60-second TimeCount, which relabels
 * and locks the get-code button. The WeChat path shows the progress dialog and calls
 * LoginUtil.loginByWeiXin. It continues when a ThirdLoginEntity event arrives, which depends on
 * the EventBus register in initHeaderView and the unregister in onDestroy.
 */
package com.norretia.cutout.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.LoginByPhoneActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.setting.PrivateActivity;
import com.norretia.cutout.ui.setting.UserActivity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;
import com.norretia.cutout.util.TokenUtil;
import com.norretia.cutout.widget.dialog.MyProgressDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机号登录
 */
public class LoginByPhoneActivity extends BaseActivity {

    LoginByPhoneActivityBinding binding;
    /**
     * Flipped by the privacy checkbox image. Both phone login and WeChat sign-in refuse to go on
     * while it is false, so the user must tap the checkbox first.
     */
    private boolean isAgree = false;

    @Override
    protected View getLayoutRes() {
        binding = LoginByPhoneActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initHeaderView, so a destroyed activity stops receiving
        // ThirdLoginEntity events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        ScreenUtil.setMargins(binding.flTitle, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        // Registering here is what lets onMessageEvent receive the WeChat sign-in result, so it
        // must happen before the WeChat button can be tapped.
        EventBus.getDefault().register(this);

        // This field dialog is the one shown for WeChat sign-in and dismissed in onMessageEvent;
        // login and getCode build their own local dialogs instead.
        dialog = new MyProgressDialog(this, "请稍后");
        // 60 000 ms in total, in 1 000 ms steps, so the get-code button counts down to zero before
        // it reopens.
        time = new TimeCount(60000, 1000);

        // Both buttons start disabled and are switched on only by the text watchers below.
        binding.tvLogin.setEnabled(false);
        binding.tvGetCode.setEnabled(false);
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString().trim();
                // Re-checked after every edit, so deleting a digit from a valid number disables
                // the button again and greys its text. During a countdown this can re-enable the
                // button, but the next onTick disables it again within a second.
                if (isPhoneNumberValid(phone)) {
                    binding.tvGetCode.setEnabled(true);
                    binding.tvGetCode.setTextColor(getResources().getColor(R.color.login_yellow));
                } else {
                    binding.tvGetCode.setEnabled(false);
                    binding.tvGetCode.setTextColor(getResources().getColor(R.color.grey9));
                }
            }
        });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString().trim();
                // More than five characters enables login: "12345" keeps it off and "123456" turns
                // it on. The length is taken after trim, so spaces around the code do not count.
                if (code.length() > 5) {
                    binding.tvLogin.setEnabled(true);
                } else {
                    binding.tvLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onViewClicked() {
        binding.imgBack.setOnClickListener(view -> finish());
        binding.imgPrivate.setOnClickListener(view -> {
            isAgree = !isAgree;
            if (isAgree) {
                binding.imgPrivate.setImageResource(R.drawable.ic_chose_s);
            } else {
                binding.imgPrivate.setImageResource(R.drawable.ic_chose);
            }
        });
        binding.tvGetCode.setOnClickListener(view -> getCode());
        binding.tvLogin.setOnClickListener(view -> {
            // Agreement is checked at click time rather than by disabling the button, so an
            // enabled button can still refuse.
            if (!isAgree) {
                showShortToast("您必须同意隐私政策和用户协议才能登录");
                return;
            }
            login();
        });
        binding.flWx.setOnClickListener(view -> {
            if (!isAgree) {
                showShortToast("您必须同意隐私政策和用户协议才能登录");
                return;
            }
            // Avoids calling show on a dialog that is already visible when the button is tapped
            // repeatedly.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            // The result does not come back here; it arrives later as a ThirdLoginEntity through
            // onMessageEvent.
            LoginUtil.loginByWeiXin();
        });
        binding.flPwd.setOnClickListener(view -> {
            // Switches to password login and closes this screen so that the two login screens do
            // not stack.
            startActivity(LoginActivity.class);
            finish();
        });
        binding.tvUser.setOnClickListener(view -> startActivity(UserActivity.class));
        binding.tvPrivate.setOnClickListener(view -> startActivity(PrivateActivity.class));
    }

    /**
     * 手机号登录
     */
    private void login() {
        String phone = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();

        // This check runs on the raw text, while the watcher trimmed the text before checking it.
        if (!StringUtil.isPhoneNumberValid(phone)) {
            showShortToast("请输入正确的手机号！");
        } else if (isEmpty(code)) {
            showShortToast("请输入验证码！");
        } else {
            MyProgressDialog dialog = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
            dialog.show();
            // Sends the action string "tellogin", the app package name, the phone number and the
            // code. The reply body is read as raw JSON.
            RetrofitUtil.getUserRequest().loginByPhone("tellogin",
                    PackageUtil.getPackageName(this), phone, code).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismiss();
                    try {
                        // Retrofit's body() is null for a non-2xx reply, so that case lands in the
                        // NullPointerException catch and shows the generic failure toast.
                        String result = response.body().string();
                        LogUtil.e(result);
                        LoginEntity login = GsonUtil.getInstance().fromJson(result, LoginEntity.class);
                        // A null parse result, for example from an empty body, shows nothing and
                        // leaves the screen open.
                        if (login != null) {
                            // Status 0 means success: the uid is saved, RESULT_OK is returned to
                            // the caller and the screen closes. Any other status shows the
                            // server's msg.
                            if (login.getStatus() == 0) {
                                String uid = login.getUid();
                                TokenUtil.setUid(uid);
                                showShortToast("登录成功");

                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                showShortToast(login.getMsg());
                            }
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        showShortToast(R.string.load_result_fail);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dialog.dismiss();
                    showShortToast(R.string.load_result_fail);
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = binding.etPhone.getText().toString();
        if (!StringUtil.isPhoneNumberValid(phone)) {
            showShortToast("请输入正确的手机号！");
        } else {
            MyProgressDialog dialog = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
            dialog.show();
            // The "checked" action requests a code for this phone number. The countdown starts
            // only after the server reports success, so a failed request leaves the button usable.
            RetrofitUtil.getUserRequest().getCode("checked",
                    PackageUtil.getPackageName(this), phone).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismiss();
                    try {
                        String string = response.body().string();
                        LogUtil.e(string);
                        ResultEntity result = parseResult(string);
                        if (result == null) {
                            showShortToast(R.string.data_fail);
                        } else {
                            if (result.isSuccess()) {
                                time.start();
                                showShortToast("已发送验证码");
                            } else {
                                String msg = result.getMsg();
                                showShortToast(msg);
                            }
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        showShortToast(R.string.load_result_fail);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dialog.dismiss();
                    showShortToast(R.string.load_result_fail);
                }
            });
        }
    }

    /**
     * An inner class so that its callbacks can reach this activity's binding and resources. One
     * instance is created in initHeaderView and started again on each successful getCode.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59 400 ms left shows as "59s".
            binding.tvGetCode.setText(millisUntilFinished / 1000 + "s");
            // Disabling the button on every tick overrides the phone watcher, which may re-enable
            // it when the number is edited mid-countdown.
            binding.tvGetCode.setEnabled(false);
            binding.tvGetCode.setTextColor(getResources().getColor(R.color.grey9));
        }

        @Override
        public void onFinish() {
            binding.tvGetCode.setText("获取验证码");
            binding.tvGetCode.setEnabled(true);
            binding.tvGetCode.setTextColor(getResources().getColor(R.color.login_yellow));
        }

    }

    private MyProgressDialog dialog;
    private TimeCount time;

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    /**
     * Runs on the main thread for each ThirdLoginEntity posted while this activity is registered.
     * It first closes the dialog shown when the WeChat button was tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThirdLoginEntity entity) {
        LogUtil.e(entity.toString());
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only type 1 continues to loginByWx; any other type just closes the dialog.
        if (entity.getType() == 1) {
            loginByWx(entity.getOpenId(), entity.getNickname());
        }
    }

    private void loginByWx(String openId, String nickname) {
        // Posts the "openid" action with the package name, openId, nickname, the device id and an
        // empty final argument.
        RetrofitUtil.getUserRequest().loginByThird("openid",
                PackageUtil.getPackageName(this), openId, nickname, MobileInfoUtil.getDeviceId(), "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String result = response.body().string();
                            LogUtil.e(result);
                            LoginEntity login = GsonUtil.getInstance().fromJson(result, LoginEntity.class);
                            // Unlike login, success here finishes without setting a result. Read
                            // or parse exceptions only print a stack trace and show no toast.
                            if (login != null) {
                                if (login.getStatus() == 0) {
                                    String uid = login.getUid();
                                    TokenUtil.setUid(uid);
                                    showShortToast("登录成功");
                                    finish();
                                } else {
                                    showShortToast(login.getMsg());
                                }
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }
}
