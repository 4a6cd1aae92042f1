/*
 * Lets the user edit their phone number and save it to the server. The current user record comes
 * in as the serializable "data" intent extra, and its phone number fills the text field. The
 * toolbar's finish button checks the number with StringUtil.isPhoneNumberValid. A valid number is
 * sent together with the record's own sex, picture and name values. The update runs
 * asynchronously: a successful result closes the screen, while network, read or parse failures
 * show the load-failure toast.
 */
package com.norretia.cutout.ui.user;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.UserPhoneActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPhoneActivity extends BaseActivity {

    UserPhoneActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        // The binding is stored in a field because initHeaderView and onViewClicked both read its
        // views, so they depend on this having run first.
        binding = UserPhoneActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    /**
     * The record from the caller's intent. It stays null when the extra is missing, and then both
     * the finish button and updateUserInfo do nothing.
     */
    private UserInfoEntity mData;

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

        setBackgroundStatusBar();
        // A top margin equal to the status bar height keeps the title bar from sitting underneath
        // the status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        // The extra must be a UserInfoEntity, or this cast throws ClassCastException.
        mData = (UserInfoEntity) getIntent().getSerializableExtra("data");
        if (mData != null) {
            binding.etPhone.setText(mData.getTel());
        }

        binding.includeToolbar.titleBar.setTitleText("设置手机号");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        binding.includeToolbar.titleBar.isShowRightTextView(true);
        binding.includeToolbar.titleBar.setRightText("完成");
        binding.includeToolbar.titleBar.setOnRightClickListener(view -> {

            if (mData == null) {
                return;
            }

            // 手机号
            String tel = binding.etPhone.getText().toString();
            // A number that fails validation only shows a prompt. The request is sent only when
            // validation passes.
            if (!StringUtil.isPhoneNumberValid(tel)) {
                showShortToast("请输入手机号");
            } else {
                // 保存数据到服务器
                updateUserInfo(mData.getSex(), mData.getUserpic(), mData.getName(), tel);
            }

        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

    // 上传到服务器
    private void updateUserInfo(int sex, String userpic, String name, String tel) {

        if (mData == null) {
            return;
        }

        // Every profile field is sent on each update, so the name, sex and picture are passed
        // through from mData unchanged, and only tel holds the new value.
        RetrofitUtil.getUserRequest().updateUserInfo("update", PackageUtil.getPackageName(this), sex, userpic, name, tel)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            // Retrofit leaves body() null for a non-2xx status. That
                            // NullPointerException is caught below with read and JSON errors, and
                            // the load failure toast is shown.
                            String str = response.body().string();
                            LogUtil.e(str);
                            ResultEntity result = parseResult(str);
                            // The screen closes only when the parsed result reports success.
                            // Otherwise it stays open with the entered number.
                            if (result.isSuccess()) {
                                showShortToast("修改成功");
                                finish();
                            } else {
                                result.getError();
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
    public void onViewClicked() {

        // The clear button only empties the field. Nothing is sent until the finish button is
        // pressed.
        binding.imgClear.setOnClickListener(view -> {
            binding.etPhone.setText("");
        });
    }

}
