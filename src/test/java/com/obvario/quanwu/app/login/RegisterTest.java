/*
 * Covers sign-up in two steps. The first screen checks the phone number and the SMS code, then
 * passes phone, code and status to the second screen. The second takes the password twice plus an
 * invite code and logs the new user in. Further tests check that an invitation link opened through
 * the splash screen pre-fills the invite code, and that each input check and a server failure
 * leave the user on the form with a toast.
 */
package com.obvario.quanwu.app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.SplashActivity;
import com.obvario.quanwu.app.activity.BindActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.login.v2.Register2Activity;
import com.obvario.quanwu.app.login.v2.RegisterActivity;
import com.obvario.quanwu.app.login.v2.WelLoginActivity;
import com.obvario.quanwu.app.ume.PutForwardActivity;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RegisterTest extends LoginTestCase {

    /**
     * Sets both password fields and the invite field on every call, then presses register, so one
     * case never inherits a value from the case before it.
     */
    private static void fill(Register2Activity reg2, String psw, String psw2, String invite) {
        type(reg2, R.id.et_psw, psw);
        type(reg2, R.id.et_pswtwo, psw2);
        type(reg2, R.id.et_four, invite);
        click(reg2, R.id.btn_reg);
    }

    @Test
    public void codeThenPasswordThenLoggedIn() {
        SPUtils.save("AgreementActivity", true);
        WelLoginActivity wel = open(WelLoginActivity.class, new Intent());
        click(wel, R.id.v2_tv_reg);
        RegisterActivity reg = next(wel, RegisterActivity.class);
        type(reg, R.id.et_phone, "13912345678");
        click(reg, R.id.tv_code);
        waitFor(() -> text(reg, R.id.tv_code).startsWith("倒计时"));
        type(reg, R.id.et_yzm, smsCode("13912345678", false));
        click(reg, R.id.btn_action);
        // The peek leaves the started intent queued, so next below can still find it.
        Intent step2 = shadowOf(reg).peekNextStartedActivity();
        assertEquals("13912345678", step2.getExtras().getString("phone"));
        assertEquals(smsCode("13912345678", false), step2.getExtras().getString("code"));
        // A fresh sign-up passes an empty status.
        assertEquals("", step2.getExtras().getString("status"));
        Register2Activity reg2 = next(reg, Register2Activity.class);
        fill(reg2, "abc123", "abc123", "QW0001");
        waitFor(reg2::isFinishing);
        // After sign-up MainActivity is started, and the new user gets the next user id, 2.
        assertEquals(MainActivity.class.getName(), shadowOf(reg2).getNextStartedActivity().getComponent().getClassName());
        assertLoggedIn("2", "13912345678");

        // the new user has no balance yet: once Alipay is bound, nothing can be withdrawn
        BindActivity bind = open(BindActivity.class, new Intent());
        type(bind, R.id.et_account, "lisi@example.com");
        type(bind, R.id.et_name, "李四");
        click(bind, R.id.btn_bind);
        waitForToast("绑定成功");
        // The withdraw screen gets a zero balance in its extras, so any positive amount, here 1,
        // gets the insufficient-balance toast.
        PutForwardActivity put = open(PutForwardActivity.class, new Intent().putExtra("balance", "0.00"));
        type(put, R.id.et_amount, "1");
        click(put, R.id.btn_submit);
        waitForToast("余额不足");
    }

    @Test
    public void anInvitationLinkFillsTheInviteCode() {
        // The splash screen is built from a link whose inviteCode parameter carries the code, and
        // a second-step screen opened later shows that code in its invite field.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link("QW0001")).setup();
        Intent step2 = new Intent().putExtra("phone", "13912345678").putExtra("code", "123456").putExtra("status", "");
        assertEquals("QW0001", text(open(Register2Activity.class, step2), R.id.et_four));
        // A second link delivered to the running splash screen replaces the stored code, so the
        // next sign-up shows the newer one.
        splash.newIntent(link("QW0002"));
        assertEquals("QW0002", text(open(Register2Activity.class, step2), R.id.et_four));
    }

    /**
     * Builds a VIEW intent for the invitation path with the code as its inviteCode query
     * parameter, sent directly to SplashActivity.
     */
    private static Intent link(String inviteCode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/taokeyun/invate?inviteCode=" + inviteCode))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    @Test
    public void checksBeforeAndAfterTheServer() {
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        // Ten digits: the phone format is checked before any code is requested.
        type(reg, R.id.et_phone, "1391234567");
        click(reg, R.id.tv_code);
        waitForToast("手机号格式不正确");
        type(reg, R.id.et_phone, "13912345678");
        click(reg, R.id.btn_action);
        waitForToast("请输入验证码");
        Register2Activity reg2 = open(Register2Activity.class, new Intent()
                .putExtra("phone", "13912345678").putExtra("code", "123456").putExtra("status", ""));
        // Each row holds password, repeat, invite and expected toast, and the order of rows pins
        // the order of checks. An empty password fails first even with a bad repeat. A seven-digit
        // number is treated as a phone and QW01 as an invite code. Only once everything passes
        // does the server reject code 123456.
        String[][] cases = {{"", "x", "QW0001", "请输入6-18位数字、字母或符号的密码"}, {"abc123", "", "QW0001", "请再次输入密码"},
                {"abc123", "abc124", "QW0001", "抱歉两次输入密码不一致"}, {"abc123", "abc123", "", "请输入邀请码或手机号"},
                {"abc123", "abc123", "1234567", "手机号格式不正确"}, {"abc123", "abc123", "QW01", "邀请码格式不正确"},
                {"abc123", "abc123", "QW0001", "验证码错误"}};
        for (String[] c : cases) {
            fill(reg2, c[0], c[1], c[2]);
            waitForToast(c[3]);
        }
        // Removing the users table from the fake server data makes the next register request fail
        // on the server side.
        server.db.remove("users");
        click(reg2, R.id.btn_reg);
        waitForToast("注册失败，请稍后再试");
        // The failure must also hide the loading indicator and keep the form open.
        assertFalse(loading() || reg2.isFinishing());
    }
}
