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
 * Sends the text entered as feedback of the kind given by the int extra "type".
 */
public class FeedBackActivity extends BaseActivity {
    private EditText etContent;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_feedback);
        etContent = findViewById(R.id.et_content);
    }

    @Override
    protected void initData() {
        initTitleBar("意见反馈");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("type", getIntent().getIntExtra("type", 1));
        params.put("content", content);
        showLoadingDialog("提交中...");
        HttpUtils.post("https://api.app.example/app.php?c=Feedback&a=addFeedback", params, new onOKJsonHttpResponseHandler<Object>(new TypeToken<Response<Object>>() {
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
