/*
 * Opens a payment web page for a plan chosen in PayModeActivity, then asks the user how the
 * payment went. initHeaderView sets up the toolbar and reads the stored uid; with no uid it sends
 * the user to LoginActivity, otherwise it calls pay(). pay() builds a payment address from the
 * plan's gid, the uid and the app channel, and loads it into the WebView. The isFirst flag makes
 * onResume skip the resume that follows creation, so PayResultPop appears only when the user comes
 * back to this screen later.
 */
package com.norretia.cutout.ui.ad.pay;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.PayActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.entity.VipGroupEntity;
import com.norretia.cutout.ui.user.LoginActivity;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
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

public class PayActivity extends BaseActivity {
    PayActivityBinding binding;
    /**
     * uid comes from TokenUtil or, in getUid(), from the server; deviceId serves only as the
     * lookup key for getUid().
     */
    private String uid, deviceId;
    private boolean isFirst = true;

    @Override
    protected View getLayoutRes() {
        binding = PayActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status-bar height so it sits below the status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("支付订单");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        uid = TokenUtil.getUid();
        deviceId = MobileInfoUtil.getDeviceId();
        // Without a uid the payment address cannot be built, so the user is sent to log in and
        // this screen closes; the return keeps pay() from running on a finishing activity.
        if (isEmpty(uid)) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }

        if (isEmpty(uid)) {
            getUid();
        } else {
            pay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            return;
        }
        //从支付页面返回后询问支付结果
        new PayResultPop(this).showPopupWindow();
    }

    private void getUid() {
        // Asks the server for the user record tied to this device and package. On status 0 the
        // returned uid is stored and pay() continues; otherwise the server's message is shown as a
        // toast.
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(json, type);
                    if (entity.getStatus() == 0) {
                        uid = entity.getUid();
                        pay();
                    } else {
                        showShortToast(entity.getMsg());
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


    private void pay() {
        // The plan arrives as the Serializable "data" extra from PayModeActivity; without it
        // nothing is loaded and the WebView stays blank.
        VipGroupEntity.VipBean vipBean = (VipGroupEntity.VipBean) getIntent().getSerializableExtra("data");
        if (vipBean == null) {
            return;
        }

        // type is the payType extra. 0, which is also the default when the extra is missing, takes
        // the first branch; any other value takes the second, whose address differs only in its
        // path.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {//支付宝支付
            String aliUrl = "https://service.example/api/app/user/group/pay/alipay/wappay/?gid=" + vipBean.getGid() +
                    "&uid=" + uid + "&qudao=" + PackageUtil.getChannel(this);
            LogUtil.e(aliUrl);
            // The raw address is passed through RetrofitUtil.toServer, and its result is what the
            // WebView loads.
            binding.webView.loadUrl(RetrofitUtil.toServer(aliUrl));

        } else {//微信支付
            String wxUrl = "https://service.example/api/app/user/group/pay/weixin/pay/?gid=" + vipBean.getGid() +
                    "&uid=" + uid + "&qudao=" + PackageUtil.getChannel(this);
            LogUtil.e(wxUrl);
            binding.webView.loadUrl(RetrofitUtil.toServer(wxUrl));

        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {

    }
}
