package com.obvario.quanwu.app.ume;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

public class CollectionActivity extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title);
    }

    @Override
    protected void initData() {
        initTitleBar("收藏");
    }
}
