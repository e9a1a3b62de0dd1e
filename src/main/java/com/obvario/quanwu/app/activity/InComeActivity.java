/*
 * Shows four income amounts read from SPUtils under my_money_one to my_money_four, each falling
 * back to "0.00" when never saved. Nothing is fetched here, so the figures are only as fresh as
 * the last saved values.
 */
package com.obvario.quanwu.app.activity;

import android.widget.TextView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.utils.SPUtils;

/**
 * Income figures as the Mine tab last saved them from c=UserBalanceRecord&a=statistics2.
 */
public class InComeActivity extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_income);
    }

    @Override
    protected void initData() {
        initTitleBar("我的收益");
        ((TextView) findViewById(R.id.tv_amount)).setText("累计收益：¥" + SPUtils.get("my_money_one", "0.00"));
        ((TextView) findViewById(R.id.tv_amount_last)).setText("上月收益：¥" + SPUtils.get("my_money_two", "0.00"));
        ((TextView) findViewById(R.id.tv_amount_current)).setText("本月收益：¥" + SPUtils.get("my_money_three", "0.00"));
        ((TextView) findViewById(R.id.tv_balance)).setText("账户余额：¥" + SPUtils.get("my_money_four", "0.00"));
    }
}
