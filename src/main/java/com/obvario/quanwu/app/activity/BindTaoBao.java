/*
 * Asks whether to authorise Taobao. Yes opens the Baichuan Taobao login, and on success a
 * six-character code built from the session's user id is posted to bindingTaobao. A reply with
 * code "0" shows success and closes the screen; another code or a network failure shows a failure
 * toast and keeps it open. A failed login shows a toast asking for authorisation.
 */
package com.obvario.quanwu.app.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the Taobao authorisation: the Taobao login, then the user's Taobao id bound on the
 * server.
 */
public class BindTaoBao extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_taobao_auth);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.arg_title)).setText("是否进行淘宝授权？");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.arg_noOk).setOnClickListener(v -> finish());
        findViewById(R.id.arg_ok).setOnClickListener(this::login);
    }

    private void login(View view) {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String userId, String nick) {
                // The last six digits of the Taobao id, in the order 1 2 5 6 3 4, as MineFragment sends them.
                String userid = AlibcLogin.getInstance().getSession().userid;
                // Only ids longer than six characters are used; a shorter or six-character id
                // sends nothing and leaves the screen open.
                if (userid.length() > 6) {
                    String lastSix = userid.substring(userid.length() - 6);
                    // Example: an id ending in 123456 gives lastSix "123456" and sends "125634".
                    bindingTaobao("" + lastSix.charAt(0) + lastSix.charAt(1) + lastSix.charAt(4) + lastSix.charAt(5) + lastSix.charAt(2) + lastSix.charAt(3));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast("请您进行淘宝授权后再进行操作");
            }
        });
    }

    private void bindingTaobao(String tbUid) {
        RequestParams params = new RequestParams();
        params.put("tb_uid", tbUid);
        HttpUtils.post("https://api.shop.example/app.php?c=User&a=bindingTaobao", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // code is read as a string, and getString also turns a numeric 0 into "0".
                    if ("0".equals(new JSONObject(responseString).getString("code"))) {
                        showToast("开通绑定成功！");
                        finish();
                    } else {
                        showToast("开通绑定失败！");
                    }
                } catch (JSONException e) {
                    // A reply that isn't JSON or lacks code only logs the stack trace; no toast is
                    // shown and the screen stays.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast("开通绑定失败！");
            }
        });
    }
}
