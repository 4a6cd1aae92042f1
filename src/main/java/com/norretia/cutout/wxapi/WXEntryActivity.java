/*
 * Receives WeChat's callbacks through the shared IWXAPI and turns a sign-in result into a
 * ThirdLoginEntity event. A successful SendAuth reply starts two chained calls to WeChat's API:
 * the code is exchanged for a token, then the token and openid are used to fetch the user's info.
 * Answer parses each reply and calls the next step only when errcode is 0 or absent. Each sign-in
 * outcome ends in post, which sends the event on EventBus and finishes the activity; an empty
 * entity stands for failure.
 */
package com.norretia.cutout.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.user.ThirdLoginEntity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Where WeChat answers the app (LoginUtil.loginByWeiXin). A sign-in reply with a code is exchanged
 * for the access token and the user's info, then posted as ThirdLoginEntity type 1 with openid and
 * nickname; a refused or failed sign-in posts type 0, which only closes the waiting dialogs.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WX_API = "https://api.weixin.qq.com/";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled now, because a running
        // activity can receive a new intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = MyApp.getWXApi();
        // With no API, or an intent it does not handle, no callback will come, so the activity
        // closes itself.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The code is sent with grant type authorization_code, and the JSON reply goes to
            // userInfo.
            RetrofitUtil.getLoginRequest(WX_API).getAccessTokenWX(APP_ID, APP_SECRET, ((SendAuth.Resp) resp).code,
                    "authorization_code").enqueue(new Answer(this::userInfo));
        } else {
            post(new ThirdLoginEntity());
        }
    }

    private void userInfo(JSONObject token) throws JSONException {
        // getString throws when access_token or openid is missing from the token reply. Answer
        // catches that and posts a failure.
        RetrofitUtil.getLoginRequest(WX_API).getUserInfoWX(token.getString("access_token"), token.getString("openid"))
                .enqueue(new Answer(user -> post(new ThirdLoginEntity(1, user.getString("openid"), user.optString("nickname")))));
    }

    private void post(ThirdLoginEntity entity) {
        EventBus.getDefault().post(entity);
        finish();
    }

    private interface Next {
        void on(JSONObject json) throws JSONException;
    }

    /** One answer of WeChat's API: JSON, with an errcode when it failed. */
    private class Answer implements Callback<ResponseBody> {
        private final Next next;

        Answer(Next next) {
            this.next = next;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                // A null body raises a NullPointerException, caught below like an unreadable or
                // non-JSON body.
                JSONObject json = new JSONObject(response.body().string());
                // optInt returns 0 when errcode is absent, so a successful reply without that key
                // passes.
                if (json.optInt("errcode") == 0) {
                    next.on(json);
                    return;
                }
            } catch (IOException | JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            // Reached for a nonzero errcode or for any caught error.
            post(new ThirdLoginEntity());
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            post(new ThirdLoginEntity());
        }
    }
}
