/*
 * Confirmation screen for revoking the Taobao authorisation. The title asks the question, the no
 * button closes the screen, and the ok button posts the unbind request. The reply is parsed as
 * JSON. Its msg is always shown, and the screen closes only when code is 0. A reply that isn't
 * JSON is only logged and leaves the screen open.
 */
package com.obvario.quanwu.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks whether to revoke the Taobao authorisation and revokes it on the server.
 */
public class UnBindTaoBao extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in initUI, so it is null until that call.
     */
    @BindView(R.id.arg_title)
    TextView title;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_taobao_auth);
        // Must run after setContentView so that the views exist to bind. It also wires
        // onViewClicked to both buttons.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        title.setText("确定解除淘宝授权？");
    }

    @OnClick({R.id.arg_noOk, R.id.arg_ok})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arg_noOk:
                finish();
                break;
            case R.id.arg_ok:
                unbinding();
                break;
        }
    }

    private void unbinding() {
        HttpUtils.post("https://api.shop.example/app.php?c=User&a=unbindingTaobao", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    showToast(json.optString("msg"));
                    // Success here is code 0, unlike the 200 that the logout reply is checked
                    // against.
                    if (json.optInt("code") == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast("解除授权失败！");
            }
        });
    }
}
