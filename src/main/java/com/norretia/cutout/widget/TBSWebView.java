/*
 * WebView that each of its constructors configures through init. JavaScript and DOM storage are
 * enabled, and pages are laid out at their viewport width and zoomed out to fit. A plain
 * WebViewClient is set, so links load inside this view.
 */
package com.norretia.cutout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript and DOM storage on, opening links inside itself.
 */
public class TBSWebView extends WebView {

    public TBSWebView(Context context) {
        super(context);
        init();
    }

    public TBSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TBSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }
}
