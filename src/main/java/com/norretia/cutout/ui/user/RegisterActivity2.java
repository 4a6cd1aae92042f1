/*
 * Collects a user name and password, checks that an agreement toggle is on and that both fields
 * are non-empty, then enqueues a network request and closes the screen when the parsed reply
 * reports status 0. The isAgree flag is the state shared between the checkbox click handler, which
 * flips it, and the register click handler, which reads it. The view binding created in
 * getLayoutRes is used by every later method, so it must be inflated before they run.
 */
package com.norretia.cutout.ui.user;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.RegisterActivity2Binding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.setting.PrivateActivity;
import com.norretia.cutout.ui.setting.UserActivity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity2 extends BaseActivity {

    RegisterActivity2Binding binding;

    /**
     * Starts false, so the agreement icon must be tapped once before registration can proceed.
     */
    private boolean isAgree = false;

    @Override
    protected void initView() {

    }

    @Override
    protected View getLayoutRes() {
        binding = RegisterActivity2Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        // Pushes the title bar down by the status bar height so it is not drawn underneath the
        // status bar.
        ScreenUtil.setMargins(binding.flTitle, 0, ScreenUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {

        /**
         * 点击返回
         */
        binding.imgBack.setOnClickListener(v -> finish());

        /**
         * 点击注册
         */
        binding.tvRegister.setOnClickListener(v -> {

            // The agreement is checked before the fields, so while it is unticked no field prompt
            // appears.
            if (!isAgree) {
                showShortToast("您必须同意隐私政策和用户协议才能登录");
                return;
            }

            String name = binding.etName.getText().toString();
            String pwd = binding.etPwd.getText().toString();

            // The name is checked before the password, so when both are empty only the name prompt
            // is shown.
            if (isEmpty(name)) {
                showShortToast("请输入用户名");
            } else if (isEmpty(pwd)) {
                showShortToast("请输入密码");
            } else {
                register(name, pwd);
            }

        });

        /**
         * 点击勾选
         */
        binding.imgPrivate.setOnClickListener(v -> {
            // Each tap flips the flag and swaps the icon, keeping the picture in step with the
            // flag.
            isAgree = !isAgree;
            if (isAgree)
                binding.imgPrivate.setImageResource(R.drawable.ic_chose_s);
            else
                binding.imgPrivate.setImageResource(R.drawable.ic_chose);
        });

        binding.tvPrivate.setOnClickListener(v -> {
            startActivity(PrivateActivity.class);
        });

        binding.tvUser.setOnClickListener(v -> {
            startActivity(UserActivity.class);
        });

    }

    @Override
    protected void setData() {

    }

    private void register(String name, String pwd) {
        // Sends the literal action "update" together with this app's package name and the raw name
        // and password; the callback runs later.
        RetrofitUtil.getUserRequest().update(
                "update",
                PackageUtil.getPackageName(this),
                name,
                pwd).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx reply has a null body, so the resulting NullPointerException lands in
                // the catch below, which shows the load failure toast.
                try {
                    String res = response.body().string();
                    LogUtil.e(res);
                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    // The body is parsed as a LoginEntity; malformed JSON raises
                    // JsonSyntaxException, which the catch below handles.
                    LoginEntity loginEntity = GsonUtil.getInstance().fromJson(res, type);

                    // Status 0 is the only success case; any other value shows the server's msg
                    // text and keeps the screen open so the user can retry.
                    if (loginEntity.getStatus() == 0) {
                        finish();
                    } else
                        showShortToast(loginEntity.getMsg());

                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures show the same generic toast as an unreadable reply.
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
