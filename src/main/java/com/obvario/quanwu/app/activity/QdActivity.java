/*
 * Shows the string extra "money" after a ¥ sign and the text of extra "mess"; a missing money
 * extra shows "¥null", since string concatenation prints null. The close button only finishes the
 * screen.
 */
package com.obvario.quanwu.app.activity;

import android.widget.TextView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

/**
 * The red packet just claimed: "¥" + extra "money" and the message in extra "mess".
 */
public class QdActivity extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_qd);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + getIntent().getStringExtra("money"));
        ((TextView) findViewById(R.id.tv_mess)).setText(getIntent().getStringExtra("mess"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
    }
}
