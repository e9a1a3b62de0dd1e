/*
 * Receives the WeChat SDK's callbacks: QuanWuApplication.api.handleIntent dispatches to onReq or
 * onResp on this activity. The activity closes after either callback, and at once when onCreate's
 * intent is not the SDK's.
 */
package com.obvario.quanwu.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvario.quanwu.app.QuanWuApplication;
import com.obvario.quanwu.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：授权登录的 code 存入 SP wx_code（取消或拒绝存 "cancle"），由发起授权的页面在 onResume 里读取
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!QuanWuApplication.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest launch when the activity is reused.
        setIntent(intent);
        QuanWuApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Replies of other types store nothing.
            SPUtils.save("wx_code", resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : "cancle");
        }
        finish();
    }
}
