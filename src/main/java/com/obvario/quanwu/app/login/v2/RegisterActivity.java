package com.obvario.quanwu.app.login.v2;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

public class RegisterActivity extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title);
    }

    @Override
    protected void initData() {
        initTitleBar("注册");
    }
}
