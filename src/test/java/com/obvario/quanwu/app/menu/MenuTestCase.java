/*
 * Robolectric tests of the Mine tab's screens share this base class. Before each test, login()
 * stores the seed user's token. fromMine builds MainActivity once per test instance and switches
 * to the Mine tab. It then waits for the profile to load, clicks a menu item and builds the screen
 * from the intent that click started. The static helpers open a screen directly, read or type
 * text, wait for a toast and return the seed user's record in the fake server's database.
 */
package com.obvario.quanwu.app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.ume.MineFragment;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's screens, opened by the logged-in seed user as its menu items open them. */
abstract class MenuTestCase extends AppTestCase {
    /**
     * Built by the first fromMine call and reused by later calls in the same test, so MainActivity
     * is set up and the tab clicked only once.
     */
    ActivityController<MainActivity> main;

    @Before
    public void login() {
        // Runs before each test, so every request the screens make goes out with the seed user's
        // session.
        SPUtils.save("token", "token-13800000001");
    }

    /** Clicks the item id on MainActivity's Mine tab and opens the screen it starts, with the intent it starts it with. */
    <A extends Activity> A fromMine(int id, Class<A> screen) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            main.get().findViewById(R.id.tab_mine).performClick();
        }
        // Keeps the last MineFragment found; if there is none, mine stays null and the
        // findViewById below throws a NullPointerException.
        View mine = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFragment ? f.getView() : mine;
        }
        TextView code = mine.findViewById(R.id.txt_code);
        // Both the invite code and the stored my_money_four value must be present, so the click
        // below reaches a tab whose data has loaded.
        waitFor(() -> "QW0001".equals(code.getText().toString()) && !SPUtils.get("my_money_four", "").isEmpty());
        mine.findViewById(id).performClick();
        // A one-element array, because the lambda cannot assign to a local variable.
        Intent[] started = {null};
        waitFor(() -> {
            // Drains the started-activity queue until an intent for the wanted class appears;
            // intents for other screens are consumed and dropped.
            for (Intent i; started[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started[0] = screen.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return started[0] != null;
        });
        // If no matching intent came, the failure message names the expected screen class.
        assertNotNull(screen.getName(), started[0]);
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /**
     * Opens a screen straight from an explicit intent, without the menu; null extras leave the
     * intent bare.
     */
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

    /** Types text into the field id and clicks the button. */
    static void submit(Activity activity, int id, String text, int button) {
        ((TextView) activity.findViewById(id)).setText(text);
        activity.findViewById(button).performClick();
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with this text does not satisfy
        // the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static Intent started(Activity activity) {
        // Consumes the intent from the activity's own queue; a second call returns the intent
        // started after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    static JsonObject user() {
        // The first entry of the users array is the seed user; Gson returns the element itself, so
        // edits to it change the server's data.
        return server.db.getAsJsonArray("users").get(0).getAsJsonObject();
    }
}
