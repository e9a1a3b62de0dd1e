package com.obvario.quanwu.app.activity;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

/**
 * Names the keyword VIPActivity's search button passes (extra "keyword").
 */
public class VipSearchResultActivity extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title);
    }

    @Override
    protected void initData() {
        initTitleBar(getIntent().getStringExtra("keyword"));
    }
}
