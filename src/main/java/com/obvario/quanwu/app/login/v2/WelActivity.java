/*
 * Runs the login entry screen, which offers three sign-in paths. Each successful path stores
 * token, uid and the "is" flag through SPUtils and then finishes the activity. One-key login goes
 * from a click to submitting the privacy grant to MobSDK, then to SecVerify carrier verification,
 * then to the backend call in checkRegisterMobPhone; that call either logs in, opens
 * FastRegisterActivity, or hands off to actBind for an HttpEngine login. WeChat login sends the
 * SendAuth request built in initData. On a later onResume, the code found under wx_code is
 * exchanged at WeChat for an openid and checked against the backend by checkIsBind; if the account
 * is unbound, the profile is fetched and a dialog offers BindPhoneActivity. The loading dialog
 * opened at the start of a path is closed by every callback that ends it.
 */
package com.obvario.quanwu.app.login.v2;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.obvario.quanwu.app.QuanWuApplication;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.NewsActivity;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.base.DialogHolder;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.OneKeyLoginBean;
import com.obvario.quanwu.model.bean.UserBean;
import com.obvario.quanwu.utils.LogUtils;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.T;

import cz.msebera.android.httpclient.Header;

import io.reactivex.rxjava3.annotations.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class WelActivity extends BaseActivity {

    /**
     * 应用凭证认证
     */
    private SendAuth.Req req;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_once_login);
        // Binding must come after setContentView, because WelActivity_ViewBinding looks up the six
        // clickable ids in the decor view and fails if any of them is missing from the layout.
        ButterKnife.bind(this);
        ParallaxHelper.disableParallaxBack(this);
        hideStatusBar();
    }

    @Override
    protected void initData() {
        // The request is built once per activity instance and reused on every WeChat button press,
        // so all presses on this screen send the same state value.
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is a fixed literal prefix followed by the current time in milliseconds.
        req.state = "hkx" + System.currentTimeMillis();
        req.transaction = "login";
        // 为授权页面设置主题
        SecVerify.setUiSettings(new UiSettings.Builder()
                .setLoginBtnImgId(R.drawable.bg_btn_black24)
                .setLoginBtnTextId(getString(R.string.one_key_login))
                .setFullScreen(true)
                .setLoginBtnTextColorId(R.color.white)
                .setCheckboxDefaultState(true)
                .setAgreementTextStart(getString(R.string.agree))
                .setAgreementCmccText("《中国移动服务条款》")
                .setAgreementCuccText("《中国联通服务条款》")
                .setAgreementCtccText("《中国电信服务条款》")
                .setAgreementTextEnd(getString(R.string.use_this_mobile_phone_no))
                .setCusAgreementNameId1("《MobTech隐私协议》")
                .setCusAgreementUrl1("http://www.mob.com/about/policy")
                .build()
        );

        // 为横屏授权页面设置主题(如果横屏和竖屏主题一致，则不用设置)
        SecVerify.setLandUiSettings(null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored value of "cancle" only shows the cancel toast. Any other non-empty value is
        // treated as a WeChat authorization code and exchanged. An empty value does nothing.
        if ("cancle".equals(SPUtils.get("wx_code", ""))) {
            T.showShort(this, getString(R.string.cancel_wechat_login));
        } else {
            if (!"".equals(SPUtils.get("wx_code", ""))) {
                getOpenId(SPUtils.get("wx_code", ""));
            }
        }
        // The value is cleared every time, so a later return to this screen neither resends a code
        // already used nor repeats the cancel toast.
        SPUtils.save("wx_code", "");
    }

    /**
     * 获取OpenId
     *
     * @param code
     */
    private void getOpenId(String code) {
        // The code goes to WeChat's OAuth2 access_token endpoint. The reply is JSON that holds
        // either openid and access_token or, on rejection, errcode, so the substring test below
        // decides the branch.
        HttpUtils.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + code + "&grant_type=authorization_code", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString.contains("errcode")) {
                    T.showShort(WelActivity.this,"授权失败");
                }else {
                    try {
                        JSONObject object = new JSONObject(responseString);
                        // getString throws when openid or access_token is absent, which lands in
                        // the catch and shows the same failure toast.
                        String openId = object.getString("openid");
                        String access_token = object.getString("access_token");
                        // The type "wx" tells the backend, and later getAvatarInfo, which provider
                        // the openid belongs to.
                        checkIsBind("wx",openId,access_token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.showShort(WelActivity.this,"授权失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                T.showShort(WelActivity.this,"授权失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * 检测openid是否绑定到用户
     *
     * @param openId
     */
    private void checkIsBind(String type, String openId, String token) {
        RequestParams rp = new RequestParams();
        rp.put("type", type);
        rp.put("openid", openId);
        Log.i("checkIsBind", openId);
        // Asks the backend whether this provider account is already bound. Code 0 means bound,
        // with uid and token under data; any other code leads to the bind-phone offer.
        HttpUtils.post("https://api.app.example/app.php?c=UserAccount&a=checkRegisterOauth", rp, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens here and is closed in onFinish, which the handler runs
                // after either onSuccess or onFailure.
                showLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A transport failure is only logged, with no toast, so the user stays on this
                // screen with no message.
                LogUtils.e("BaseActivity", "onFailure()--" + responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    if (code == 0) {
                        JSONObject objectData = object.getJSONObject("data");
                        String uid = objectData.optString("uid");
                        // Session values are saved before finish(), so they are already stored
                        // when the activity closes.
                        SPUtils.save("token", objectData.optString("token"));
                        SPUtils.save("uid", uid);
                        SPUtils.save("is", "1");
                        finish();
                        SPUtils.save("is", "1");
                    } else {
                        // The access token is passed on because the WeChat branch of getAvatarInfo
                        // needs it to fetch the profile.
                        getAvatarInfo(type, openId, token);
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or code 0 without a data object, is only printed. Nothing is
                    // saved and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取第三方账号的昵称和头像，并提示绑定手机号
     *
     * @param openId
     */
    private void getAvatarInfo(String type, String openId, String token) {
        // "qq" selects the Tencent SDK profile call. Every other type, which in this file is only
        // "wx", goes to the WeChat userinfo endpoint.
        if ("qq".equals(type)) {
            Tencent tencent;
            try {
                // If the Tencent instance cannot be created, the method returns silently and no
                // dialog appears.
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            } catch (Exception e) {
                return;
            }
            // The profile is read with the token held by the Tencent instance, not with the token
            // argument.
            UserInfo info = new UserInfo(this, tencent.getQQToken());
            info.getUserInfo(new IUiListener() {

                @Override
                public void onError(UiError error) {

                }

                @Override
                public void onComplete(Object response) {
                    // The SDK delivers the profile as a plain Object, which is cast to JSONObject.
                    // optString yields an empty nickname or avatar when a key is absent instead of
                    // throwing.
                    JSONObject json = (JSONObject) response;
                    String nickname = json.optString("nickname");
                    String headimgurl = json.optString("figureurl_qq_2");
                    // Confirming the dialog passes provider type, openid, nickname and avatar URL
                    // to BindPhoneActivity as extras.
                    showTipDialog("登录提示",
                            Html.fromHtml("暂未绑定手机号"),
                            () -> {
                                Intent intent = new Intent(WelActivity.this, BindPhoneActivity.class);
                                intent.putExtra("type", type);
                                intent.putExtra("openid", openId);
                                intent.putExtra("name", nickname);
                                intent.putExtra("avatar", headimgurl);
                                startActivity(intent);
                            },"去绑定");
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // Token and openid are concatenated into the query as they are. A failure is
            // recognised by errcode in the body, the same way as in getOpenId.
            HttpUtils.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId, new RequestParams(), new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (responseString.contains("errcode")) {
                        T.showShort(WelActivity.this,"授权失败");
                    }else {
                        try {
                            JSONObject object = new JSONObject(responseString);
                            // Unlike the QQ branch, getString throws when nickname or headimgurl
                            // is missing, which falls to the failure toast and skips the dialog.
                            String nickname = object.getString("nickname");
                            String headimgurl = object.getString("headimgurl");
                            showTipDialog("登录提示",
                                    Html.fromHtml("暂未绑定手机号"),
                                    new DialogHolder.onClickListener() {
                                        @Override
                                        public void onClickSure() {
                                            Intent intent = new Intent(WelActivity.this,BindPhoneActivity.class);
                                            intent.putExtra("type",type);
                                            intent.putExtra("openid",openId);
                                            intent.putExtra("name",nickname);
                                            intent.putExtra("avatar",headimgurl);
                                            startActivity(intent);
                                        }
                                    },"去绑定");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            T.showShort(WelActivity.this,"授权失败");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * WelActivity_ViewBinding forwards clicks on all six ids to this method. A new button
     * therefore needs its id added to this list and a case added below.
     */
    @OnClick({R.id.v2_tv_xieyi, R.id.v2_tv_shengming, R.id.img_back, R.id.v2_tv_otherlogin, R.id.v2_tv_oncelogin, R.id.v2_img_wechat})
    public void ViewOnClicked(View view) {
        switch (view.getId()) {
            case R.id.v2_tv_oncelogin://一键登录
                // The dialog opened here stays up through the privacy submission and SecVerify.
                // Each callback that ends the flow in submitPrivacyGrantResult and toFastLogin
                // closes it.
                showLoadingDialog();
                submitPrivacyGrantResult(true);
                break;
            case R.id.v2_tv_otherlogin://其他方式登录
                openActivity(GetVerifyCodeActivity.class);
                break;
            case R.id.img_back://退出
                finish();
                break;
            case R.id.v2_tv_xieyi:
                NewsActivity.actionStart(this, Constants.agreement, getString(R.string.user_protocol));
                break;
            case R.id.v2_tv_shengming:
                NewsActivity.actionStart(this, Constants.privacy, getString(R.string.user_privacy));
                break;
            case R.id.v2_img_wechat:
                // Sends the req built in initData. This screen picks up the result only through
                // the wx_code value checked in onResume.
                QuanWuApplication.api.sendReq(req);
                break;
        }
    }

    /**
     * 提交隐私协议结果
     */
    private void submitPrivacyGrantResult(boolean granted) {
        // SecVerify starts only after MobSDK accepts the privacy grant. On failure the flow stops
        // with the dialog closed and no message shown to the user.
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Log.d("BaseActivity", "隐私协议授权结果提交：成功");
                toFastLogin();
            }

            @Override
            public void onFailure(Throwable throwable) {
                closeLoadingDialog();
                Log.d("BaseActivity", "隐私协议授权结果提交：失败");
            }
        });
    }


    /**
     * 一键登录
     */
    private void toFastLogin() {
        // Opens the carrier authorization page styled by the UiSettings set in initData.
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                closeLoadingDialog();
                // The other-login option on the authorization page leads to WelLoginActivity,
                // while the other-login button on this screen leads to GetVerifyCodeActivity.
                openActivity(WelLoginActivity.class);
            }

            @Override
            public void onUserCanceled() {
                closeLoadingDialog();
                Toast.makeText(WelActivity.this, getString(R.string.you_cancaled_login), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(VerifyResult t) {
                // The authorization page is closed before the backend call. The loading dialog
                // stays open, and checkRegisterMobPhone then shows and closes its own.
                SecVerify.finishOAuthPage();
                if (t != null) {
                    Log.d("ccccc", "operator: " + t.getOperator());
                    // opToken, operator and token are forwarded unchanged. The same three values
                    // may later be reused by actBind.
                    checkRegisterMobPhone(t.getOpToken(), t.getOperator(), t.getToken());
                } else {
                    closeLoadingDialog();
                    Toast.makeText(WelActivity.this, getString(R.string.one_key_login_error_retry_later), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                closeLoadingDialog();
                Log.e("BaseActivity", "verify failed", e);
                int code = e.getCode();
                String msg = e.getMessage();
                Throwable cause = e.getCause();
                String detail = null;
                if (cause != null) {
                    detail = cause.getMessage();
                }
                String errMsg = "错误码: " + code + "\n错误信息: " + msg;
                if (!TextUtils.isEmpty(detail)) {
                    errMsg += "\n详细信息: " + detail;
                }
                Toast.makeText(WelActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the three SecVerify values to the backend. Code 0 logs in using token and uid read
     * from the top level of the response, not from data as in checkIsBind. Code 105 branches on
     * Constants.invite_code. Any other code toasts msg.
     */
    private void checkRegisterMobPhone(String opToken, String operator, String mobToken) {
        final RequestParams rp = new RequestParams();
        rp.put("opToken", opToken);
        rp.put("operator", operator);
        rp.put("mobToken", mobToken);
        HttpUtils.post("https://api.app.example/app.php?c=UserAccount&a=checkRegisterMobPhone", rp, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e("BaseActivity", "onFailure()--" + responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    if (code == 0) {
                        String uid = object.optString("uid");
                        SPUtils.save("token", object.optString("token"));
                        SPUtils.save("uid", uid);
                        SPUtils.save("is", "1");
                        finish();
                        SPUtils.save("is", "1");
                    } else if (105 == code) {
                        // data must be present even on the actBind route, because getJSONObject
                        // runs before the branch and otherwise throws into the catch, which only
                        // prints.
                        JSONObject objectData = object.getJSONObject("data");
                        // Only the FastRegisterActivity route needs the phone number; actBind
                        // reuses the SecVerify values instead.
                        if ("1".equals(Constants.invite_code)) {
                            Intent intent = new Intent(WelActivity.this, FastRegisterActivity.class);
                            intent.putExtra("phone",objectData.getString("phone"));
                            startActivity(intent);
                        } else {
                            actBind(opToken,operator,mobToken);
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs in directly with the SecVerify values through HttpEngine.loginMobPhone. Success here is
     * code 200, unlike the 0 used by the two backend checks above.
     */
    private void actBind(String opToken,String operator,String mobToken) {
        showLoadingDialog(getString(R.string.loging));
        HttpEngine.loginMobPhone(mobToken, opToken, operator, new DefaultObserver<OneKeyLoginBean>() {
            @Override
            public void onNext(@NonNull OneKeyLoginBean bean) {
                closeLoadingDialog();
                if (200 == bean.code) {
                    showToast(getString(R.string.login_success));
                    // Ids become strings by appending "", so a uid of 42 is stored as "42" and is
                    // also used as both push aliases. UserModel holds the same values in memory
                    // while SPUtils persists them.
                    SPUtils.save("group_id", bean.group_id + "");
                    UserModel.Ins().setUserBean(new UserBean(bean.uid + "", bean.group_id + "", bean.token));

                    SPUtils.save("token", bean.token);
                    SPUtils.save("uid", bean.uid + "");
                    // The JPush result is only printed on code 0; other codes are ignored, and
                    // finish() below does not wait for this callback.
                    JPushInterface.setAlias(WelActivity.this, bean.uid + "", (code, msg, tags) -> {
                        if (code == 0) {
                            System.out.println("jpush alias@@@@@别名设置成功");
                        }
                    });
                    //设置mob push 的别名是uid
                    MobPush.setAlias(bean.uid + "");
                    SPUtils.save("is", "1");
                    finish();
                } else {
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // onError and onComplete both close the dialog, so each terminal path closes it
                // even though onNext already did.
                closeLoadingDialog();
                showToast(getString(R.string.one_key_login_error_retry_later));
            }

            @Override
            public void onComplete() {
                closeLoadingDialog();
            }
        });
    }
}
