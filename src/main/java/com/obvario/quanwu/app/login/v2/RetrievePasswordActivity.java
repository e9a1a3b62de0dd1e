/*
 * Drives a two-step password reset screen. The user enters a phone number, and the server is asked
 * whether that number is known. If it is, a verification SMS is sent either through SMSSDK or
 * through a server send endpoint, as Constants.sms_type selects. The code and a new password are
 * then posted to the reset endpoint. The step field picks what the main button does: at 1 it
 * requests a code, and the send path raises it so later clicks call reset(). Text watchers keep
 * the button enabled only for a valid mobile number, and later only while a code is typed; a
 * 60-second TimeCount blocks re-requesting from tv_code.
 */
package com.obvario.quanwu.app.login.v2;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.NewsActivity;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.common.CommonUtils;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.utils.CheckUtil;
import com.obvario.quanwu.utils.LogUtils;
import com.obvario.quanwu.utils.T;
import com.obvario.quanwu.utils.UIUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity  {
    /**
     * Verification-code input; its text decides whether the password fields are shown and whether
     * the main button is enabled.
     */
    @BindView(R.id.et_yzm)
    EditText etYzm;
    /**
     * At 1 the main button requests a code; sendCode and submitPrivacyGrantResult increment it,
     * and any other value makes the button call reset().
     */
    private int step = 1;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_pswtwo)
    EditText etPswTwo;
    /**
     * Created in initUI, started when the code row is shown, and cancelled in onDestroy so no tick
     * touches views after the activity ends.
     */
    private TimeCount time;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_retrieve_password);
        // Binding looks views up in the window, so it must follow setContentView; every @BindView
        // field is null before this call.
        ButterKnife.bind(this);
        // 60000 ms total with one tick every 1000 ms, so tv_code stays unclickable for about a
        // minute after a send.
        time = new TimeCount(60000, 1000);
        // The button stays disabled until the phone watcher sees a valid mobile number, and the
        // code row stays hidden until a send starts.
        btnAction.setEnabled(false);
        llCode.setVisibility(View.GONE);
    }

    /**
     * Null until initData runs; kept in a field so onDestroy can unregister the same instance.
     */
    EventHandler smsEventHandler = null;

    @Override
    protected void initData() {
        smsEventHandler = new EventHandler() {

            // Only results other than RESULT_COMPLETE are acted on, and then data is treated as a
            // Throwable whose message processError parses; completed events need nothing because
            // the user types the code.
            @Override
            public void afterEvent(int event, int result, Object data) {
                // 短信请求未成功时提示错误
                if (result != SMSSDK.RESULT_COMPLETE) {
                    ((Throwable) data).printStackTrace();
                    processError(data);
                }
            }
        };
        // Paired with the unregister in onDestroy; each registration here has a matching removal
        // there.
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    protected void onDestroy() {
        // The handler is removed and the timer stopped before super.onDestroy, so no SMS callback
        // or tick reaches views of a finished activity.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        time.cancel();
        super.onDestroy();
    }

    /**
     * Parses the Throwable's message as a JSON object and toasts its "detail" field when
     * non-empty, e.g. {"detail":"x"} shows "x". If the message is not JSON or data is not a
     * Throwable, the exception is logged under "BaseActivity" and the user sees nothing.
     */
    private void processError(Object data) {
        try {

            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            String msg;
            int status;

            JSONObject object = new JSONObject(throwable.getMessage());
            msg = object.optString("detail");
            status = object.optInt("status");
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
                return;
            }
        } catch (Exception e) {
            Log.w("BaseActivity", "", e);
        }
    }

    @Override
    protected void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Trimmed empty text and numbers rejected by CheckUtil.isMobile both disable the
            // button with the inactive background. The watcher also runs in step 2, where editing
            // the phone toggles the button by phone validity alone.
            @Override
            public void afterTextChanged(Editable s) {
                // 手机号有效时启用按钮
                if (!"".equals(s.toString().trim())) {
                    if (CheckUtil.isMobile(s.toString().trim())) {
                        btnAction.setBackgroundResource(R.drawable.bg_btn_black24);
                        btnAction.setEnabled(true);
                    } else {
                        btnAction.setBackgroundResource(R.drawable.text_input_nohover);
                        btnAction.setEnabled(false);
                    }
                } else {
                    btnAction.setBackgroundResource(R.drawable.text_input_nohover);
                    btnAction.setEnabled(false);
                }
            }
        });

        etYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any non-blank code reveals both password fields and enables the button, and clearing
            // the code hides them again. Length and password rules are not checked here; reset()
            // validates on click.
            @Override
            public void afterTextChanged(Editable s) {
                // 输入验证码后显示密码输入框并启用按钮
                if (!"".equals(s.toString().trim())) {
                    etPsw.setVisibility(View.VISIBLE);
                    etPswTwo.setVisibility(View.VISIBLE);
                    btnAction.setBackgroundResource(R.drawable.bg_btn_black24);
                    btnAction.setEnabled(true);

                } else {
                    etPsw.setVisibility(View.GONE);
                    etPswTwo.setVisibility(View.GONE);
                    btnAction.setBackgroundResource(R.drawable.text_input_nohover);
                    btnAction.setEnabled(false);
                }
            }
        });

    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.v2_tv_xieyi, R.id.btn_action, R.id.img_back, R.id.tv_code, R.id.v2_tv_shengming})
    public void ViewOnClicked(View view) {
        // Both tv_code and btn_action at step 1 call codeAction. tv_code ignores step, so it can
        // re-request a code whenever TimeCount leaves it clickable.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_code:
                //获取验证码
                String phoneNo = UIUtils.getTextEditValue(etPhone);
                // tv_code is not gated by the phone watcher, so only emptiness is checked before
                // the request.
                if (TextUtils.isEmpty(phoneNo)) {
                    showToast("请输入您的手机号码");
                    return;
                }

                codeAction(phoneNo);


                break;
            case R.id.btn_action:
                // A step above 1 means a send was started, so the same button now submits the
                // reset instead.
                if (step == 1) {
                    String phone = UIUtils.getTextEditValue(etPhone);
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入您的手机号码");
                        return;
                    }

                    codeAction(phone);


                } else {
                    // 重置密码
                    reset();
                }
                break;
            case R.id.v2_tv_xieyi:
                // Both links open NewsActivity with a URL constant and a page title.
                NewsActivity.actionStart(RetrievePasswordActivity.this, Constants.agreement, "用户协议");
                break;
            case R.id.v2_tv_shengming:
                NewsActivity.actionStart(RetrievePasswordActivity.this, Constants.privacy, "隐私政策");
                break;

        }
    }

    /**
     * Posts the phone to the server check endpoint. The loading dialog opens in onStart and closes
     * in onFinish, which runs after success and after failure. Only a response code of "103" moves
     * on: it toasts success, then branches on Constants.sms_type, where "1" uses
     * submitPrivacyGrantResult, "2" uses sendCode, and any other value sends nothing. Any other
     * code shows the not-registered toast, and a transport failure is only logged.
     */
    private void codeAction(String phone) {

        RequestParams params = new RequestParams();
        params.put("phone", phone);

        HttpUtils.post("https://app.example/app.php?c=MobSms&a=mobPhoneLogin", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset.
                String str = new String(responseBody);
                LogUtils.e("BaseActivity", "onSuccess()--" + str);
                try {
                    JSONObject object = new JSONObject(str);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    if("103".equalsIgnoreCase(code)){
                        // The success toast appears before either send path has run, so it shows
                        // even if the later send fails.
                        showToast(getResources().getString(R.string.get_verification_code_success));
                        //发送验证短信
                        switch (Constants.sms_type){
                            case "1":
                                submitPrivacyGrantResult(phone);
                                break;
                            case "2":
                                sendCode(phone);
                                break;
                            default:
                                break;
                        }
                    }else{
                        showToast("该手机号码暂未注册！");
                    }
                } catch (JSONException e) {
                    LogUtils.i("BaseActivity", e.toString());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                LogUtils.e("BaseActivity", "onFailure()--" + error.toString());

            }

        });
    }


    /**
     * Asks the server to send the SMS and toasts its "msg" whatever the outcome. Only code 0 moves
     * the screen to step 2: code row shown, countdown started, button relabelled and disabled
     * until a code is typed, and step incremented, e.g. {"code":0,"msg":"ok"} takes step from 1 to
     * 2.
     */
    public void sendCode(String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);

        HttpUtils.post("https://app.example/app.php?c=SmsAliyun&a=Send", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String json) {
                // The response can arrive after the activity is gone; returning early keeps it
                // from touching destroyed views.
                if (getComeActivity().isDestroyed()) {
                    return;
                }
                try {
                    // getString and getInt throw JSONException when a key is missing; the catch
                    // then leaves step and the UI unchanged.
                    T.showShort(getComeActivity(), new JSONObject(json).getString("msg"));
                    if (new JSONObject(json).getInt("code") == 0) {
                        llCode.setVisibility(View.VISIBLE);
                        time.start();
                        btnAction.setText("确认");
                        btnAction.setEnabled(false);
                        btnAction.setBackgroundResource(R.drawable.text_input_nohover);
                        step++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Shows the raw response body as the error text.
                showToast(responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Reports policy consent to MobSDK first; only when that completes does it switch the UI to
     * step 2 and request the code through SMSSDK with zone "86". The UI switches before the SMS
     * result is known, and a later SMS failure arrives through smsEventHandler. If the consent
     * call fails, only a generic toast appears and step stays unchanged.
     */
    private void submitPrivacyGrantResult(String phone) {

        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void v) {
                llCode.setVisibility(View.VISIBLE);
                time.start();
                btnAction.setText("确认");
                btnAction.setEnabled(false);
                btnAction.setBackgroundResource(R.drawable.text_input_nohover);
                step++;
                // An empty Constants.mob_template selects the overload without a template id.
                if("".equals(Constants.mob_template)){
                    SMSSDK.getVerificationCode("86", phone);
                }else{
                    SMSSDK.getVerificationCode(Constants.mob_template,"86", phone);
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                showToast("获取验证码失败！");
            }
        });
    }


    /**
     * Checks phone, code, password and repeat for emptiness, then checks that the two passwords
     * match exactly; the first failing check toasts and returns without any request. The 6-18 rule
     * appears only in the message text. Only phone, code and the first password are posted.
     */
    public void reset() {
        String phone = UIUtils.getTextEditValue(etPhone);
        String code = UIUtils.getTextEditValue(etYzm);
        String psw = UIUtils.getTextEditValue(etPsw);
        String pswTwo = UIUtils.getTextEditValue(etPswTwo);

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入6-18位数字、字母或符号的密码");
            return;
        }
        if (TextUtils.isEmpty(pswTwo)) {
            showToast("请输入6-18位数字、字母或符号的密码");
            return;
        }
        if (!psw.equals(pswTwo)) {
            showToast("抱歉两次输入密码不一致");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", psw);
        retrieveData(params);

    }


    /**
     * Checks connectivity first; offline, it shows error_network and sends nothing. On a response,
     * code "0" toasts msg and finishes the screen, and any other code toasts msg and stays so the
     * user can correct input. A transport failure toasts the error message.
     */
    public void retrieveData(RequestParams params) {
        //判断网络连接状态并获取数据
        if (CommonUtils.isNetworkAvailable(this)) {

            HttpUtils.post("https://app.example/app.php?c=UserAccount&a=findPwdByPhone", params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog("正在注册...");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeLoadingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    String responseResult = new String(response);
                    LogUtils.d("BaseActivity", responseResult);
                    try {
                        JSONObject jsonObject = new JSONObject(responseResult);
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");

                        if ("0".equalsIgnoreCase(code)) {
                            showToast(msg);
                            finish();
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
                    LogUtils.d("BaseActivity", error.getMessage());
                    showToast(error.getMessage());
                }

            });


        } else {
            showToast(getResources().getString(R.string.error_network));
        }
    }

    /**
     * An inner class so ticks can reach tvCode and the activity's resources. While running it
     * keeps tv_code unclickable, and onFinish restores the label and re-enables clicks.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {// 计时完毕时触发
            tvCode.setText(getResources().getString(R.string.get_verification_code));
            tvCode.setClickable(true);
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tvCode.setClickable(false);
            // Integer division shows whole seconds, e.g. 45300 ms left displays 45.
            tvCode.setText("倒计时" + millisUntilFinished / 1000 + getResources().getString(R.string.seconds_after));
        }
    }
}
