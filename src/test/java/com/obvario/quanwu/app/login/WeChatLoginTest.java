/*
 * Tests WeChat sign-in by faking both ends. Whether WeChat is installed is faked by registering a
 * launcher entry for its package with the package manager. WeChat's reply is faked by passing an
 * auth response straight to WXEntryActivity, which stores the code, or a cancel marker, under
 * wx_code. The waiting screen is then paused and resumed to act on it. The tests cover a bound
 * account, a new account that must bind a phone, and the no-app, cancel and bad-code paths.
 */
package com.obvario.quanwu.app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.login.v2.BindPhoneActivity;
import com.obvario.quanwu.app.login.v2.WelActivity;
import com.obvario.quanwu.app.login.v2.WelLoginActivity;
import com.obvario.quanwu.app.wxapi.WXEntryActivity;
import com.obvario.quanwu.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class WeChatLoginTest extends LoginTestCase {

    /**
     * Registers the WeChat launcher activity only when weChat is true, so the screen sees the app
     * as present or absent; it then accepts the agreement and builds the login screen.
     */
    private static ActivityController<WelLoginActivity> welLogin(boolean weChat) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        if (weChat) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), info);
        }
        SPUtils.save("AgreementActivity", true);
        return Robolectric.buildActivity(WelLoginActivity.class).setup();
    }

    /** WeChat's app hands back a code (null: cancel), then the screen resumes. */
    private static void weChatAnswers(String code, ActivityController<? extends Activity> screen) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // A null code is sent as a user cancel; any other code is sent as a success.
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The entry activity finishes straight away, and the cancel marker is compared exactly as
        // the app spells it.
        assertEquals(code == null ? "cancle" : code, SPUtils.get("wx_code", ""));
        // The pause and resume are what let the screen pick up the stored code.
        screen.pause().resume();
    }

    @Test
    public void boundAccountLogsIn() {
        ActivityController<WelLoginActivity> controller = welLogin(true);
        click(controller.get(), R.id.v2_tv_wechat);
        weChatAnswers("wx-code-1", controller);
        waitFor(controller.get()::isFinishing);
        // wx-code-1 belongs to the already bound first user, so the stored token and uid are that
        // user's.
        assertEquals("token-13800000001", SPUtils.get("token", ""));
        assertEquals("1", SPUtils.get("uid", ""));
    }

    @Test
    public void newAccountBindsAPhone() {
        ActivityController<WelActivity> controller = Robolectric.buildActivity(WelActivity.class).setup();
        WelActivity wel = controller.get();
        click(wel, R.id.v2_img_wechat);
        // The WeChat SDK logs its outgoing request under a MicroMsg.SDK tag, which shows the click
        // really sent an auth request.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("MicroMsg.SDK") && l.msg.startsWith("sendReq")));
        weChatAnswers("wx-code-2", controller);
        // wx-code-2 has no bound phone, so the screen opens a dialog instead of logging in.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("暂未绑定手机号", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BindPhoneActivity phone = next(wel, BindPhoneActivity.class);
        // The bind screen learns from its type extra that the account comes from WeChat.
        assertEquals("wx", phone.getIntent().getStringExtra("type"));
        assertEquals("微信新朋友，请绑定手机号", text(phone, R.id.tv_name));

        type(phone, R.id.et_phone, "13912345678");
        click(phone, R.id.tv_code);
        waitFor(() -> text(phone, R.id.tv_code).startsWith("倒计时"));
        // A rejected code first, then the accepted one on the same screen.
        type(phone, R.id.et_yzm, smsCode("13912345678", true));
        click(phone, R.id.btn_action);
        waitForToast("验证码错误");
        type(phone, R.id.et_yzm, smsCode("13912345678", false));
        click(phone, R.id.btn_action);
        waitFor(phone::isFinishing);
        assertTrue(wel.isFinishing());
        assertEquals("token-13912345678", SPUtils.get("token", ""));
        assertEquals("2", SPUtils.get("uid", ""));
        // The new user is the second entry in users and now carries the openid tied to wx-code-2.
        assertEquals("wx-openid-2", server.db.getAsJsonArray("users").get(1).getAsJsonObject().get("wx_openid").getAsString());
    }

    @Test
    public void noWeChatCancelAndBadCode() {
        ActivityController<WelLoginActivity> controller = welLogin(false);
        click(controller.get(), R.id.v2_tv_wechat);
        // Without the app the click only warns; the replies below are injected anyway to reach the
        // cancel and bad-code paths.
        waitForToast("请安装微信客户端");
        weChatAnswers(null, controller);
        waitForToast("取消微信登录");
        weChatAnswers("wx-code-9", controller);
        // wx-code-9 is a code the server does not accept, so authorisation fails.
        waitForToast("授权失败");
    }
}
