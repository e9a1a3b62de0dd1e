/*
 * Drives the password login and reset screens through the shared test-case helpers, checking
 * toasts, button text, finished activities and what SPUtils holds afterwards. One test walks from
 * the welcome screen to a logged-in user. Two tests check that bad input keeps the user on the
 * screen with no token saved. The last resets the password with an SMS code and then logs in with
 * the new password on the login screen that stayed open underneath.
 */
package com.obvario.quanwu.app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.mob.secverify.SecVerify;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.login.v2.LoginActivity;
import com.obvario.quanwu.app.login.v2.RetrievePasswordActivity;
import com.obvario.quanwu.app.login.v2.WelActivity;
import com.obvario.quanwu.app.login.v2.WelLoginActivity;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PasswordLoginTest extends LoginTestCase {

    /**
     * Types the phone number these tests share, then the given password, and presses login;
     * callers then wait on a toast or on the screen finishing.
     */
    private static void logIn(LoginActivity login, String pwd) {
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_psd, pwd);
        click(login, R.id.btn_login);
    }

    @Test
    public void phoneAndPasswordLogIn() {
        // Makes SecVerify answer with OTHER_LOGIN, so the welcome screen moves on to
        // WelLoginActivity instead of logging in by itself.
        SecVerify.nextOutcome = SecVerify.OTHER_LOGIN;
        WelActivity first = open(WelActivity.class, new Intent());
        click(first, R.id.v2_tv_oncelogin);
        SPUtils.save("AgreementActivity", true);
        WelLoginActivity wel = next(first, WelLoginActivity.class);
        click(wel, R.id.v2_tv_phonelogin);
        LoginActivity login = next(wel, LoginActivity.class);
        logIn(login, "123456");
        waitFor(login::isFinishing);
        assertLoggedIn("1", "13800000001");
        // A successful login finishes every screen of the chain, not only the login form.
        assertTrue(wel.isFinishing() && first.isFinishing());
    }

    @Test
    public void emptyAndWrongPassword() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // A password of one space gets the empty-password toast, so the input is trimmed before it
        // is checked.
        logIn(login, " ");
        waitForToast("请输入密码");
        logIn(login, "000000");
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        // Neither failure stores a token.
        assertEquals("", SPUtils.get("token", ""));
    }

    @Test
    public void resetPasswordThenLogIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_forgot);
        RetrievePasswordActivity reset = next(login, RetrievePasswordActivity.class);
        type(reset, R.id.et_phone, "13800000001");
        click(reset, R.id.btn_action);
        // The first press with a registered phone reveals the code section; the same button then
        // reads as confirm, and the code label starts counting down.
        waitFor(() -> reset.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        assertEquals("确认", text(reset, R.id.btn_action));
        assertTrue(text(reset, R.id.tv_code).startsWith("倒计时"));
        // smsCode with false gives a code that is accepted; with true it gives one that is
        // rejected, as the other tests show.
        type(reset, R.id.et_yzm, smsCode("13800000001", false));
        type(reset, R.id.et_psw, "654321");
        type(reset, R.id.et_pswtwo, "654321");
        click(reset, R.id.btn_action);
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());
        // The login screen stayed under the reset screen, so the new password is tried on the same
        // instance.
        logIn(login, "654321");
        waitFor(login::isFinishing);
        assertEquals("token-13800000001", SPUtils.get("token", ""));
    }

    @Test
    public void resetChecksPhoneCodeAndPasswords() {
        // Built through a controller so the test can later drive this screen to destroy.
        ActivityController<RetrievePasswordActivity> screen = Robolectric.buildActivity(RetrievePasswordActivity.class).setup();
        RetrievePasswordActivity reset = screen.get();
        type(reset, R.id.et_phone, "13912345678");
        click(reset, R.id.btn_action);
        // An unregistered phone is refused before any code is sent.
        waitForToast("该手机号码暂未注册！");
        Constants.sms_type = "1";
        // The SDK error carries a JSON body, and its detail text is what the screen shows as a
        // toast; nextError makes the next code request fail with it.
        Throwable overLimit = new Throwable("{\"status\":477,\"detail\":\"发送短信的数量超过限额\"}");
        SMSSDK.nextError = overLimit;
        type(reset, R.id.et_phone, "13800000001");
        click(reset, R.id.tv_code);
        waitForToast("发送短信的数量超过限额");
        // The code section stays visible even though sending failed, so the rest of the form can
        // still be checked.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_code).getVisibility());
        type(reset, R.id.et_yzm, "000000");
        type(reset, R.id.et_psw, "654321");
        type(reset, R.id.et_pswtwo, "654320");
        click(reset, R.id.btn_action);
        // The two passwords are compared before the code, so the wrong-code toast only appears
        // once they match.
        waitForToast("抱歉两次输入密码不一致");
        type(reset, R.id.et_pswtwo, "654321");
        click(reset, R.id.btn_action);
        waitForToast("验证码错误");
        assertFalse(reset.isFinishing());
        // once closed, the screen takes no more SMS events
        screen.pause().stop().destroy();
        SMSSDK.nextError = overLimit;
        SMSSDK.getVerificationCode("86", "13800000001");
        // Running the main looper delivers any callback the request posted before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest toast is still the wrong-code toast from before the destroy.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
