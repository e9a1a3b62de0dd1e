/*
 * Tests one-key login through the SecVerify stub. A known carrier number logs in directly. A new
 * number logs in when invites are off, and otherwise goes to FastRegisterActivity to bind a
 * password and an inviter. Cancel, failure, a null result and a failing server request each toast
 * and close the loading dialog. Tests set SecVerify.result or nextOutcome before tapping, and
 * carrierBack restores the default result after each test.
 */
package com.obvario.quanwu.app.login;

import static org.junit.Assert.*;

import android.content.Intent;

import com.mob.secverify.SecVerify;
import com.mob.secverify.datatype.VerifyResult;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.login.v2.FastRegisterActivity;
import com.obvario.quanwu.app.login.v2.WelActivity;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OneKeyLoginTest extends LoginTestCase {
    /**
     * The carrier answer that the stub server maps to 13900000002, the phone these tests treat as
     * new.
     */
    private static final VerifyResult NEW_PHONE = new VerifyResult("op-token-2", "token-2", "CUCC");

    @After
    public void carrierBack() {
        SecVerify.result = new VerifyResult("stub-op-token", "stub-token", "CMCC");
    }

    private static WelActivity oneKey() {
        WelActivity wel = open(WelActivity.class, new Intent());
        click(wel, R.id.v2_tv_oncelogin);
        return wel;
    }

    @Test
    public void knownPhoneOrNewPhoneWithoutInviteLogsIn() {
        WelActivity known = oneKey();
        waitFor(known::isFinishing);
        assertEquals("token-13800000001", SPUtils.get("token", ""));
        assertEquals("1", SPUtils.get("uid", ""));
        // Invite code 0 lets the new phone log in straight away, without the register screen.
        Constants.invite_code = "0";
        SecVerify.result = NEW_PHONE;
        WelActivity wel = oneKey();
        waitFor(wel::isFinishing);
        waitForToast("登录成功");
        assertLoggedIn("2", "13900000002");
        assertFalse(loading());
    }

    @Test
    public void newPhoneWithInviteBindsAPassword() {
        SecVerify.result = NEW_PHONE;
        WelActivity wel = oneKey();
        FastRegisterActivity fast = next(wel, FastRegisterActivity.class);
        assertEquals("13900000002", text(fast, R.id.tv_phone));
        // Each case types the same password plus a confirmation and an invite. The abc124 mismatch
        // fails before the invite is looked at, and only the last case, with a registered phone as
        // the invite, binds.
        String[][] cases = {{"abc124", "", "抱歉！两次输入密码不一致"}, {"abc123", "", "请输入邀请码"},
                {"abc123", "23800000001", "手机号格式不正确"}, {"abc123", "QW01", "邀请码长度不能小于6位"},
                {"abc123", "QW0009", "邀请码不存在"}, {"abc123", "13800000001", "绑定成功"}};
        for (String[] c : cases) {
            type(fast, R.id.et_psw, "abc123");
            type(fast, R.id.et_pswtwo, c[0]);
            type(fast, R.id.et_four, c[1]);
            click(fast, R.id.btn_login);
            waitForToast(c[2]);
        }
        // Binding finishes both the register screen and WelActivity.
        assertTrue(fast.isFinishing() && wel.isFinishing());
        assertEquals("token-13900000002", SPUtils.get("token", ""));
    }

    @Test
    public void cancelFailureAndErrorsCloseTheDialog() {
        SecVerify.nextOutcome = SecVerify.USER_CANCELED;
        WelActivity wel = oneKey();
        waitForToast("您已取消登录");
        assertFalse(loading());
        SecVerify.nextOutcome = SecVerify.FAILURE;
        // Later attempts click the same WelActivity rather than opening a new one.
        click(wel, R.id.v2_tv_oncelogin);
        waitForToast("verify failed");
        assertFalse(loading());
        SecVerify.result = null;
        click(wel, R.id.v2_tv_oncelogin);
        waitForToast("一键登录失败，请稍后再试");
        assertFalse(loading());

        Constants.invite_code = "0";
        SecVerify.result = NEW_PHONE;
        // a number the server cannot open an account for: the login request fails
        server.db.getAsJsonArray("login_carrier_numbers").get(1).getAsJsonObject().addProperty("phone", "139");
        // The expected text matches the earlier null-result toast, so the count is taken first and
        // only a new toast proves that this attempt failed.
        int shown = ShadowToast.shownToastCount();
        click(wel, R.id.v2_tv_oncelogin);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("一键登录失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The failed request leaves WelActivity open.
        assertFalse(loading() || wel.isFinishing());
    }
}
