/*
 * Handles the second registration step. It takes the phone, code and status passed by the previous
 * screen, collects a password twice plus an invite field, and submits them through
 * UserModel.register. On a 200 response it immediately logs in with the same phone and password,
 * stores the returned token, uid and group id, registers push aliases and opens MainActivity. The
 * activity is itself the TextWatcher for both password fields and keeps the register button
 * disabled until both are non-blank. initUI must run before initData and initListener, because
 * those use the views bound there.
 */
package com.obvario.quanwu.app.login.v2;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mob.pushsdk.MobPush;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.NewsActivity;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.common.CommonUtils;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.RegisterBean;
import com.obvario.quanwu.model.bean.UserBean;
import com.obvario.quanwu.utils.CheckUtil;
import com.obvario.quanwu.utils.LogUtils;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.UIUtils;

import cz.msebera.android.httpclient.Header;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Register2Activity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_pswtwo)
    EditText etPswtwo;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.et_four)
    EditText etInviteCode;
    /**
     * These values come from the launching intent and are passed to the register call. phone is
     * also reused as the login account.
     */
    private String phone,code,status;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_reg_step2);
        ButterKnife.bind(this);
        // Starts disabled because both password fields are empty; afterTextChanged re-enables it.
        btnReg.setEnabled(false);
    }

    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so the starting intent must carry an extras
        // bundle. Keys missing from it leave these fields null.
        phone = getIntent().getExtras().getString("phone");
        code = getIntent().getExtras().getString("code");
        status = getIntent().getExtras().getString("status");
        // Prefills the field from the saved "inviteCode" value, or leaves it empty when none is
        // stored.
        etInviteCode.setText(SPUtils.get("inviteCode", ""));
        // A Constants.invite_code of "1" makes the field mandatory. actReg checks the same flag.
        if ("1".equals(Constants.invite_code)) {
            etInviteCode.setHint("点此输入邀请码(必填)");
        } else {
            etInviteCode.setHint("点此输入邀请码(选填)");
        }
    }

    @Override
    protected void initListener() {
        // Both fields share this activity as their watcher, so a change to either one re-evaluates
        // the button.
        etPsw.addTextChangedListener(this);
        etPswtwo.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields instead of the Editable argument, because the same callback fires for
        // either field.
        String psw = etPsw.getText().toString().trim();
        String pswtwo = etPswtwo.getText().toString().trim();
        // Trimming means whitespace-only input counts as empty. For example, "abc" with "   "
        // keeps the button disabled.
        if ("".equals(psw)||"".equals(pswtwo)){
            btnReg.setBackgroundResource(R.drawable.once_login_bind);
            btnReg.setEnabled(false);
        }else{
            btnReg.setBackgroundResource(R.drawable.input_btn_hover);
            btnReg.setEnabled(true);
        }
    }


    /**
     * One handler serves the register button, the back image and the two text links. These ids
     * must match the listeners attached by Register2Activity_ViewBinding.
     */
    @OnClick({R.id.btn_reg, R.id.img_back, R.id.v2_tv_xieyi, R.id.v2_tv_shengming})
    public void ViewOnClicked(View view) {
        switch (view.getId()) {
            //点击注册处理方法
            case R.id.btn_reg:
                actReg();
                break;
            //点击关闭页面处理方法
            case R.id.img_back:
                finish();
                break;
            case R.id.v2_tv_xieyi:
                // The two links open NewsActivity with Constants.agreement or Constants.privacy
                // and a title.
                NewsActivity.actionStart(Register2Activity.this,Constants.agreement,"用户协议");
                break;
            case R.id.v2_tv_shengming:
                NewsActivity.actionStart(Register2Activity.this,Constants.privacy,"隐私政策");
                break;
        }
    }

    public void actReg() {
        // Checks run in this order and stop at the first failure with a toast: empty password,
        // empty confirmation, mismatch, missing required invite, invite format, then network.
        final String psw = UIUtils.getTextEditValue(etPsw);
        String psw2 = UIUtils.getTextEditValue(etPswtwo);
        String invite = "";
        String mobile = "";
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入6-18位数字、字母或符号的密码");
            return;
        }
        if (TextUtils.isEmpty(psw2)) {
            showToast("请再次输入密码");
            return;
        }
        if (!psw.equals(psw2)) {
            showToast("抱歉两次输入密码不一致");
            return;
        }
        if ("1".equals(Constants.invite_code)) {
            if (TextUtils.isEmpty(UIUtils.getTextEditValue(etInviteCode))) {
                showToast("请输入邀请码或手机号");
                return;
            }
        }
        // 7位及以上按手机号处理，6位按邀请码处理
        if (!TextUtils.isEmpty(UIUtils.getTextEditValue(etInviteCode))) {
            // The trimmed length decides how the entry is used. Seven or more characters must pass
            // CheckUtil.isMobile and go into mobile, so an 11-digit valid number fills mobile. At
            // most one of mobile and invite is sent non-empty.
            if (UIUtils.getTextEditValue(etInviteCode).trim().length() >= 7) {
                if (!CheckUtil.isMobile(UIUtils.getTextEditValue(etInviteCode))) {
                    showToast("手机号格式不正确");
                    return;
                }
                 mobile = UIUtils.getTextEditValue(etInviteCode);
            } else if (UIUtils.getTextEditValue(etInviteCode).trim().length() > 5) {
                 invite = UIUtils.getTextEditValue(etInviteCode);
            } else {
                showToast("邀请码格式不正确");
                return;
            }
        }
        // The network is checked last, so input errors are still reported while offline.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        showLoadingDialog("正在注册...");
        // Argument order matters: phone, password, confirmation, status, mobile, invite, then the
        // code from the previous step.
        UserModel.Ins().register(phone, psw, psw2, status, mobile, invite,code,new DefaultObserver<RegisterBean>() {
            @Override
            public void onComplete() {
                closeLoadingDialog();
            }
            @Override
            public void onNext(@NonNull RegisterBean registerBean) {
                LogUtils.d("BaseActivity","Register response:" + registerBean.code);
                // Registration treats code 200 as success, unlike actLogin, which treats code 0 as
                // success.
                if(registerBean .code==200){
                    // The password is read again from the field rather than taken from the psw
                    // captured earlier.
                    actLogin(phone,UIUtils.getTextEditValue(etPsw));
                }
                // The server message is toasted for every response, success or not, while the
                // login request proceeds.
                Register2Activity.this.showToast(registerBean.msg);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.d("BaseActivity",e.getMessage());
                // The dialog is closed on failure too, so an error does not leave it showing.
                closeLoadingDialog();
                showToast(getString(R.string.register_error));
            }

        });

    }


    /**
     * Logs in right after registration by posting account and pwd as form parameters, then parses
     * the response text as JSON by hand.
     */
    private void actLogin(final String phone, final String psd) {
        RequestParams params = new RequestParams();
        params.put("account", phone);
        params.put("pwd", psd);
        HttpUtils.post("https://app-server.example/app.php?c=UserAccount&a=login", params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart and onFinish bracket the request, so the dialog is shown and
                        // hidden whether the request succeeds or fails.
                        showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        LogUtils.e("BaseActivity",  "onFailure()--" + responseString);
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String response) {
                        LogUtils.e("BaseActivity",  "onSuccess()--" + statusCode);
                        try {
                            JSONObject json = new JSONObject(response);
                            // optInt and optString return 0 and "" for absent keys, so a body
                            // without "code" takes the success branch with empty values.
                            int code = json.optInt("code");
                            String msg = json.optString("msg");
                            String uid = json.optString("uid");
                            String group_id = json.optString("group_id");
                            String token = json.optString("token");



                            if (code == 0) {
                                // Persists the session under token, uid, phone, group_id and
                                // "accout", and mirrors it in UserModel's in-memory UserBean.
                                SPUtils.save("token", token);
                                SPUtils.save("token", token);
                                SPUtils.save("uid", uid);
                                SPUtils.save("phone", phone);
                                SPUtils.save("pwd", null);//不保存密码，清除旧版本保存的
                                UserModel.Ins().setUserBean(new UserBean(uid,group_id,token));
                                SPUtils.save("group_id", group_id);
                                SPUtils.save("accout", phone);

//                                    设置极光推送别名

                                JPushInterface.setAlias(Register2Activity.this, uid, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int code, String alias, Set<String> tags) {
                                        // Only a zero result is logged. Other results are ignored,
                                        // and the flow continues either way.
                                        if (code == 0) {
                                            System.out.println("jpush alias@@@@@别名设置成功");
                                        }
                                    }
                                });
//                                   设置MobPush别名
                                MobPush.setAlias(uid);

                                // The "is" flag is set to "1" only on this success path.
                                SPUtils.save("is", "1");

                                Intent intent = new Intent();
                                intent.setClass(Register2Activity.this, MainActivity.class);
                                // finish() after starting MainActivity removes this step, so going
                                // back does not return to the password form.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                // A non-zero code shows the server message and keeps the user
                                // here, even though registration already succeeded.
                                ToastUtils.showShortToast(Register2Activity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON lands here, and no session data is saved.
                            showToast("服务器错误");
                        }


                    }

                });
    }
}
