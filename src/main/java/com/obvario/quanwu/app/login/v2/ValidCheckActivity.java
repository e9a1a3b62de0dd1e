/*
 * Verifies a 6-character SMS code for the phone passed in the Intent extra "phone". On success it
 * stores the returned session in SPUtils and UserModel, sets push aliases and closes the login
 * stack. A completed entry in CodeEditText triggers verify, which sends phone and code through
 * ApiManger and RxTools to the shared observer. The observer's onNext passes the response to
 * cacheResult. The loading dialog opened in verify is closed in cacheResult or onError.
 */
package com.obvario.quanwu.app.login.v2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.mob.pushsdk.MobPush;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.ActivityStack;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.widget.CodeEditText;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.ApiManger;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.UserBean;
import com.obvario.quanwu.model.bean.ValidCheckResponse;
import com.obvario.quanwu.utils.RxTools;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.T;

import io.reactivex.rxjava3.annotations.NonNull;

public class ValidCheckActivity extends BaseActivity {

    private String phone;//哪个手机请求
    /**
     * Extra key callers must fill; without it initData finishes the activity.
     */
    public static String PARAM_PHONE = "phone";
    private CodeEditText codeEditText;

    /**
     * Runs verify whenever the input reports completion; verify rechecks the length itself.
     */
    private final CodeEditText.OnTextFinishListener textFinishListener = (content, length) -> verify();

    /**
     * One observer is reused for every verify call; errors close the dialog and show a retry
     * toast.
     */
    private final DefaultObserver<ValidCheckResponse> observer = new DefaultObserver<ValidCheckResponse>() {
        @Override
        public void onNext(@NonNull ValidCheckResponse response) {
            cacheResult(response);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            closeLoadingDialog();
            T.showShort(ValidCheckActivity.this, "验证码验证失败，稍候再试");
        }
    };

    @Override
    protected void initUI() {
        setContentView(R.layout.fragment_login_verify);
        // From API 21 the layout draws under a transparent status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        codeEditText = findViewById(R.id.ed_verify);

        // Focus plus SHOW_FORCED brings the keyboard up as soon as the screen opens.
        codeEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(codeEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra(PARAM_PHONE);
        // finish() does not end this method, so the label below is still set before the activity
        // closes.
        if (TextUtils.isEmpty(phone)) {
            finish();
        }

        TextView tvPhoneNo = findViewById(R.id.tv_phone_no);
        tvPhoneNo.setText("已发送验证码至" + phone);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(view -> finish());

        findViewById(R.id.btn_get_verify_code).setOnClickListener(view -> {

        });

        codeEditText.setOnTextFinishListener(textFinishListener);
    }

    private void verify() {
        codeEditText = findViewById(R.id.ed_verify);
        Editable editable = codeEditText.getText();
        // Codes shorter than 6 characters send nothing, e.g. "12345" returns here.
        if (editable == null || editable.toString().length() < 6) {
            return;
        }
        String code = editable.toString();
        showLoadingDialog();
        RxTools.setSubscribe(ApiManger.quwuApi().validCheck(phone, code), observer);

    }

    private void cacheResult(ValidCheckResponse response) {
        closeLoadingDialog();
        // Only code 200 counts as success. The phone is saved under both "phone" and "accout", and
        // group_id is stored as a string.
        if (response.code == 200) {
            SPUtils.save("phone", phone);
            SPUtils.save("user_code", response.data.user_code);
            SPUtils.save("group_id", response.data.group_id + "");
            SPUtils.save("accout", phone);
            UserModel.Ins().setUserBean(new UserBean(response.data.uid, String.valueOf(response.data.group_id), response.data.token));
            SPUtils.save("token", response.data.token);
            SPUtils.save("uid", response.data.uid);

            //设置别名 jpush
            JPushInterface.setAlias(this, response.data.uid, (code, alias, tags) -> {
                if (code == 0) {
                    System.out.println("jpush alias@@@@@别名设置成功");
                }
            });

            //MobPush 别名
            MobPush.setAlias(response.data.uid);
            SPUtils.save("is","1");
            // On success this activity does not call finish itself; it calls
            // ActivityStack.finishLoginStack instead.
            ActivityStack.finishLoginStack();
        } else {
            //验证码验证错误
            codeEditText.clear();
            ToastUtils.showShortToast(ValidCheckActivity.this, response.msg);
        }
    }
}
