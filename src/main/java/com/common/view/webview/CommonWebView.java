/*
 * Shows a web page in an app screen. The launching intent supplies the address and toolbar title.
 * A loading dialog opened while the extras are read is closed once the page reports full progress.
 */
package com.common.view.webview;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.common.R;
import com.common.base.BaseAbsActivity;

public class CommonWebView extends BaseAbsActivity {
    private String title;
    private String url;

    private X5WebView common_webview;


    @Override
    protected int getLayout() {
        return R.layout.common_web_view;
    }

    @Override
    protected void initBundleData(Intent intent) {
        // The dialog opens before the view exists, and only the progress callback set in initData
        // closes it.
        showDialog();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initView() {
        common_webview = findViewById(R.id.common_webview);
    }

    @Override
    protected void initData() {
        toolbar.setTitle(title);
        common_webview.loadUrl(url);
        common_webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress runs from 0 to 100, and only the final value 100 closes the dialog.
                if (newProgress == 100) {
                    dismissDialog();
                }
            }
        });
    }


    @Override
    protected void onClickEvent(View view) {
    }

}
