/*
 * Displays the message from the "msg" extra and closes when the close button is tapped. Nothing is
 * loaded or saved.
 */
package com.obvario.quanwu.app.activity;

import android.widget.TextView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

/**
 * Shows the message of a successful sign-in (extra "msg") until it is closed.
 */
public class SignInDialog extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_sign_in_dialog);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_msg)).setText(getIntent().getStringExtra("msg"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
    }
}
