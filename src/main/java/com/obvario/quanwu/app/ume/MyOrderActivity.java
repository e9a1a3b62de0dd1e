package com.obvario.quanwu.app.ume;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

public class MyOrderActivity extends BaseActivity {

    /** The order type of the tab shown. */
    public static int CURRENT_ORDER_TYPE = 0;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title);
    }

    @Override
    protected void initData() {
        initTitleBar("我的订单");
    }
}
