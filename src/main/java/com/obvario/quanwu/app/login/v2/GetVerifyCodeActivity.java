/*
 * Asks for a phone number, requests an SMS code for it, and on success opens ValidCheckActivity
 * with the number. initListener finds the phone field and attaches a watcher that enlarges the
 * text once input exists and enables the send button only at exactly 11 characters. The button's
 * click repeats the length check and calls getVerifyCode, which shows a loading dialog and
 * subscribes the shared observer to the sendSms request through RxTools. The observer closes the
 * dialog on both outcomes and shows either the server message or a fixed error string.
 */
package com.obvario.quanwu.app.login.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.base.BaseResponse;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.ApiManger;
import com.obvario.quanwu.utils.RxTools;
import com.obvario.quanwu.utils.T;

import io.reactivex.rxjava3.annotations.NonNull;

public class GetVerifyCodeActivity extends BaseActivity {
    /**
     * Assigned in initListener; the watcher and the observer both read it, so neither may run
     * before that.
     */
    private EditText phoneEditText;
    private final TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneNo = phoneEditText.getText().toString();
            int length = phoneNo.length();
            if (length > 0) {
                // setTextSize(float) uses scaled pixels: 22 while there is text and 16 once the
                // field is cleared, so the hint shows smaller.
                phoneEditText.setTextSize(22);
            }else {
                phoneEditText.setTextSize(16);
            }
            // Only length 11 enables the button: 10 or 12 characters keep it disabled, and no
            // digit check is made.
            if (length == 11) {
                Log.e("phone", "phone:" + phoneNo);
                findViewById(R.id.btn_get_verify_code).setEnabled(true);
            }else {
                findViewById(R.id.btn_get_verify_code).setEnabled(false);
            }
        }

    };

    /**
     * One instance serves every request. A code of 200 counts as sent and leads on with the typed
     * number; anything else toasts response.msg.
     */
    private final DefaultObserver<BaseResponse> observer = new DefaultObserver<BaseResponse>() {
        @Override
        public void onNext(@NonNull BaseResponse response) {
            if (response.code == 200) {
                Intent intent = new Intent(GetVerifyCodeActivity.this, ValidCheckActivity.class);
                intent.putExtra(ValidCheckActivity.PARAM_PHONE,phoneEditText.getText().toString());
                startActivity(intent);
            } else {
                T.showShort(GetVerifyCodeActivity.this,response.msg);
            }
            closeLoadingDialog();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            closeLoadingDialog();
            T.showShort(GetVerifyCodeActivity.this, getString(R.string.get_verify_code_error));
        }

    };

    @Override
    protected void initUI() {
        setContentView(R.layout.fragment_login_input_phone);
        // Draws content under a transparent status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.btn_get_verify_code).setOnClickListener(view -> {
            String phoneNo = phoneEditText.getText().toString();
            // Repeats the watcher's lower bound in case the button is clicked while enabled;
            // longer input is not rejected here.
            if (phoneNo.length() < 11) {
                T.showShort(GetVerifyCodeActivity.this, getString(R.string.please_input_phone_no));
                return;
            }
            getVerifyCode(phoneNo);
        });
        phoneEditText = findViewById(R.id.ed_phone_no);
        phoneEditText.addTextChangedListener(watcher);
    }

    private void getVerifyCode(String phoneNo) {
        showLoadingDialog();
        RxTools.setSubscribe(ApiManger.quwuApi().sendSms(phoneNo),observer);
    }

    @Override
    protected void initData() {

    }
}
