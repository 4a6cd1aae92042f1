/*
 * Changes the account password from three password fields. Each field has a checkbox that shows or
 * hides its text, and all three feed a confirm button that checks the new-password pair before
 * calling resetPwd. When the old-password field is left empty, resetPwd substitutes a value
 * derived from the intent extra "data" and the device id. The confirm button stays disabled until
 * the request answers.
 */
package com.norretia.cutout.ui.user;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.PwdActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MD5Util;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 重置密码
 */
public class PwdActivity extends BaseActivity {

    PwdActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = PwdActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("修改密码");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());
        showInput(binding.etOldPwd);
    }

    @Override
    protected void onViewClicked() {
        setUI(binding.cbOldPwd, binding.etOldPwd);
        setUI(binding.cbPwd, binding.etPwd);
        setUI(binding.cbPwd2, binding.etPwd2);
        binding.tvSure.setOnClickListener(view -> {
            String oldPwd = binding.etOldPwd.getText().toString();
            String pwd = binding.etPwd.getText().toString();
            String pwd2 = binding.etPwd2.getText().toString();
            // Only the two new passwords are required here; an empty old password is allowed and
            // is replaced in resetPwd.
            if (isEmpty(pwd)) {
                showShortToast("请填写新密码~");
                return;
            }
            if (isEmpty(pwd2)) {
                showShortToast("请填写新密码~");
                return;
            }
            // The comparison is exact, so "abc" and "abc " count as different.
            if (!pwd.equals(pwd2)) {
                showShortToast("密码输入不一致，请重新输入~");
                return;
            }
            resetPwd(oldPwd, pwd);
        });
    }

    /**
     * 显示隐藏密码
     *
     * @param cb
     * @param et
     */
    private void setUI(CheckBox cb, EditText et) {
        // Checked shows the text in clear; unchecked restores the text class with password
        // masking.
        cb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Puts the cursor at the end of the text after the input type changes, so typing
            // continues after the last character.
            et.setSelection(et.getText().toString().length());
        });
    }

    /**
     * 重置密码
     *
     * @param oldPwd
     */
    private void resetPwd(String oldPwd, String pwd) {
        // Stays disabled until one of the callbacks enables it again, which blocks a second
        // submission while one is pending.
        binding.tvSure.setEnabled(false);

        String data = getIntent().getStringExtra("data");
        if (isEmpty(oldPwd)) {
            // The extra is joined to the device id and passed through MD5Util.encode twice. This
            // is the same form RegisterActivity sends as the password for a no-password sign-up,
            // with the extra in place of the nickname. If the extra is absent, string
            // concatenation uses the text "null".
            oldPwd = MD5Util.encode(MD5Util.encode(data + MobileInfoUtil.getDeviceId()));
        }

        // The arguments are the "updatepass" action and the package name, then the new password
        // before the old one.
        RetrofitUtil.getUserRequest().resetPwd("updatepass", PackageUtil.getPackageName(this),
                pwd, oldPwd).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                binding.tvSure.setEnabled(true);
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity entity = parseResult(result);
                    // A null result from parseResult returns silently, with no toast.
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        showShortToast("修改成功~");
                    } else {
                        entity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                binding.tvSure.setEnabled(true);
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
