/*
 * Starts the three ad SDKs with the given context and logs the channel and the TTAdManagerHolder
 * SDK version. It then passes the app identity to ADUtil.init so later ad checks can read it.
 */
package com.norretia.cutout.ui.ad.util;

import android.content.Context;

import com.huawei.hms.ads.HwAds;
import com.norretia.cutout.ui.ad.ad.TTAdManagerHolder;
import com.norretia.cutout.util.LogUtil;
import com.qq.e.comm.managers.GDTAdSdk;

public class AdSdk {

    public static void init(Context context, String channel, int version, String packageName, String appName) {
        TTAdManagerHolder.init(context, "YOUR_PANGLE_APP_ID");
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
        HwAds.init(context);

        LogUtil.e("渠道号：" + channel + "，穿山甲版本号：" + TTAdManagerHolder.get().getSDKVersion());
        ADUtil.init(context, channel, version, packageName, appName);
    }
}
