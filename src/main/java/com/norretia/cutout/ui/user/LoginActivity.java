/*
 * Account login screen offering password login, a password-free login tied to the device, and a
 * third-party login that LoginUtil.loginByWeiXin starts and an EventBus event completes. Every
 * path first requires the agreement flag isAgree. The password button additionally needs a
 * username of at least six characters before it is enabled. A remote switch sets noPwd, which lets
 * an empty password fall through to loginNoPwd instead of being rejected. A successful response
 * stores the returned uid through TokenUtil and closes the screen, while server rejections show
 * the server's msg.
 */
package com.norretia.cutout.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.LoginActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.setting.FeedbackActivity;
import com.norretia.cutout.ui.setting.PrivateActivity;
import com.norretia.cutout.ui.setting.UserActivity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.MD5Util;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.TokenUtil;
import com.norretia.cutout.widget.dialog.MyProgressDialog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    LoginActivityBinding binding;
    /**
     * Shown when the third-party login starts and dismissed when its EventBus result arrives.
     */
    private MyProgressDialog dialog;

    /**
     * Stays false until the AdSwitchUtil callback reports online. While it is false, check rejects
     * an empty password.
     */
    private boolean noPwd = false;
    /**
     * Flipped by each tap on imgPrivate. It starts unchecked, so login is refused until the user
     * taps once.
     */
    private boolean isAgree = false;

    @Override
    protected View getLayoutRes() {
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initHeaderView. Without it, EventBus keeps a reference
        // to the finished activity and would still deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // Lets onMessageEvent receive ThirdLoginEntity events. EventBus requires the registered
        // class to have at least one @Subscribe method, and onMessageEvent is that method.
        EventBus.getDefault().register(this);
        dialog = new MyProgressDialog(this, "请稍后");
        setStatusBar(getResources().getColor(R.color.white));
        ScreenUtil.setMargins(binding.flTitle, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        // Starts disabled. The watcher below enables it only once the username reaches six
        // characters, so "abcde" keeps it off and "abcdef" turns it on. Password length is not
        // checked.
        binding.tvLogin.setEnabled(false);
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 6) {
                    binding.tvLogin.setEnabled(true);
                } else {
                    binding.tvLogin.setEnabled(false);
                }
            }
        });

        // The callback's onLine flag becomes noPwd and switches the password hint to say the field
        // may be left blank. adEntity is ignored by this screen.
        new AdSwitchUtil(this, "20034", false, (adEntity, onLine) -> {
            noPwd = onLine;
            if (onLine) {
                binding.etPwd.setHint("请输入密码(可不填写)");
            } else {
                binding.etPwd.setHint("请输入密码");
            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        binding.imgBack.setOnClickListener(v -> {
            finish();
        });
        binding.imgPrivate.setOnClickListener(v -> {
            // Toggles the agreement flag and mirrors it in the checkbox image. Both check and the
            // flWx handler read this flag.
            isAgree = !isAgree;
            if (isAgree) {
                binding.imgPrivate.setImageResource(R.drawable.ic_chose_s);
            } else {
                binding.imgPrivate.setImageResource(R.drawable.ic_chose);
            }
        });
        binding.tvForget.setOnClickListener(v -> {
            startActivity(FeedbackActivity.class);
        });
        binding.tvLogin.setOnClickListener(v -> {
            check();
        });
        binding.flWx.setOnClickListener(v -> {
            if (!isAgree) {
                showShortToast("您必须同意隐私政策和用户协议才能登录");
                return;
            }
            // Avoids calling show again if the button is tapped a second time before the result
            // event arrives.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            LoginUtil.loginByWeiXin();
        });
        binding.flPhone.setOnClickListener(v -> {
            // This handler and the register handler finish this screen after starting the next
            // one, so going back from phone login or registration does not return here.
            startActivity(LoginByPhoneActivity.class);
            finish();
        });
        binding.tvRegister.setOnClickListener(v -> {
            startActivity(RegisterActivity.class);
            finish();
        });
        binding.tvPrivate.setOnClickListener(v -> {
            startActivity(PrivateActivity.class);
        });
        binding.tvUser.setOnClickListener(v -> {
            startActivity(UserActivity.class);
        });
    }

    private void check() {
        if (!isAgree) {
            showShortToast("您必须同意隐私政策和用户协议才能登录");
            return;
        }

        String userName = binding.etName.getText().toString();
        String pwd = binding.etPwd.getText().toString();

        if (isEmpty(userName)) {
            showShortToast("请输入用户名");
            return;
        }
        // With noPwd true an empty password is allowed through, otherwise it is rejected here. As
        // a result, the branch below can only see an empty pwd when noPwd is true.
        if (!noPwd) {
            if (isEmpty(pwd)) {
                showShortToast("请输入密码");
                return;
            }
        }

        if (isEmpty(pwd)) {
            // The password-free path derives its password from the username and device id, encoded
            // twice. For user "abcdef" and device id D, the string "abcdefD" is encoded and that
            // result is encoded again, so the value depends only on the name and the device.
            loginNoPwd(userName, MD5Util.encode(MD5Util.encode(userName + MobileInfoUtil.getDeviceId())));
        } else {
            login(userName, pwd);
        }
    }

    private void loginNoPwd(String name, String pwd) {
        // The first argument selects the server action, and the device id is also sent in plain
        // form alongside the derived password.
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().registerNoPwd("nologin", PackageUtil.getPackageName(this),
                name, pwd, MobileInfoUtil.getDeviceId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);

                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    LoginEntity loginEntity = GsonUtil.getInstance().fromJson(json, type);
                    // Status 0 means success, and any other status shows the server's msg. A null
                    // loginEntity from an empty body throws NullPointerException, which is caught
                    // below and shows the load failure toast.
                    if (loginEntity.getStatus() == 0) {
                        TokenUtil.setUid(loginEntity.getUid());
                        showShortToast("注册登录成功");
                        Intent intent = new Intent();
                        // Only this path reports RESULT_OK to a caller that used
                        // startActivityForResult. The password and third-party paths finish
                        // without setting a result.
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        showShortToast(loginEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    private void login(String name, String pwd) {
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().login("login", PackageUtil.getPackageName(this),
                name, pwd);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);

                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    LoginEntity loginEntity = GsonUtil.getInstance().fromJson(json, type);
                    if (loginEntity.getStatus() == 0) {
                        TokenUtil.setUid(loginEntity.getUid());
                        showShortToast("登录成功");
                        finish();

                    } else {
                        showShortToast(loginEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Delivered on the main thread, so the dialog and views can be touched directly. Events whose
     * type is not 1 only dismiss the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThirdLoginEntity entity) {
        LogUtil.e(entity.toString());
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (entity.getType() == 1) {
            //微信登录
            loginByWx(entity.getOpenId(), entity.getNickname());
        }
    }

    private void loginByWx(String openId, String nickname) {
        // Sends "openid" as the action, together with the open id, nickname and device id from the
        // event.
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().loginByThird("openid", PackageUtil.getPackageName(this), openId,
                nickname, MobileInfoUtil.getDeviceId(), "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);

                    LoginEntity loginEntity = GsonUtil.getInstance().fromJson(json, LoginEntity.class);
                    // Covers an empty response, for which Gson returns null. Unlike the other two
                    // login paths, exceptions here are only printed, with no toast.
                    if (loginEntity == null) {
                        return;
                    }
                    if (loginEntity.getStatus() == 0) {
                        TokenUtil.setUid(loginEntity.getUid());
                        showShortToast("登录成功");
                        finish();

                    } else {
                        showShortToast(loginEntity.getMsg());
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
