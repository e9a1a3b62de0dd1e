/*
 * Sets up process-wide state at start: it keeps the application context for getContext, creates
 * and registers the WeChat API object in api, sets up QQ sharing and fires four config requests.
 * Each request goes through load, which parses the reply with Gson and passes it on only when code
 * is 0. The results land in Constants fields and SPUtils keys that other screens read later.
 */
package com.obvario.quanwu.app;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.base.BaseResponse;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.app.wmm.QQShareUtil;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.AccountConfig;
import com.obvario.quanwu.model.bean.ConfigResponse;
import com.obvario.quanwu.model.bean.GetAgentResponse;
import com.obvario.quanwu.model.bean.GetCommissionRateResponse;
import com.obvario.quanwu.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.function.Consumer;

import cz.msebera.android.httpclient.Header;

public class QuanWuApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI api;
    /**
     * Set in onCreate; it is null until the application object has been created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        QQShareUtil.initQQShare(this);
        loadConfig();
    }

    /**
     * The settings, commission rate and agent the server hands out, loaded once at start.
     */
    private void loadConfig() {
        // The four requests are independent, so their replies may arrive in any order.
        load("https://api.app.example/app.php?c=Config&a=getConfig", ConfigResponse.class, r -> {
            Constants.sms_type = r.data.sms_type;
            Constants.check_wechat = r.data.check_wechat;
            Constants.invite_code = r.data.invite_code;
            Constants.kuaidian_key = r.data.kd_key;
        });
        load("https://api.app.example/app.php?c=Config&a=getAccountConfig", AccountConfig.class,
                r -> Constants.mob_template = r.data.mob_template);
        load("https://api.app.example/app.php?c=User&a=getCommissionRate", GetCommissionRateResponse.class,
                r -> SPUtils.save("rate", r.data.commission_rate));
        load("https://api.app.example/app.php?c=User&a=getAgent", GetAgentResponse.class,
                r -> SPUtils.save("agent_id", r.data.agent_id));
    }

    /**
     * Posts an empty parameter set to url and parses the text reply as type. A null parse, a code
     * other than 0 or a network failure drops the reply silently, so Constants and the saved
     * values keep what they held before.
     */
    private static <T extends BaseResponse> void load(String url, Class<T> type, Consumer<T> onSuccess) {
        HttpUtils.post(url, new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Gson gives null for an empty body, which the check below catches.
                T response = new Gson().fromJson(responseString, type);
                if (response != null && response.code == 0) {
                    onSuccess.accept(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }
}
