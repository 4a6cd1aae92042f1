/*
 * Pull-to-refresh header built on ClassicsHeader. setTitleTextSize forwards to setTextSizeTitle
 * and returns this header typed as the subclass, so calls can be chained.
 */
package com.norretia.cutout.widget.header_footer;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header, on SmartRefreshLayout's classic header.
 */
public class ClassicsRefreshHeader extends ClassicsHeader {

    public ClassicsRefreshHeader(Context context) {
        super(context);
    }

    public ClassicsRefreshHeader setTitleTextSize(float size) {
        setTextSizeTitle(size);
        return this;
    }
}
