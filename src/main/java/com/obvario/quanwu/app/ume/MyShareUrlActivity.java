/*
 * Shows the signed-in user's invite code, read from UserModel when the screen starts, and puts
 * that text on the clipboard when the copy button is pressed.
 */
package com.obvario.quanwu.app.ume;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.model.UserModel;

/**
 * The user's invite code, with a button that copies it.
 */
public class MyShareUrlActivity extends BaseActivity {
    private TextView tvCode;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_share_url);
        tvCode = findViewById(R.id.tv_code);
    }

    @Override
    protected void initData() {
        initTitleBar("邀请好友");
        tvCode.setText(UserModel.Ins().getUserInfoBean().user_msg.auth_code);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is read back from the label and trimmed, so it is what initData
            // wrote there minus outer spaces.
            clipboard.setText(tvCode.getText().toString().trim());
            showToast("复制成功，快去邀请好友吧");
        });
    }
}
