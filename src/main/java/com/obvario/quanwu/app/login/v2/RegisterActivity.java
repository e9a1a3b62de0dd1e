/*
 * Collects a phone number and an SMS code. The code button checks the phone, asks the server to
 * send an SMS and, on success, locks itself for a 60-second countdown run by TimerHelper. The
 * action button checks both fields and calls next, which subclasses can replace. The timer is
 * closed when the screen is destroyed.
 */
package com.obvario.quanwu.app.login.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.utils.TimerHelper;
import com.obvario.quanwu.base.BaseResponse;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.ApiManger;
import com.obvario.quanwu.utils.CheckUtil;
import com.obvario.quanwu.utils.RxTools;
import com.obvario.quanwu.utils.UIUtils;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * 注册第一步：手机号和短信验证码，再到 Register2Activity 设置密码
 */
public class RegisterActivity extends BaseActivity {
    /**
     * These fields have package access so subclasses in this package, such as BindPhoneActivity,
     * can reuse them.
     */
    EditText etPhone;
    EditText etYzm;
    TextView tvCode;
    Button btnAction;
    private final TimerHelper timer = new TimerHelper();

    @Override
    protected void initUI() {
        // The layout must hold et_phone, et_yzm, tv_code and btn_action, as well as the title bar
        // views that initTitleBar uses.
        setContentView(R.layout.activity_register);
        etPhone = findViewById(R.id.et_phone);
        etYzm = findViewById(R.id.et_yzm);
        tvCode = findViewById(R.id.tv_code);
        btnAction = findViewById(R.id.btn_action);
    }

    @Override
    protected void initData() {
        initTitleBar("注册");
        btnAction.setText("下一步");
    }

    @Override
    protected void initListener() {
        // The phone is read when the button is tapped, not when the screen is set up.
        tvCode.setOnClickListener(v -> sendCode(UIUtils.getTextEditValue(etPhone)));
        btnAction.setOnClickListener(v -> {
            String phone = UIUtils.getTextEditValue(etPhone);
            String code = UIUtils.getTextEditValue(etYzm);
            // The phone is checked first, so a bad phone with an empty code shows only the phone
            // message.
            if (!CheckUtil.isMobile(phone)) {
                showToast("手机号格式不正确");
            } else if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
            } else {
                next(phone, code);
            }
        });
    }

    private void sendCode(String phone) {
        // An invalid phone stops here, before the loading dialog appears or any request is made.
        if (!CheckUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        showLoadingDialog();
        RxTools.setSubscribe(ApiManger.quwuApi().sendSms(phone), new DefaultObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                closeLoadingDialog();
                showToast(response.msg);
                // Only code 200 starts the countdown; any other code shows the server's message
                // and leaves the button clickable.
                if (response.code == 200) {
                    //倒计时，结束前不能再次获取
                    tvCode.setClickable(false);
                    // tick gets the seconds left, which are shown between the prefix and the
                    // seconds_after string.
                    timer.start(60, new TimerHelper.Tick() {
                        @Override
                        public void tick(long secondsLeft) {
                            tvCode.setText("倒计时" + secondsLeft + getString(R.string.seconds_after));
                        }

                        @Override
                        public void done() {
                            // done restores the original label and makes the button clickable
                            // again.
                            tvCode.setText(R.string.get_verification_code);
                            tvCode.setClickable(true);
                        }
                    });
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                closeLoadingDialog();
                // After an error the button stays clickable, so the user can ask again at once.
                showToast(getString(R.string.get_verify_code_error));
            }
        });
    }

    /**
     * The default step passes phone, code and an empty status to Register2Activity;
     * BindPhoneActivity overrides it.
     */
    protected void next(String phone, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("code", code);
        bundle.putString("status", "");
        openActivity(Register2Activity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        // The countdown is closed before the superclass tears the screen down.
        timer.close();
        super.onDestroy();
    }
}
