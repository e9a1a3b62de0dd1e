/*
 * Loads the "url" extra into a WebView under the "title" extra. The subclasses reuse it unchanged.
 */
package com.obvario.quanwu.app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

/**
 * A web page: the title bar shows extra "title", the WebView loads extra "url" and keeps the
 * links it follows in itself.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Protected so subclasses reach the same WebView. It is set in initUI, so it is null before
     * that call.
     */
    protected WebView webView;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        initTitleBar(getIntent().getStringExtra("title"));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
