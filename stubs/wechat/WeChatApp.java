// Stand-in for the WeChat app's side of sign-in: it answers a SendAuth request as WeChat does, by starting the app's wxapi.WXEntryActivity.
package wechat;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * The reply carries the user's one-time code (backend.BackendServer.wxCode makes one that the
 * WeChat API stand-in accepts); a null code is the user refusing. The intent is marked and checksummed
 * the way the served SDK's handleIntent checks it.
 */
public final class WeChatApp {

    private WeChatApp() {
    }

    /** Starts the WXEntryActivity of context's package with a SendAuth.Resp. */
    public static void answerSignIn(Context context, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        MMessageActV2.send(context, args);
    }
}
