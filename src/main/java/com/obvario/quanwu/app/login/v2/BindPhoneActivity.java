/*
 * Reuses RegisterActivity's screen and its phone and code checks, but replaces both the texts and
 * the final step. Instead of opening Register2Activity, it sends the third-party extras together
 * with the phone and code to HttpEngine.bindThirdAccount. On code 200 it saves token, uid and
 * "is", then finishes every screen of the login package.
 */
package com.obvario.quanwu.app.login.v2;

import android.view.View;
import android.widget.TextView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.ActivityStack;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.model.bean.BindThirdAccountBean;
import com.obvario.quanwu.utils.SPUtils;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * 第三方账号（微信/QQ）绑定手机号后登录：extras type, openid, name, avatar
 */
public class BindPhoneActivity extends RegisterActivity {

    @Override
    protected void initData() {
        // This runs after RegisterActivity.initUI, so btnAction and the title bar are already set
        // up.
        initTitleBar("绑定手机号");
        btnAction.setText("绑定并登录");
        TextView tvName = findViewById(R.id.tv_name);
        // A missing "name" extra makes this text start with "null".
        tvName.setText(getIntent().getStringExtra("name") + "，请绑定手机号");
        tvName.setVisibility(View.VISIBLE);
    }

    @Override
    protected void next(String phone, String code) {
        showLoadingDialog();
        HttpEngine.bindThirdAccount(getIntent().getStringExtra("openid"), getIntent().getStringExtra("type"),
                getIntent().getStringExtra("name"), getIntent().getStringExtra("avatar"), phone, code,
                new DefaultObserver<BindThirdAccountBean>() {
                    @Override
                    public void onNext(@NonNull BindThirdAccountBean bean) {
                        closeLoadingDialog();
                        showToast(bean.msg);
                        // Any code other than 200 only shows the server's message and keeps the
                        // screen open.
                        if (bean.code == 200) {
                            SPUtils.save("token", bean.data.token);
                            SPUtils.save("uid", bean.data.uid);
                            // "is" is saved as "1" only after token and uid are stored.
                            SPUtils.save("is", "1");
                            // This screen is finished too, because its class is in the login
                            // package.
                            ActivityStack.finishLoginStack();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The loading dialog is closed on error as well, so it never stays on
                        // screen after a failed request.
                        closeLoadingDialog();
                        showToast("绑定失败，请稍后再试");
                    }
                });
    }
}
