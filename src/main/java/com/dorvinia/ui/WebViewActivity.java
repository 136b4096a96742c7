/*
 * Loads the page from the "url" extra in an in-app WebView with JavaScript and DOM storage turned
 * on, and titles the screen with the "title" extra. The back key steps through the page history
 * before it leaves the screen.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;

/**
 * Web page screen: loads the "url" extra and shows the "title" extra in the title bar.
 */
public class WebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to a
        // browser app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        setTitleText(mIntent.getStringExtra("title"));
        // Relies on initView having already set mWebView.
        mWebView.loadUrl(mIntent.getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while there is one, and closes the screen only from
        // the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
