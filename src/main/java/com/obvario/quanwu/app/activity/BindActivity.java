package com.obvario.quanwu.app.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.Response;

import cz.msebera.android.httpclient.Header;

/**
 * Binds the Alipay account that withdrawals are paid to.
 */
public class BindActivity extends BaseActivity {
    private EditText etAccount;
    private EditText etName;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_bind);
        etAccount = findViewById(R.id.et_account);
        etName = findViewById(R.id.et_name);
    }

    @Override
    protected void initData() {
        initTitleBar("绑定支付宝");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_bind).setOnClickListener(v -> bind());
    }

    private void bind() {
        String account = etAccount.getText().toString().trim();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            showToast("请输入支付宝账号和真实姓名");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("alipay_account", account);
        params.put("truename", name);
        showLoadingDialog("绑定中...");
        HttpUtils.post("https://api.app.example/app.php?c=User&a=bindingAlipay", params, new onOKJsonHttpResponseHandler<Object>(new TypeToken<Response<Object>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<Object> response) {
                closeLoadingDialog();
                showToast(response.getMsg());
                if (response.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                closeLoadingDialog();
                showToast("网络请求失败");
            }
        });
    }
}
