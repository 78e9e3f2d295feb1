/*
 * Sets up a platform WebView in its constructor, so each instance, whether made in code or
 * inflated from XML, has these settings before any page loads.
 */
package com.common.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view for CommonWebView: JavaScript and DOM storage on, links open in this view.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        // Passes null attributes so that both constructors apply the same settings.
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
