/*
 * Shows links to the user agreement and the privacy policy. Agreeing saves true under the key
 * "AgreementActivity" in SPUtils and closes the screen; declining only closes it.
 */
package com.obvario.quanwu.app.activity;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.utils.SPUtils;

/**
 * 首次登录前的用户协议与隐私政策：同意后不再弹出
 */
public class AgreementActivity extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initData() {
        initTitleBar("用户协议与隐私政策");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.v2_tv_xieyi).setOnClickListener(v -> NewsActivity.actionStart(this, Constants.agreement, "用户协议"));
        findViewById(R.id.v2_tv_shengming).setOnClickListener(v -> NewsActivity.actionStart(this, Constants.privacy, "隐私政策"));
        // Declining saves nothing, so the saved flag stays unset.
        findViewById(R.id.btn_disagree).setOnClickListener(v -> finish());
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            SPUtils.save("AgreementActivity", true);
            finish();
        });
    }
}
