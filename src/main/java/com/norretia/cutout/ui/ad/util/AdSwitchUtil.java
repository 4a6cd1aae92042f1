/*
 * Fetches the server's ad settings for one position and reports through AdCloseListener whether to
 * show an ad there. Constructing the object sends the request at once; the instance keeps no
 * state, and all output goes to the listener.
 */
package com.norretia.cutout.ui.ad.util;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.entity.ADEntity;
import com.norretia.cutout.util.GsonUtil;
import com.norretia.cutout.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdSwitchUtil {

    public AdSwitchUtil(Context context, String id, boolean isVipClose, AdCloseListener listener) {
        // Sends the position id with ADUtil.appVersion, which stays 0 until ADUtil.init runs.
        RetrofitUtil.getADRequest("https://service.example/").getAD(id, ADUtil.appVersion).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e("id:" + id + ",json:" + json);
                    ADEntity entity = GsonUtil.getInstance().fromJson(json, ADEntity.class);
                    // Status 0 hands the decision to ADUtil.isShowAD, using the same id as the
                    // position. Any other status reports false but still passes the parsed entity.
                    if (entity.getStatus() == 0) {
                        if (ADUtil.isShowAD(isVipClose, id, entity)) {
                            listener.check(entity, true);
                        } else {
                            listener.check(entity, false);
                        }
                    } else {
                        listener.check(entity, false);
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    // A null body, unreadable or malformed JSON, or a NullPointerException inside
                    // isShowAD lands here, so the listener must accept a null entity.
                    listener.check(null, false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.check(null, false);
            }
        });

    }

    public interface AdCloseListener {
        void check(ADEntity entity, boolean isFlag);
    }
}
