/*
 * Settings screen with two actions: opening the profile editor, and logging out. Logout shows a
 * loading dialog and calls the server. Only when the reply's code is 200 does it clear the saved
 * token and close the screen. Any other code, or a network error, leaves the token in place. The
 * dialog is dismissed in every branch.
 */
package com.obvario.quanwu.app.activity;

import androidx.annotation.NonNull;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.base.DefaultObserver;
import com.obvario.quanwu.app.ume.MyInformationActivity;
import com.obvario.quanwu.base.BaseResponse;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.utils.SPUtils;

/**
 * Settings: edit the profile, or log out (the server ends the session, then the token is cleared).
 */
public class SetActivity extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_set);
    }

    @Override
    protected void initData() {
        initTitleBar("设置");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_edit_info).setOnClickListener(v -> openActivity(MyInformationActivity.class));
        findViewById(R.id.tv_logout).setOnClickListener(v -> {
            showLoadingDialog("退出中...");
            HttpEngine.logOut(new DefaultObserver<BaseResponse>() {
                @Override
                public void onNext(@NonNull BaseResponse response) {
                    closeLoadingDialog();
                    showToast(response.msg);
                    if (response.code == 200) {
                        // The token is cleared only after the server confirms, so a failed logout
                        // keeps the stored session.
                        SPUtils.save("token", "");
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    closeLoadingDialog();
                    showToast("网络请求失败");
                }
            });
        });
    }
}
