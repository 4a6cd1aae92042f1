/*
 * Shows the user agreement. The header fills the text view from the asset user_content.txt with
 * "xxxx" replaced by app_name, then loadData fetches the same getXieyi record that
 * ThirdInfoActivity uses. On success the user field picks the display: "1" renders usercontext as
 * HTML in the text view, and any other value reveals the web view and loads userlink. Parse
 * failures and unsuccessful results keep the asset text, and a transport failure shows a toast.
 */
package com.norretia.cutout.ui.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.AgreementActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.StringUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivity extends BaseActivity {
    /**
     * Assigned in getLayoutRes and read by both the header setup and the asynchronous callback.
     */
    AgreementActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AgreementActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("用户协议");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        // Fallback text, shown until the server record replaces it or when the record never
        // arrives.
        binding.tvContent.setText(Html.fromHtml(StringUtil.initAssets(this, "user_content.txt").replace("xxxx", getResources().getString(R.string.app_name))));
    }

    @Override
    protected void loadData() {
        RetrofitUtil.getUserRequest().getXieyi(PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String resultJson = response.body().string();
                    LogUtil.e(resultJson);
                    ResultEntity resultEntity = parseResult(resultJson);
                    if (resultEntity == null) {
                        return;
                    }
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<XieyiEntity>() {
                        }.getType();
                        XieyiEntity entity = parseData(resultJson, type);
                        if (entity == null) {
                            return;
                        }

                        // Exact, case-sensitive match on "1": a value such as " 1" or "true" takes
                        // the web-page branch. A null user throws NullPointerException, which the
                        // catch absorbs with the asset text still shown.
                        if (entity.getUser().equals("1")) {
                            binding.tvContent.setText(Html.fromHtml(entity.getUsercontext().replace("xxxx", getResources().getString(R.string.app_name))));
                        } else {
                            // Only the web view's visibility changes here, and tvContent keeps its
                            // asset text.
                            binding.webView.setVisibility(View.VISIBLE);
                            // Unlike the inline branch, the app name passes through
                            // StringUtil.encode before replacing "xxxx", because here it becomes
                            // part of the URL string.
                            binding.webView.loadUrl(entity.getUserlink().replace("xxxx", StringUtil.encode(getResources().getString(R.string.app_name))));
                        }
                    } else {
                        resultEntity.getError();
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

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void setData() {

    }
}
