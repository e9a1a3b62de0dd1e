/*
 * Base class for the login tests. settingsLoaded blanks the key and waits until the start reloads
 * it from the stub server, then clears the user and both push aliases so each test starts logged
 * out. The helpers open screens from intents, follow the next started screen, type, click, and
 * read texts, toasts and the loading dialog. assertLoggedIn checks the session saved after a
 * login.
 */
package com.obvario.quanwu.app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mob.pushsdk.MobPush;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screens against the stub server, once the settings of the start are loaded. */
public abstract class LoginTestCase extends AppTestCase {

    @Before
    public void settingsLoaded() {
        // Blanking the key first means the wait ends only on a fresh load, not on a value left by
        // an earlier test.
        Constants.kuaidian_key = "";
        waitFor(() -> "kd-2026".equals(Constants.kuaidian_key));
        UserModel.Ins().setUserBean(null);
        // Both push stubs keep the last alias they were given; clearing them lets assertLoggedIn
        // prove that the login set them.
        JPushInterface.lastAlias = MobPush.lastAlias = null;
    }

    protected static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected static <A extends Activity> A next(Activity from, Class<A> screen) {
        // Peeking waits without taking the intent; getNextStartedActivity then takes it, so later
        // calls see newer ones.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks, then runs the main looper (ButterKnife takes one click a loop). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    protected static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Loading counts only while the latest dialog is showing; when no dialog has been shown,
        // it is false.
        return dialog != null && dialog.isShowing();
    }

    /** The session in SP (and no password), the user in UserModel, the push aliases. */
    protected static void assertLoggedIn(String uid, String phone) {
        assertEquals(uid, SPUtils.get("uid", ""));
        // After login, no password may be kept in SP.
        assertEquals("", SPUtils.get("pwd", ""));
        assertEquals("token-" + phone, SPUtils.get("token", ""));
        assertEquals("1", SPUtils.get("is", ""));
        assertEquals("1", SPUtils.get("group_id", ""));
        assertNotNull(UserModel.Ins().getUserBean());
        assertEquals(uid, JPushInterface.lastAlias);
        assertEquals(uid, MobPush.lastAlias);
    }

    /** The code the server sent to phone, or (wrong) another one. */
    protected static String smsCode(String phone, boolean wrong) {
        String code = server.db.getAsJsonObject("login_sms_codes").get(phone).getAsString();
        // The wrong code is 000000 unless that is the real one, in which case it is 111111, so it
        // always differs from the code sent.
        return wrong ? (code.equals("000000") ? "111111" : "000000") : code;
    }
}
