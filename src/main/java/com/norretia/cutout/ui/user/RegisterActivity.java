/*
 * Registers an account from a user name and an optional password, then stores the returned uid and
 * returns RESULT_OK. A remote switch fetched through AdSwitchUtil decides whether the password may
 * be left out. It also decides whether the toggle that hides the password field is shown. check
 * tests the agreement flag, the name and the password, then picks a path. An empty password goes
 * to loginNoPwd with a password derived from the name and the device id; anything else goes to
 * register with the text as typed.
 */
package com.norretia.cutout.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.RegisterActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.util.AdSwitchUtil;
import com.norretia.cutout.ui.setting.PrivateActivity;
import com.norretia.cutout.ui.setting.UserActivity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MD5Util;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.TokenUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    RegisterActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = RegisterActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));

        ScreenUtil.setMargins(binding.flTitle, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.tvRegister.setEnabled(false);
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Six or more characters enable the register button: "alice" keeps it off and
                // "alice1" turns it on. The text is not trimmed, so spaces count towards the six.
                if (editable.length() >= 6) {
                    binding.tvRegister.setEnabled(true);
                } else {
                    binding.tvRegister.setEnabled(false);
                }
            }
        });

        // The callback sets noPwd as well as the UI. noPwd keeps its false default until this
        // callback runs, so a password is required before then.
        new AdSwitchUtil(this, "20034", false, (noPwdEntity, isOpen) -> {
            noPwd = isOpen;
            if (isOpen) {
                binding.etPwd.setHint("请输入密码(可不填写)");
                // The show/hide toggle appears only when the password is optional, and hiding the
                // field makes check treat the password as empty.
                binding.tvHideShowPwd.setVisibility(View.VISIBLE);
            } else {
                binding.etPwd.setHint("请输入密码");
                binding.tvHideShowPwd.setVisibility(View.GONE);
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
        binding.tvLogin.setOnClickListener(view -> {
            startActivity(LoginActivity.class);
            finish();
        });
        binding.tvRegister.setOnClickListener(view -> check());
        binding.tvHideShowPwd.setOnClickListener(view -> {
            String hide = binding.tvHideShowPwd.getText().toString();
            // Branches on the button's current label, so the label itself holds the toggle state,
            // and the two strings here must match the texts set below.
            if (hide.equals("取消密码设置")) {
                binding.etPwd.setVisibility(View.GONE);
                binding.line.setVisibility(View.GONE);
                binding.tvHideShowPwd.setText("设置密码");
            } else {
                binding.etPwd.setVisibility(View.VISIBLE);
                binding.line.setVisibility(View.VISIBLE);
                binding.tvHideShowPwd.setText("取消密码设置");
            }
        });
        binding.tvPrivate.setOnClickListener(view -> startActivity(PrivateActivity.class));
        binding.tvUser.setOnClickListener(view -> startActivity(UserActivity.class));
    }

    /**
     * Set only by the AdSwitchUtil callback; true allows the password to be left empty.
     */
    private boolean noPwd = false;
    /**
     * Flipped by the privacy checkbox image; check refuses to go on while it is false.
     */
    private boolean isAgree = false;

    /**
     * 验证
     */
    private void check() {
        if (!isAgree) {
            showShortToast("您必须同意隐私政策和用户协议才能登录");
            return;
        }
        String nickname = binding.etName.getText().toString();
        // A hidden password field counts as empty even if it still holds text, which sends the
        // request down the no-password path.
        String pwd = binding.etPwd.getVisibility() == View.VISIBLE ? binding.etPwd.getText().toString() : "";
        if (isEmpty(nickname)) {
            showShortToast("请输入用户名");
            return;
        }
        // With the switch off, an empty password stops here, so the no-password branch below is
        // reached only when noPwd is true.
        if (!noPwd) {
            if (isEmpty(pwd)) {
                showShortToast("请输入密码");
                return;
            }
        }
        if (isEmpty(pwd)) {
            // The password for this path is the nickname joined to the device id and passed
            // through MD5Util.encode twice. PwdActivity builds its default old password the same
            // way.
            loginNoPwd(nickname, MD5Util.encode(MD5Util.encode(nickname + MobileInfoUtil.getDeviceId())));
        } else {
            register(nickname, pwd);
        }
    }

    /**
     * 无密码注册
     *
     * @param nickname
     * @param pwd
     */
    private void loginNoPwd(String nickname, String pwd) {
        // Sends the "nologin" action with the package name, the nickname, the derived password and
        // the device id.
        RetrofitUtil.getUserRequest().registerNoPwd("nologin",
                PackageUtil.getPackageName(RegisterActivity.this), nickname, pwd,
                MobileInfoUtil.getDeviceId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    // No null check follows. An empty body parses to null, getStatus then throws
                    // NullPointerException, and the catch shows the failure toast.
                    LoginEntity login = GsonUtil.getInstance().fromJson(result, type);
                    // Status 0 saves the uid, returns RESULT_OK and closes the screen; any other
                    // status shows the server's msg.
                    if (login.getStatus() == 0) {
                        String uid = login.getUid();
                        TokenUtil.setUid(uid);
                        showShortToast("注册登录成功");
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showShortToast(login.getMsg());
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
     * 普通注册
     *
     * @param nickname
     * @param pwd
     */
    private void register(String nickname, String pwd) {
        // Same request shape as loginNoPwd, but with the "regist" action and the password exactly
        // as typed.
        RetrofitUtil.getUserRequest().register("regist",
                PackageUtil.getPackageName(RegisterActivity.this), nickname, pwd,
                MobileInfoUtil.getDeviceId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    LoginEntity login = GsonUtil.getInstance().fromJson(result, type);
                    if (login.getStatus() == 0) {
                        String uid = login.getUid();
                        TokenUtil.setUid(uid);
                        showShortToast("注册登录成功");
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showShortToast(login.getMsg());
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

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }
}
