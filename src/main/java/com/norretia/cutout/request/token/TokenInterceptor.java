/*
 * Adds a form-encoded Content-Type header to every outgoing OkHttp request and, for requests to
 * the app's own host, a user token header. Requests whose URL contains the union API path first
 * run a blocking VIP lookup, and the result is stored under the "is_vip" preference before the
 * request continues. The VIP lookup chains synchronous Retrofit calls: it resolves the uid (from
 * the stored value, or from the device id), then the user's group, then the VIP detail. Helpers
 * are static and synchronized, so concurrent requests run these lookups one at a time.
 */
package com.norretia.cutout.request.token;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.entity.VipInfoEntity;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.StringUtil;
import com.norretia.cutout.util.TokenUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 拦截
 * 添加token
 */

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        Request.Builder builder = originalRequest.newBuilder();

        String url = originalRequest.url().toString();

        Request request;
        // The branch order matters: a union API URL on the app's host matches here first, so it
        // gets the VIP refresh but no token header.
        if (url.contains("api/union/")) {
            // This runs synchronously on the interceptor's thread, so the request waits for up to
            // three extra network calls to finish.
            MainUtil.getInstance().putBoolean("is_vip", isVip());
            request = builder.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
        } else if (url.startsWith("https://app.sample.example/")) {
            String userToken = originalRequest.header("token");
            // A token already set on the request takes precedence; the stored token is used only
            // when the header is absent or empty.
            if (userToken == null || StringUtil.isEmpty(userToken)) {
                //添加token
                userToken = TokenUtil.getToken();
            }
            // header() replaces any existing value, so the caller's Content-Type is overwritten
            // while method and body pass through unchanged.
            request = builder.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .header("token", userToken)
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
        } else {
            request = builder.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
        }
        return chain.proceed(request);
    }

    //获取用户id
    private synchronized static String getUid() {
        String bao = MainUtil.getInstance().getString("bao");

        String uid = TokenUtil.getUid();
        if (StringUtil.isEmpty(uid)) {
            uid = TokenUtil.getDeviceUid();
            if (StringUtil.isEmpty(uid)) {
                try {
                    String deviceId = MobileInfoUtil.getDeviceId();
                    retrofit2.Response<?> response = RetrofitUtil.getUserRequestIn().getUserInfoByDeviceId("info", bao, deviceId).execute();
                    String string = ((ResponseBody) response.body()).string();

                    LogUtil.e(string);

                    UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(string, UserInfoEntity.class);
                    // Only status 0 counts as success; any other status leaves uid as the
                    // device-uid value.
                    if (userInfoEntity.getStatus() == 0) {
                        uid = userInfoEntity.getUid();

                        TokenUtil.setDeviceUid(uid);
                    }
                } catch (IOException | NullPointerException | com.google.gson.JsonSyntaxException | StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        }

        return uid;
    }

    //获取是否是vip
    private synchronized static boolean isVip() {
        boolean isVip = false;
        try {
            String bao = MainUtil.getInstance().getString("bao");

            String uid = TokenUtil.getUid();
            String gid = "";
            // With no stored uid, a single device-id call supplies both uid and gid; otherwise a
            // token-authenticated info call supplies only gid.
            if (StringUtil.isEmpty(uid)) {
                //获取uid
                String eventId = MobileInfoUtil.getDeviceId();
                retrofit2.Response<?> response = RetrofitUtil.getUserRequestIn().getUserInfoByDeviceId("info", bao, eventId).execute();
                String string = ((ResponseBody) response.body()).string();

                LogUtil.e(string);

                UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(string, UserInfoEntity.class);
                if (userInfoEntity.getStatus() == 0) {
                    uid = userInfoEntity.getUid();
                    gid = userInfoEntity.getGid();
                    TokenUtil.setDeviceUid(uid);
                }
            } else {
                retrofit2.Response<?> response3 = RetrofitUtil.getUserRequestIn().getUserInfo(
                        TokenUtil.getToken(uid), "info", bao).execute();
                String string3 = ((ResponseBody) response3.body()).string();
                LogUtil.e(string3);
                UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(string3, UserInfoEntity.class);
                if (userInfoEntity.getStatus() == 0) {
                    gid = userInfoEntity.getGid();
                }
            }

            retrofit2.Response<?> response2 = RetrofitUtil.getUserRequestIn().getVipInfoDetail(TokenUtil.getToken(uid), gid).execute();
            String string2 = ((ResponseBody) response2.body()).string();
            LogUtil.e(string2);

            VipInfoEntity vipInfoEntity = GsonUtil.getInstance().fromJson(string2, VipInfoEntity.class);
            // A level above zero means VIP. For example, level 0 gives false and level 2 gives
            // true.
            if (vipInfoEntity != null && vipInfoEntity.getDengji() > 0) {
                isVip = true;
            }
        } catch (IOException | NullPointerException | com.google.gson.JsonSyntaxException | StackOverflowError e) {
            e.printStackTrace();
        }

        return isVip;
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8 text; a null body yields the
     * empty buffer's text.
     */
    private String bodyToString(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        if (body != null)
            body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
