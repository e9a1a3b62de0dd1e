/*
 * Tests SMS-code login. The welcome screen leads to a phone entry screen, which moves on to a code
 * check screen once an 11-digit number is given. The code is checked as soon as it is typed, with
 * no button press, and a success finishes the welcome screen too.
 */
package com.obvario.quanwu.app.login;

import static org.junit.Assert.*;

import android.content.Intent;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.login.v2.GetVerifyCodeActivity;
import com.obvario.quanwu.app.login.v2.ValidCheckActivity;
import com.obvario.quanwu.app.login.v2.WelActivity;

import org.junit.Test;

public class SmsLoginTest extends LoginTestCase {

    @Test
    public void codeSentThenChecked() {
        WelActivity wel = open(WelActivity.class, new Intent());
        click(wel, R.id.v2_tv_otherlogin);
        GetVerifyCodeActivity ask = next(wel, GetVerifyCodeActivity.class);
        type(ask, R.id.ed_phone_no, "13800000001");
        click(ask, R.id.btn_get_verify_code);
        ValidCheckActivity check = next(ask, ValidCheckActivity.class);
        assertEquals("已发送验证码至13800000001", text(check, R.id.tv_phone_no));
        type(check, R.id.ed_verify, smsCode("13800000001", false));
        // Typing the code alone starts the check.
        waitFor(check::isFinishing);
        assertLoggedIn("1", "13800000001");
        assertTrue(wel.isFinishing());
    }

    @Test
    public void shortPhoneAndWrongCode() {
        GetVerifyCodeActivity ask = open(GetVerifyCodeActivity.class, new Intent());
        type(ask, R.id.ed_phone_no, "1380000");
        // The button is disabled for a seven-digit number, yet the toast below shows that the
        // click still reaches the length check.
        assertFalse(ask.findViewById(R.id.btn_get_verify_code).isEnabled());
        click(ask, R.id.btn_get_verify_code);
        waitForToast("请输入11位手机号");
        type(ask, R.id.ed_phone_no, "13800000001");
        click(ask, R.id.btn_get_verify_code);
        ValidCheckActivity check = next(ask, ValidCheckActivity.class);
        type(check, R.id.ed_verify, smsCode("13800000001", true));
        waitForToast("验证码错误");
        // A rejected code clears the field and leaves the loading indicator off, so the user can
        // type again.
        assertEquals("", text(check, R.id.ed_verify));
        assertFalse(check.isFinishing() || loading());
    }
}
