/*
 * Test-side launcher shared with StartTest. launch drives SplashActivity under Robolectric until
 * it asks for the next screen, builds that screen from the same Intent, and waits until the home
 * banners have been cached. The start test then walks the reached window's views and prints the
 * text of every visible TextView.
 */
package com.obvario.quanwu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvario.quanwu.app.SplashActivity;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The README's start command: launches SplashActivity with the stub server running, advances the
 * clock past the splash and prints the screen reached.
 */
public class StartApp extends AppTestCase {

    /** Runs the splash until it starts the next screen (at most 10 s of its clock), then launches that screen. */
    static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Steps the paused main looper one second at a time. If nothing is started within ten
        // steps, next stays null and the following lines throw a NullPointerException.
        for (int i = 0; i < 10 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(splash).getNextStartedActivity();
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Built from the splash's Intent, so its extras reach the new screen unchanged.
            Activity reached = Robolectric.buildActivity(type, next).setup().get();
            // An empty cached banner string means the home data has not arrived yet; waitFor gives
            // up after about ten seconds.
            waitFor(() -> !SPUtils.get(Constants.HOME_BANNER, "").isEmpty());
            return reached;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text goes on its own line with a two-space indent, in depth-first
            // order.
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() {
        Activity reached = launch();
        StringBuilder out = new StringBuilder("Reached " + reached.getClass().getName() + ", showing:\n");
        texts(reached.getWindow().getDecorView(), out);
        System.out.println(out);
    }
}
