/*
 * Shows the protection rules for minors' personal information, first from a bundled asset and
 * then, if the server answers, from the agreement data it returns. initHeaderView fills tvContent
 * from children_content.txt so there is text even without a network; loadData then replaces it
 * with the server's text or reveals a WebView loading the server's link. Both sources get the app
 * name in place of the placeholder.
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

public class ChildrenActivity extends BaseActivity {
    AgreementActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        // The agreement layout is shared with PersonInfoActivity; it holds both tvContent and a
        // WebView, which this screen makes visible only in the link case below.
        binding = AgreementActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("未成年人个人信息保护规则");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        // "xxxx" is the placeholder for the app name in the text
        String s = StringUtil.initAssets(this, "children_content.txt")
                .replace("xxxx", getResources().getString(R.string.app_name));
        // Html.fromHtml parses the asset as HTML, so tags inside the file become text formatting.
        binding.tvContent.setText(Html.fromHtml(s));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // The request carries only the package name; the response is parsed twice, once as
        // ResultEntity for the status and once as XieyiEntity for the payload.
        RetrofitUtil.getUserRequest().getXieyi(PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    // A null parse result or null payload ends the callback quietly, leaving the
                    // asset text in place.
                    if (result == null)
                        return;
                    if (result.isSuccess()) {
                        Type type = new TypeToken<XieyiEntity>() {
                        }.getType();
                        XieyiEntity data = parseData(json, type);
                        if (data == null)
                            return;
                        // "1" means the rules come as text, otherwise as a link
                        if (data.getRen().equals("1")) {
                            binding.tvContent.setText(Html.fromHtml(data.getRencontext()
                                    .replace("xxxx", getResources().getString(R.string.app_name))));
                        } else {
                            binding.webView.setVisibility(View.VISIBLE);
                            binding.webView.loadUrl(data.getRenlink()
                                    .replace("xxxx", StringUtil.encode(getResources().getString(R.string.app_name))));
                        }
                    } else {
                        result.getError();
                    }

                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    // Any read, null or JSON error leaves the asset text shown; only a transport
                    // failure in onFailure produces a toast.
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
