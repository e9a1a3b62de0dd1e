/*
 * Shows the withdrawable balance passed in by the caller and, on submit, sends the trimmed amount
 * through MenuActivity.submit. Only an empty entry is stopped here. Any other text is sent as
 * typed.
 */
package com.obvario.quanwu.app.ume;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.MenuActivity;

/**
 * Withdrawal to the bound Alipay account: shows the balance handed over as "balance" and asks
 * the server for the amount entered.
 */
public class PutForwardActivity extends MenuActivity {
    private EditText etAmount;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_put_forward);
        etAmount = findViewById(R.id.et_amount);
    }

    @Override
    protected void initData() {
        initTitleBar("提现");
        ((TextView) findViewById(R.id.tv_balance)).setText("可提现余额：¥" + getIntent().getExtras().getString("balance"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_submit).setOnClickListener(v -> withdraw());
    }

    private void withdraw() {
        String amount = etAmount.getText().toString().trim();
        // The value was trimmed first, so an entry of only spaces also ends here with the prompt.
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入提现金额");
            return;
        }
        RequestParams params = new RequestParams();
        // The amount goes out as the typed string; it is not parsed as a number.
        params.put("amount", amount);
        submit("https://api.shop.example/app.php?c=UserBalanceRecord&a=withdraw", params);
    }
}
