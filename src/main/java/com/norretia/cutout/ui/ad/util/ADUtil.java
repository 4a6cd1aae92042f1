/*
 * Holds the app identity set at startup and decides, for each ad position, whether an ad may be
 * shown. init stores the channel, version and package in static fields, and isShowAD and
 * AdSwitchUtil read them later, so init must run before them. In isShowAD a missing channel list
 * allows the ad at once. Otherwise the checks run in a fixed order: VIP status, minimum minutes
 * since the last show, a click-count threshold, a random percentage, and a per-channel switch from
 * the server. The first check that fails returns false. update separately reports an ad state
 * change to the server.
 */
package com.norretia.cutout.ui.ad.util;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.entity.ADEntity;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MainUtil;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ADUtil {
    public static final int GDT = 1;
    public static final int CSJ = 2;
    public static final int HW = 3;
    /**
     * These stay null or 0 until init runs; isShowAD calls replace on appChannel, so a null
     * channel throws a NullPointerException.
     */
    public static String appName, appChannel;
    public static int appVersion;
    public static String appBao;

    public static void init(Context context, String channel, int version, String packageName, String appName) {
        appChannel = channel;
        appVersion = version;
        appBao = packageName;
        ADUtil.appName = appName;
    }

    /**
     * 向服务器提交广告更新
     */
    public static void update(int state, int id) {
        // The response body is only logged and a network failure is ignored, so callers get no
        // result back.
        RetrofitUtil.getADRequest("https://service.example/").update(state, id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 是否展示广告（会员关闭广告）
     *
     * @param position 广告位
     * @param entity   广告控制实体
     */
    public static boolean isShowAD(String position, ADEntity entity) {
        // Same as the three-argument form with isVipClose set to true, so the VIP flag blocks the
        // ad whenever the channel list is present.
        return isShowAD(true, position, entity);
    }

    /**
     * @param isVipClose 会员是否关闭广告
     * @param position   广告位
     * @param entity     广告控制实体
     */
    public static boolean isShowAD(boolean isVipClose, String position, ADEntity entity) {
        String channel = appChannel;
        List<ADEntity.QudaoBean> qudao = entity.getQudao();
        // A missing channel list allows the ad before any other rule runs, including the VIP
        // check.
        if (qudao == null) {
            return true;
        }

        if (isVipClose && MainUtil.getInstance().getBoolean("is_vip")) {
            LogUtil.e("广告位：" + position + "，会员关闭");
            return false;
        }

        int shijian;
        try {
            // getShijian is a minimum gap in minutes. A null or non-numeric value parses as 0 and
            // turns the check off, while a null getOther() throws out of this method.
            shijian = Integer.parseInt(entity.getOther().getShijian());
        } catch (NumberFormatException e) {
            shijian = 0;
            e.printStackTrace();
        }
        if (shijian > 0) {
            String lastTime = MainUtil.getInstance().getString("ad_time_" + position);
            // Only a gap from 0 up to shijian - 1 blocks the ad: with shijian 30 and the last show
            // 10 minutes ago, gap is 10 and the method returns false. A negative gap passes. This
            // method reads the ad_time_ key but never writes it.
            int gap = DateTimeUtil.getGapCountMin(lastTime, DateTimeUtil.getCurrentTime());
            if (gap >= 0 && gap < shijian) {
                LogUtil.e("广告位：" + position + "，间隔时间：" + gap + "/" + shijian);
                return false;
            }
        }


        int tiaojian;
        try {
            tiaojian = Integer.parseInt(entity.getOther().getTiaojian());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            tiaojian = 0;
        }
        if (tiaojian > 0) {
            // The stored count defaults to -1, so with no saved value num becomes 0, skips the
            // block, and nothing is saved. From a saved value k, num is k + 1. With tiaojian 3, a
            // saved 0 gives 1 and a saved 1 gives 2; each is written back and blocks the ad. A
            // saved 2 gives 3, which is not below 3, so the ad passes and the count stays at 2.
            int num = MainUtil.getInstance().getInt("ad_num_" + position, -1);
            num += 1;
            if (num > 0 && num < tiaojian) {
                MainUtil.getInstance().putInt("ad_num_" + position, num);
                LogUtil.e("广告位：" + position + "，点击次数：" + num + "/" + tiaojian);
                return false;
            }
        }

        int gailv;
        try {
            gailv = Integer.parseInt(entity.getOther().getGailv());
        } catch (NumberFormatException e) {
            gailv = 0;
            e.printStackTrace();
        }
        if (gailv > 0) {
            // nextInt(100) yields 0 to 99, so gailv is the pass percentage: with gailv 30 only
            // draws 0 to 29 pass, and 100 or more always passes.
            int num = new Random().nextInt(100);
            if (num >= gailv) {
                LogUtil.e("广告位：" + position + "，展示概率：" + num + "/" + gailv);
                return false;
            }
        }

        // Underscores are removed before matching, so a channel such as xiao_mi matches xiaomi.
        channel = channel.replace("_", "");
        // Each listed channel has its own fixed classid. The ad shows only if some entry with that
        // classid has checked equal to 0, and a list lacking that classid hides it.
        if (channel.equals("huawei")) {
            for (ADEntity.QudaoBean bean : qudao) {
                if (bean.getClassid().equals("5005")) {
                    if (bean.getChecked() == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (channel.equals("oppo")) {
            for (ADEntity.QudaoBean bean : qudao) {
                if (bean.getClassid().equals("5006")) {
                    if (bean.getChecked() == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (channel.equals("vivo")) {
            for (ADEntity.QudaoBean bean : qudao) {
                if (bean.getClassid().equals("5004")) {
                    if (bean.getChecked() == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (channel.equals("xiaomi")) {
            for (ADEntity.QudaoBean bean : qudao) {
                if (bean.getClassid().equals("5008")) {
                    if (bean.getChecked() == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (channel.equals("qq")) {
            for (ADEntity.QudaoBean bean : qudao) {
                if (bean.getClassid().equals("5009")) {
                    if (bean.getChecked() == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (channel.equals("meizu")) {
            for (ADEntity.QudaoBean bean : qudao) {
                if (bean.getClassid().equals("5010")) {
                    if (bean.getChecked() == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (channel.equals("ali")) {
            for (ADEntity.QudaoBean bean : qudao) {
                if (bean.getClassid().equals("5011")) {
                    if (bean.getChecked() == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (channel.equals("three")) {
            for (ADEntity.QudaoBean bean : qudao) {
                if (bean.getClassid().equals("5012")) {
                    if (bean.getChecked() == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (channel.equals("baidu")) {
            for (ADEntity.QudaoBean bean : qudao) {
                if (bean.getClassid().equals("5013")) {
                    if (bean.getChecked() == 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        //其他渠道默认展示
        return true;
    }
}
