package com.obvario.quanwu.app.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's screens, opened by the logged-in seed user as its menu items open them. */
abstract class MenuTestCase extends AppTestCase {

    @Before
    public void login() {
        SPUtils.save("token", "token-13800000001");
    }

    static <A extends Activity> A open(Class<A> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types text into the field id and clicks the view button. */
    static void submit(Activity activity, int id, String text, int button) {
        ((TextView) activity.findViewById(id)).setText(text);
        activity.findViewById(button).performClick();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static JsonObject user() {
        return server.db.getAsJsonArray("users").get(0).getAsJsonObject();
    }
}
