/*
 * Sends the click broadcast through a real PendingIntent, takes the activity the receiver starts
 * from the application, and builds MainActivity from that intent. The test then feeds new intents
 * into the same controller to check that a plain relaunch leaves the dialog as it was, while a
 * second tap brings up the new text.
 */
package com.obvario.quanwu.app.yx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.wmm.NotificationClickReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** A tapped notification: NotificationClickReceiver keeps its text, MainActivity shows it once. */
public class NotificationClickTest extends AppTestCase {

    private static Intent tapNotification(String title, String message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent click = new Intent(app, NotificationClickReceiver.class).putExtra("title", title).putExtra("message", message);
        // Both taps use request code 0 and the same receiver, so without FLAG_UPDATE_CURRENT the
        // second send would carry the first tap's extras. Android requires FLAG_IMMUTABLE or
        // FLAG_MUTABLE on a PendingIntent when targeting Android 12 or later.
        PendingIntent.getBroadcast(app, 0, click, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT).send();
        // The receiver starts the activity from a context whose start is recorded on the
        // application's shadow; peek leaves the intent queued, and get then removes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static AlertDialog shownDialog() {
        // ShadowAlertDialog keeps only the most recently shown dialog, so the identity check below
        // tells whether a new one appeared.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void mainActivityShowsTheTappedNotificationOnce() throws Exception {
        Intent start = tapNotification("订单通知", "您的订单已发货");
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, start).setup();
        AlertDialog first = shownDialog();
        assertEquals("您的订单已发货", shadowOf(first).getMessage().toString());
        assertEquals("订单通知", shadowOf(first).getTitle().toString());

        // An intent without a title or message must not bring up another dialog, so the latest
        // dialog is still the first one.
        main.newIntent(new Intent(main.get(), MainActivity.class));
        assertSame(first, shownDialog());

        // The second tap goes to the running MainActivity through onNewIntent, not a fresh launch.
        main.newIntent(tapNotification("活动通知", "新年红包来啦"));
        assertEquals("新年红包来啦", shadowOf(shownDialog()).getMessage().toString());
    }
}
