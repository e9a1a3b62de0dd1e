/*
 * Takes the feedback text and sends it through MenuActivity.submit, together with the int extra
 * "type" (1 when the intent lacks it). That call shows a loading dialog and toasts the server's
 * message. It closes the screen only once the server accepts the form.
 */
package com.obvario.quanwu.app.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;

/**
 * Sends the text entered as feedback of the kind given by the int extra "type".
 */
public class FeedBackActivity extends MenuActivity {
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
        // The text is trimmed so that a box of only spaces counts as empty and nothing is sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("type", getIntent().getIntExtra("type", 1));
        params.put("content", content);
        submit("https://api.app.example/app.php?c=Feedback&a=addFeedback", params);
    }
}
