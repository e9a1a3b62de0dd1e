/*
 * Reads the Alipay account and the real name and refuses empty input with a toast. Otherwise it
 * passes both to MenuActivity's submit as the bindingAlipay request.
 */
package com.obvario.quanwu.app.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;

/**
 * Binds the Alipay account that withdrawals are paid to.
 */
public class BindActivity extends MenuActivity {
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
        // trim makes input of only spaces count as empty, so it is refused like a blank field.
        String account = etAccount.getText().toString().trim();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            showToast("请输入支付宝账号和真实姓名");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("alipay_account", account);
        params.put("truename", name);
        // What happens with the reply is left to submit in MenuActivity.
        submit("https://api.app.example/app.php?c=User&a=bindingAlipay", params);
    }
}
