/*
 * Stand-in for the Pangle ad SDK (com.bykv.vk.openvk). It never fills an ad: this is a plain
 * ListView so that the dislike-dialog layout inflates.
 */
package com.bykv.vk.openvk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TTDislikeListView extends ListView {

    public TTDislikeListView(Context context) {
        super(context);
    }

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTDislikeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
