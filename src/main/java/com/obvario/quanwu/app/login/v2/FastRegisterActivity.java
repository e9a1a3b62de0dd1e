/*
 * Completes a phone sign-up. The phone number arrives as an Intent extra, and the user types a
 * password twice plus an invite code or a referrer's phone, which are posted to the account
 * endpoint. initUI binds views with ButterKnife and disables the submit button, initData fills in
 * the phone and any cached code, and initListener registers this activity as the TextWatcher whose
 * afterTextChanged enables the button. A click runs bindPhone's field checks, then actBind builds
 * and sends the request. On a "0" code the returned uid and token go into SPUtils and UserModel
 * before the screen closes.
 */
package com.obvario.quanwu.app.login.v2;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.NewsActivity;
import com.obvario.quanwu.app.base.ActivityStack;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.common.CommonUtils;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.UserBean;
import com.obvario.quanwu.utils.CheckUtil;
import com.obvario.quanwu.utils.LogUtils;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.T;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FastRegisterActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_pswtwo)
    EditText etPswtwo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_four)
    EditText etInviteCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Read once in initData from the "phone" extra; it is both displayed and sent as the account
     * phone, and it is saved under "phone" and "accout" on success.
     */
    private String phone;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_once_login_bind);
        ButterKnife.bind(this);
        // Stays disabled until afterTextChanged sees both password fields non-blank.
        btnLogin.setEnabled(false);
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        // Restores a code cached under "inviteCode". The hint switches on Constants.invite_code
        // being "1", the same flag that makes bindPhone reject a blank code.
        etInviteCode.setText(SPUtils.get("inviteCode", ""));
        if ("1".equals(Constants.invite_code)) {
            etInviteCode.setHint("点此输入邀请码(必填)");
        } else {
            etInviteCode.setHint("点此输入邀请码(选填)");
        }
    }

    @Override
    protected void initListener() {
        // All three fields share one watcher, though afterTextChanged reads only the two password
        // fields.
        etPsw.addTextChangedListener(this);
        etPswtwo.addTextChangedListener(this);
        etInviteCode.addTextChangedListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_login, R.id.img_back,R.id.v2_tv_xieyi,R.id.v2_tv_shengming})
    public void ViewOnClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                bindPhone();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.v2_tv_xieyi:
                NewsActivity.actionStart(this, Constants.agreement, "用户协议");
                break;
            case R.id.v2_tv_shengming:
                NewsActivity.actionStart(this, Constants.privacy, "隐私政策");
                break;

        }
    }

    /**
     * Stops at the first failing check with a toast: password blank, confirmation blank, the
     * trimmed values differ, then a blank code while Constants.invite_code is "1". actBind runs
     * only when all pass and adds its own length rules.
     */
    public void bindPhone() {
        if (TextUtils.isEmpty(etPsw.getText().toString().trim())) {
            T.showShort(FastRegisterActivity.this, "请输入密码");
        } else if (TextUtils.isEmpty(etPswtwo.getText().toString().trim())) {
            T.showShort(FastRegisterActivity.this, "请输再次确认");
        } else if (!etPswtwo.getText().toString().trim().equals(etPsw.getText().toString().trim())) {
            T.showShort(FastRegisterActivity.this, "抱歉！两次输入密码不一致");
        } else if ("1".equals(Constants.invite_code) && TextUtils.isEmpty(etInviteCode.getText().toString().trim())) {
            T.showShort(FastRegisterActivity.this, "请输入邀请码");
        } else {
            actBind();
        }
    }

    private void actBind() {
        // auth_code is always put, as an empty string when the field is blank; the branches below
        // may overwrite it or add referrer_phone.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("pwd1", etPsw.getText().toString().trim());
        params.put("pwd2", etPswtwo.getText().toString().trim());
        params.put("auth_code", etInviteCode.getText().toString().trim());
        // Seven or more characters are taken as the referrer's phone number, otherwise as an invite code
        if (!TextUtils.isEmpty(etInviteCode.getText().toString().trim())) {
            // Example: the 8-character input "12345678" is handled as a phone and must pass
            // CheckUtil.isMobile or the request is dropped. "ABC123" (6 characters) is sent as
            // auth_code, and "ABC12" (5) is refused with a toast.
            if (etInviteCode.getText().toString().trim().length() >= 7) {
                if (!CheckUtil.isMobile(etInviteCode.getText().toString())) {
                    showToast("手机号格式不正确");
                    return;
                } else {
                    params.put("referrer_phone", etInviteCode.getText().toString());
                }
            } else if (etInviteCode.getText().toString().trim().length() > 5) {
                params.put("auth_code", etInviteCode.getText().toString());
            } else {
                showToast("邀请码长度不能小于6位");
                return;
            }
        }

        // The network check follows field validation, so format errors are reported even offline.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }

        HttpUtils.post1("https://api.app.example/app.php?c=UserAccount&a=loginMobPhone", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // onStart and onFinish pair the loading dialog; AsyncHttpResponseHandler calls
                // onFinish after both success and failure, so the dialog closes on every path.
                showLoadingDialog("正在跳转登录...");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                JSONObject object = null;
                // Decoded with the platform default charset before JSON parsing.
                String data = new String(responseBody);

                try {
                    object = new JSONObject(data);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    // Success is the string code "0"; any other code shows the server's msg. uid
                    // and token are read with getString, so if either is absent a JSONException
                    // reaches the catch below, which only logs it and leaves the screen open.
                    if ("0".equalsIgnoreCase(code)) {
                        showToast("绑定成功");

                        SPUtils.save("phone", phone);
                        // The group id is fixed to "1", matching the UserBean built below.
                        SPUtils.save("group_id", "1");
                        SPUtils.save("accout", phone);

                        UserModel.Ins().setUserBean(new UserBean(object.getString("uid"), "1",
                                object.getString("token")));
                        SPUtils.save("token", object.getString("token"));
                        SPUtils.save("uid", object.getString("uid"));

                        ActivityStack.finishPreActivity();

                        FastRegisterActivity.this.finish();
                    } else {
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.d("BaseActivity", e.toString());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showToast(error.getMessage());

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Button state follows only the password fields: a blank on either side disables it and
        // swaps its background. The invite code is not considered, so the required-code rule is
        // enforced in bindPhone alone.
        if ("".equals(etPsw.getText().toString().trim()) ||
                "".equals(etPswtwo.getText().toString().trim())) {
            btnLogin.setBackgroundResource(R.drawable.once_login_bind);
            btnLogin.setEnabled(false);

        } else {
            btnLogin.setBackgroundResource(R.drawable.input_btn_hover);
            btnLogin.setEnabled(true);

        }


    }

}
