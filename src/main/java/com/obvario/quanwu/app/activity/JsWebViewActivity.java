/*
 * Turns on JavaScript for WebViewActivity's page. This happens before super.initData, so the
 * setting is already on when that method runs.
 */
package com.obvario.quanwu.app.activity;

/**
 * The web page screen of WebViewActivity with JavaScript on.
 */
public class JsWebViewActivity extends WebViewActivity {
    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        super.initData();
    }
}
