/*
 * Shows the 我的大集 title bar over the activity_title layout and stores the intent's string extra
 * "type", which is null when the extra is absent.
 */
package com.obvario.quanwu.app.activity;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

public class MyMarketActivity extends BaseActivity {
    /** The part of the market to show first; the Mine tab asks for "t1". */
    private String type;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title);
    }

    @Override
    protected void initData() {
        initTitleBar("我的大集");
        type = getIntent().getStringExtra("type");
    }
}
