/*
 * Decides whether a counted action may go ahead by chaining asynchronous requests and reporting a
 * boolean through OnCheck. Construction starts the chain at once. getInfo chooses the device-id
 * lookup when no uid is stored and the user-info lookup otherwise, and both pass the uid and gid
 * to checkNum. checkNum compares the server's getCishu value with the threshold in num and answers
 * true when it is higher. Otherwise it answers false and uses an ad switch only to pick which
 * toast to show. A non-zero server status, a parse error or a network failure also answers false.
 */
package com.norretia.cutout.ui.ad.util;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.entity.NumEntity;
import com.norretia.cutout.ui.user.UserInfoEntity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.StringUtil;
import com.norretia.cutout.util.ToastUtil;
import com.norretia.cutout.util.TokenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckNumUtil {
    /**
     * Used only for the package name sent with the user requests and as the context handed to
     * AdSwitchUtil.
     */
    private Activity activity;
    /**
     * Threshold that the server count must strictly exceed. It stays 0 with the first constructor,
     * so any count of 1 or more passes.
     */
    private int num = 0;
    /**
     * Sent with the getNum request to select which count the server returns.
     */
    private String key;
    /**
     * Each callback reads this field when its response arrives, so the listener in place at that
     * moment receives the answer.
     */
    public OnCheck onCheck;

    /**
     * Keeps num at 0, so the check passes whenever the server count is at least 1.
     */
    public CheckNumUtil(Activity activity, String key, OnCheck onCheck) {
        this.activity = activity;
        this.key = key;
        this.onCheck = onCheck;
        // The request chain starts inside the constructor, so the fields above must be assigned
        // before this call. There is no separate start method.
        getInfo();
    }


    /**
     * 检测
     *
     * @param activity 上下文
     * @param onCheck  回调
     */
    public CheckNumUtil(Activity activity, String key, int num, OnCheck onCheck) {
        this.activity = activity;
        this.key = key;
        // Stores one less so that the strict ">" test in checkNum means "count at least num". With
        // num 3 the stored value is 2, so a count of 3 passes and a count of 2 fails. With num 0
        // the stored value is -1, so even a count of 0 passes.
        this.num = num - 1;
        this.onCheck = onCheck;
        getInfo();
    }


    /**
     * 获取信息
     */
    protected void getInfo() {
        // An empty stored uid means the uid and gid must be looked up by device id. deviceId is
        // read on both branches but is used only on that one.
        String uid = TokenUtil.getUid();
        String deviceId = MobileInfoUtil.getDeviceId();
        if (StringUtil.isEmpty(uid)) {
            getUid(deviceId);
        } else {
            getUserInfo();
        }
    }

    /**
     * 通过设备号获取用户uid gid
     *
     * @param deviceId 设备号
     */
    private void getUid(String deviceId) {
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId
                ("info", PackageUtil.getPackageName(activity), deviceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit returns a null body for non-2xx responses. That throws the
                            // NullPointerException caught below, which answers false.
                            String data = response.body().string();
                            LogUtil.e(data);
                            UserInfoEntity infoEntity = GsonUtil.getInstance().fromJson(data, UserInfoEntity.class);
                            // Status 0 is the only success and carries the uid and gid on to
                            // checkNum. Any other status answers false and shows the server's
                            // message.
                            if (infoEntity.getStatus() == 0) {
                                checkNum(infoEntity.getUid(), infoEntity.getGid());
                            } else {
                                onCheck.check(false);
                                ToastUtil.showShortToast(infoEntity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            onCheck.check(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network or transport failure also answers false, with no toast.
                        onCheck.check(false);
                    }
                });
    }

    /**
     * 获取用户uid gid
     */
    private void getUserInfo() {
        // Handled the same way as getUid, but the request carries no device id, only the package
        // name.
        RetrofitUtil.getUserRequest().getUserInfo
                ("info", PackageUtil.getPackageName(activity))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String data = response.body().string();
                            LogUtil.e(data);
                            UserInfoEntity infoEntity = GsonUtil.getInstance().fromJson(data, UserInfoEntity.class);
                            if (infoEntity.getStatus() == 0) {
                                checkNum(infoEntity.getUid(), infoEntity.getGid());
                            } else {
                                onCheck.check(false);
                                ToastUtil.showShortToast(infoEntity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            onCheck.check(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onCheck.check(false);
                    }
                });
    }

    /**
     * 检测当日次数
     *
     * @param uid 用户uid
     * @param gid 用户gid
     */
    private void checkNum(String uid, String gid) {
        // The token is derived from the uid just looked up, and gid and key select whose count and
        // which count the server returns.
        RetrofitUtil.getUserRequest().getNum
                (TokenUtil.getToken(uid), gid, key)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String data = response.body().string();
                            LogUtil.e(data);
                            NumEntity entity = GsonUtil.getInstance().fromJson(data, NumEntity.class);
                            // Example with the first constructor (num 0): a count of 1 gives true,
                            // and a count of 0 goes to isVipOpen, which answers false.
                            if (entity.getStatus() == 0) {
                                //次数大于num时回调true
                                if (entity.getCishu() > num) {
                                    onCheck.check(true);
                                } else {
                                    // Count not above the threshold: the action is refused there
                                    // and only the explaining toast still depends on the switch.
                                    isVipOpen();
                                }
                            } else {
                                onCheck.check(false);
                                ToastUtil.showShortToast(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            onCheck.check(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onCheck.check(false);
                    }
                });
    }

    /**
     * 检测会员开关
     */
    private void isVipOpen() {
        // Answers false before the switch lookup, so the caller does not wait on that extra
        // request. The switch result only decides the toast text.
        onCheck.check(false);
        // The boolean passed here and the key string are handed to AdSwitchUtil as they are. An
        // open switch leads to the membership hint, and a closed one to the plain
        // come-back-tomorrow toast.
        new AdSwitchUtil(activity, "20030", false, (adEntity, isOpen) -> {
            if (isOpen) {
                showBuyPop();
            } else {
                ToastUtil.showShortToast("今日免费次数已用完，请明天再来~");
            }
        });
    }

    /**
     * 提示开通会员
     */
    private void showBuyPop() {
        // Only shows a toast that mentions membership. No purchase screen is opened here.
        ToastUtil.showShortToast("今日免费次数已用完，请开通会员或明天再来~");
    }

    /**
     * isShow is true only when the server count exceeded the threshold, and false on every refusal
     * or error path.
     */
    public interface OnCheck {
        void check(boolean isShow);
    }


}
