package com.norretia.cutout.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.ui.user.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class LoginUtil {

    /**
     * True when a user is logged in; otherwise it opens the login screen and answers false.
     */
    public static boolean isLogin(Context context) {
        if (!StringUtil.isEmpty(TokenUtil.getUid())) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * Sends a WeChat login request. The answer arrives in the WXEntryActivity of the app.
     */
    public static void loginByWeiXin() {
        IWXAPI api = MyApp.getWXApi();
        if (api == null) {
            ToastUtil.showShortToast("微信未初始化");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        api.sendReq(req);
    }
}
