/*
 * Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads). It never fills an ad: this is only a
 * plain Button so that the native-ad template layouts inflate.
 */
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {

    public AppDownloadButton(Context context) {
        super(context);
    }

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppDownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
