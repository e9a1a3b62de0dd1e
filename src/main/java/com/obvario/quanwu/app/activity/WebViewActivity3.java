package com.obvario.quanwu.app.activity;

/**
 * The same web page screen as WebViewActivity.
 */
public class WebViewActivity3 extends WebViewActivity {
}
