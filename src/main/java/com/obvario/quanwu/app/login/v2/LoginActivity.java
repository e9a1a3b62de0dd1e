/*
 * Signs in with account and password. onResume refills both fields from SPUtils, and the login
 * button calls login, which checks the network and a non-blank password and then posts account and
 * pwd. On code 0 the response's uid, group_id and token are written to SPUtils and UserModel, the
 * uid is set as the push alias in JPush and MobPush, and the screen finishes. Other codes show the
 * server message. A static field exposes the live instance and is cleared in onDestroy.
 */
package com.obvario.quanwu.app.login.v2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mob.pushsdk.MobPush;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.NewsActivity;
import com.obvario.quanwu.app.base.ActivityStack;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.common.CommonUtils;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.UserBean;
import com.obvario.quanwu.utils.LogUtils;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.T;
import com.obvario.quanwu.utils.UIUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_psd)
    EditText et_psd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Set in initUI. onDestroy clears it only while it still points to this instance, so a newer
     * LoginActivity that replaced it keeps its entry.
     */
    public static Activity activity;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_phone_login_step2);
        ButterKnife.bind(this);
        activity = this;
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
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, overwriting whatever was typed with the stored
        // values. A successful login writes null under "pwd", so the password field normally stays
        // empty.
        et_account.setText(SPUtils.get("phone", ""));
        et_psd.setText(SPUtils.get("pwd", ""));
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forgot, R.id.img_back,R.id.v2_tv_xieyi,R.id.v2_tv_shengming})
    public void ViewOnClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login(UIUtils.getTextEditValue(et_account), UIUtils.getTextEditValue(et_psd));
                break;
            case R.id.tv_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_forgot:
                openActivity(RetrievePasswordActivity.class);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.v2_tv_xieyi:
                NewsActivity.actionStart(this,Constants.agreement,"用户协议");
                break;
            case R.id.v2_tv_shengming:
                NewsActivity.actionStart(this,Constants.privacy,"隐私政策");
                break;
        }
    }

    private void login(String phone, String pwd) {
        // The network is checked before the password, so an offline user sees the network toast
        // even with a blank password; the account itself is never checked locally.
        if (!CommonUtils.isNetworkAvailable(LoginActivity.this)) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        // The blank test trims, but pwd is sent untrimmed: "   " is rejected, while " abc " is
        // posted as typed.
        if ("".equals(pwd.trim())) {
            T.showShort(LoginActivity.this, "请输入密码");
        } else {
            RequestParams params = new RequestParams();

            params.put("account", phone);
            params.put("pwd", pwd);

            HttpUtils.post("https://api.app.example/app.php?c=UserAccount&a=login", params, new TextHttpResponseHandler() {

                // Logs the body and shows a generic toast; onFinish still follows and closes the
                // dialog opened in onStart.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString,
                                      Throwable throwable) {
                    LogUtils.e("BaseActivity", "onFailure()--" + responseString);
                    showToast("网络请求失败");

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeLoadingDialog();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(responseString);
                        // optInt gives 0 for a missing or non-numeric code, which the branch below
                        // treats as success, and the optString calls give empty strings for absent
                        // keys instead of throwing.
                        int code = object.optInt("code");
                        String msg = object.optString("msg");
                        String uid = object.optString("uid");
                        String group_id = object.optString("group_id");
                        String token = object.optString("token");

                        if (0 == code) {

                            // "phone" takes the field's current text, while "accout" takes the
                            // value read when the button was pressed.
                            SPUtils.save("phone", et_account.getText().toString());
                            SPUtils.save("pwd", null);//不保存密码，清除旧版本保存的
                            SPUtils.save("group_id", group_id);
                            SPUtils.save("accout", phone);
                            SPUtils.save("token", token);
                            UserModel.Ins().setUserBean(new UserBean(uid, group_id, token));
                            SPUtils.save("token", token);
                            SPUtils.save("uid", uid);

                            //极光绑定别名
                            JPushInterface.setAlias(LoginActivity.this, uid, (resultCode, alias, tags) -> {
                                if (resultCode == 0) {
                                    System.out.println("jpush alias@@@@@别名设置成功");
                                }
                            });
                            //mob推送设置别名
                            MobPush.setAlias(uid);

                            SPUtils.save("is", "1");
                            ActivityStack.finishPreActivity();
                            LoginActivity.this.finish();
                        } else {
                            ToastUtils.showShortToast(LoginActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("服务器错误");
                    }
                }
            });
        }
    }


}
