/*
 * Runs the welcome login screen. Tapping the WeChat button sends a WeChat authorization request;
 * on resume, a code stored under "wx_code" is traded at WeChat's OAuth endpoint for an openid and
 * access token, and the app server is then asked whether that openid is registered. For a
 * registered account, the token and uid are saved and the screen closes. For an unregistered one,
 * the nickname and avatar are fetched and a dialog offers BindPhoneActivity prefilled with them.
 * Each step runs inside the previous request's callback, so none starts before the earlier
 * response arrives; the other buttons open the agreement, privacy, registration or phone login
 * screens.
 */
package com.obvario.quanwu.app.login.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.obvario.quanwu.app.QuanWuApplication;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.AgreementActivity;
import com.obvario.quanwu.app.activity.NewsActivity;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.base.DialogHolder;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.utils.LogUtils;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.T;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class WelLoginActivity extends BaseActivity {


    /**
     * WeChat auth request built once in initData and reused for every tap of the WeChat button, so
     * its state value stays the same for the life of this activity.
     */
    private SendAuth.Req req;
    /**
     * Tencent instance whose QQ token the "qq" branch of getAvatarInfo reads.
     */
    private Tencent tencent;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ParallaxHelper.disableParallaxBack(this);//禁止滑动关闭
        // Until the "AgreementActivity" preference flag is true, the agreement screen is stacked
        // over this one each time initUI runs.
        if (!SPUtils.get("AgreementActivity", false)) {
            startActivity(new Intent(this, AgreementActivity.class));
        }
        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set;
            // together with the layout flags above, content draws under a transparent status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is "hkx" followed by the millisecond clock at the moment initData runs.
        req.state = "hkx" + System.currentTimeMillis();
        req.transaction = "login";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "wx_code" preference holds "cancle" for a cancelled login, a non-empty code to
        // exchange, or an empty string when nothing is pending.
        if ("cancle".equals(SPUtils.get("wx_code", ""))) {
            T.showShort(this, "取消微信登录");
        } else if (!"".equals(SPUtils.get("wx_code", ""))) {
            //授权成功
            getOpenId(SPUtils.get("wx_code", ""));
        }
        // Clearing the value means each code or cancel is handled once; without it every later
        // resume would repeat the exchange or the toast.
        SPUtils.save("wx_code", "");
    }


    /**
     * Exchanges the authorization code for openid and access_token at WeChat's OAuth endpoint,
     * then hands both to checkIsBind with type "wx".
     */
    private void getOpenId(String code) {
        //https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
        HttpUtils.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // An error reply also arrives in onSuccess, so any body containing "errcode" is
                // treated as a failure before parsing.
                if (responseString.contains("errcode")) {
                    T.showShort(WelLoginActivity.this, "授权失败");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // getString throws JSONException if openid or access_token is missing, which
                    // lands in the catch and shows the failure toast.
                    checkIsBind("wx", jsonObject.getString("openid"), jsonObject.getString("access_token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.showShort(WelLoginActivity.this, "授权失败");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                T.showShort(WelLoginActivity.this, "授权失败");
            }
        });
    }

    /**
     * Posts type and openid to the app server; code 0 logs the user in, and any other code leads
     * to getAvatarInfo with the same openid and token.
     */
    private void checkIsBind(final String type, final String openId, final String access_token) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("openid", openId);
        HttpUtils.post("https://app.example/app.php?c=UserAccount&a=checkRegisterOauth", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens in onStart and closes in onFinish, which follows both
                // success and failure, so it is not left showing.
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // optInt returns 0 when "code" is absent, so a reply without it takes the
                    // logged-in branch and then fails at getJSONObject("data"), falling into the
                    // catch.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String uid = data.optString("uid");
                        // The token, the uid and the "is" flag set to "1" make up the saved login
                        // state; optString yields "" for a missing field, so an empty token can be
                        // saved.
                        SPUtils.save("token", data.optString("token"));
                        SPUtils.save("uid", uid);
                        SPUtils.save("is", "1");//是否登录
                        // finish() only schedules closing, so the statement after it still runs.
                        finish();

                        SPUtils.save("is","1");
                    } else {
                        // The openid is not registered, so the profile is fetched to prefill the
                        // phone binding screen.
                        getAvatarInfo(type, openId, access_token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("服务器错误");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed server call is only logged; no toast appears and the flow stops here.
                LogUtils.e("BaseActivity", "onFailure()--" + responseString);
            }
        });
    }

    /**
     * Fetches nickname and avatar, then shows a tip dialog whose confirm button opens
     * BindPhoneActivity with type, openid, name and avatar extras; "qq" uses the Tencent SDK and
     * every other type uses the WeChat userinfo endpoint.
     */
    private void getAvatarInfo(String type, String openId, String accessToken) {
        if ("qq".equals(type)) {
            UserInfo info = new UserInfo(this, tencent.getQQToken());
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    JSONObject jsonObject = (JSONObject) response;
                    final String nickname = jsonObject.optString("nickname");
                    // figureurl_qq_2 is the profile field used as the avatar; optString gives ""
                    // if it is absent, so the dialog still appears.
                    final String headImg = jsonObject.optString("figureurl_qq_2");
                    showTipDialog("登录提示", Html.fromHtml("暂未绑定手机号"), new DialogHolder.onClickListener() {
                        @Override
                        public void onClickSure() {
                            Intent intent = new Intent(WelLoginActivity.this, BindPhoneActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("openid", openId);
                            intent.putExtra("name", nickname);
                            intent.putExtra("avatar", headImg);
                            startActivity(intent);
                        }
                    }, "去绑定");
                }

                // Errors and cancellation are ignored, so the user sees nothing and stays on this
                // screen.
                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // Uses the access token and openid obtained in getOpenId, so this path only fits the
            // "wx" type.
            HttpUtils.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId, new RequestParams(), new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (responseString.contains("errcode")) {
                        T.showShort(WelLoginActivity.this, "授权失败");
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Unlike the QQ branch, getString is used here, so a missing nickname or
                        // headimgurl ends in the failure toast instead of passing empty strings
                        // on.
                        final String nickname = jsonObject.getString("nickname");
                        final String avatar = jsonObject.getString("headimgurl");
                        showTipDialog("登录提示", Html.fromHtml("暂未绑定手机号"), new DialogHolder.onClickListener() {
                            @Override
                            public void onClickSure() {
                                Intent intent = new Intent(WelLoginActivity.this, BindPhoneActivity.class);
                                intent.putExtra("type", type);
                                intent.putExtra("openid", openId);
                                intent.putExtra("name", nickname);
                                intent.putExtra("avatar", avatar);
                                startActivity(intent);
                            }
                        }, "去绑定");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.showShort(WelLoginActivity.this, "授权失败");
                    }
                }

                // A network failure here is silent and no dialog is shown.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves six views; the ButterKnife binding forwards each of their clicks here.
     */
    @OnClick({R.id.v2_tv_reg, R.id.v2_tv_phonelogin, R.id.img_back, R.id.v2_tv_wechat,R.id.v2_tv_xieyi,R.id.v2_tv_shengming})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v2_tv_xieyi:
                NewsActivity.actionStart(WelLoginActivity.this, Constants.agreement, "用户协议");

                break;
            case R.id.v2_tv_shengming:
                NewsActivity.actionStart(WelLoginActivity.this, Constants.privacy, "隐私政策");

                break;
            case R.id.v2_tv_wechat:
                // A null launch intent for the WeChat package means the app is not installed, so
                // no request is sent.
                if (getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
                    T.showShort(this, "请安装微信客户端");
                    return;
                }
                // Nothing waits for a result here; onResume is where a stored code gets acted on.
                QuanWuApplication.api.sendReq(req);
                break;
            case R.id.v2_tv_reg:
                openActivity(RegisterActivity.class);
                break;
            case R.id.v2_tv_phonelogin:
                openActivity(LoginActivity.class);
                break;
            case R.id.img_back:
                // Closing reveals whatever activity lies beneath this one.
                finish();
                break;
            default:
                break;
        }
    }


}
