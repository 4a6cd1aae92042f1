/*
 * Chains two asynchronous requests, both started from the constructor. The first gets the user
 * record, by device id when no uid is stored and by the user request otherwise. When that reply
 * has status 0, its uid and gid feed the second request for the group details, whose dengji is
 * compared with level. callBack is the single exit that reports to onVip.
 */
package com.norretia.cutout.ui.ad.util;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.entity.VipInfoEntity;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.StringUtil;
import com.norretia.cutout.util.TokenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the user's VIP level and reports check(true) when it is above level. Every
 * path (network failure, non-zero status, parse error) ends in exactly one check call.
 */
public class VipUtil {
    private Context context;
    private int level;
    private OnVip onVip;

    public interface OnVip {
        void check(boolean isVip);
    }

    /**
     * The lookup starts here, so onVip must be passed in ready; the answer arrives later from a
     * network callback.
     */
    public VipUtil(Context context, int level, OnVip onVip) {
        this.context = context;
        this.level = level;
        this.onVip = onVip;
        getInfo();
    }

    private void callBack(boolean isVip) {
        // A null listener makes every outcome a silent no-op.
        if (onVip != null) onVip.check(isVip);
    }

    private void getInfo() {
        try {
            String uid = TokenUtil.getUid();
            Call<ResponseBody> call;
            // With no stored uid, the device id stands in for the account, so devices that are not
            // logged in can still be looked up.
            if (StringUtil.isEmpty(uid)) {
                call = RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(context), MobileInfoUtil.getDeviceId());
            } else {
                call = RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(context));
            }
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // An HTTP error leaves body() null, and the NullPointerException catch
                        // below turns that into false.
                        String data = response.body().string();
                        LogUtil.e(data);
                        UserInfoEntity infoEntity = GsonUtil.getInstance().fromJson(data, UserInfoEntity.class);
                        // Status 0 is the only value treated as success; any other status, or an
                        // empty parse, ends as false without a second request.
                        if (infoEntity != null && infoEntity.getStatus() == 0) {
                            getVipInfo(infoEntity.getUid(), infoEntity.getGid());
                        } else {
                            callBack(false);
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        callBack(false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callBack(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack(false);
        }
    }

    private void getVipInfo(String uid, String gid) {
        // The token is built from the uid the server returned, not from the one read at the start.
        RetrofitUtil.getUserRequest().getVipInfoDetail(TokenUtil.getToken(uid), gid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String data = response.body().string();
                    LogUtil.e(data);
                    VipInfoEntity entity = GsonUtil.getInstance().fromJson(data, VipInfoEntity.class);
                    // Strict comparison: with level 1, dengji 2 reports true, and dengji 1 or a
                    // non-zero status reports false.
                    callBack(entity != null && entity.getStatus() == 0 && entity.getDengji() > level);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    callBack(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack(false);
            }
        });
    }
}
