/*
 * Robolectric checks of the start path and of MainActivity's tab switching, built on
 * StartApp.launch and the stub server's seed data. TABS and FRAGMENTS are parallel arrays: the
 * button at index i must select and show the fragment class at the same index. showsOnly asserts
 * this after every click.
 */
package com.obvario.quanwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.SplashActivity;
import com.obvario.quanwu.app.fragments.YxFragment;
import com.obvario.quanwu.app.ume.MineFragment;
import com.obvario.quanwu.app.upai.UPaiFragment;
import com.obvario.quanwu.app.uwu.UWuFragment;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartTest extends AppTestCase {

    private static final int[] TABS = {R.id.tab_home, R.id.tab_yx, R.id.tab_upai, R.id.tab_mine};
    private static final Class<?>[] FRAGMENTS = {UWuFragment.class, YxFragment.class, UPaiFragment.class, MineFragment.class};

    /** Exactly one tab shows, the i-th, and its button is the selected one (the update prompt aside). */
    private static void showsOnly(MainActivity main, int i) {
        assertTrue(main.findViewById(TABS[i]).isSelected());
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only visible fragments count, so tabs kept hidden in the fragment manager are
            // ignored.
            if (f.isVisible() && !(f instanceof DialogFragment)) {
                assertEquals(FRAGMENTS[i], f.getClass());
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void splashOpensTheFourTabsThenShowsTheCachedBannersAsAds() {
        MainActivity main = (MainActivity) StartApp.launch();
        // Clicks from the last tab back to the first, so the walk moves through every tab and ends
        // on home.
        for (int i = TABS.length - 1; i >= 0; i--) {
            main.findViewById(TABS[i]).performClick();
            showsOnly(main, i);
        }

        // The home tab cached the server's banners: the next start shows them as ads with the
        // countdown, then opens the tabs.
        assertTrue(SPUtils.get(Constants.HOME_BANNER, "").contains(server.db.getAsJsonArray("home_banners").get(0).getAsJsonObject().get("img").getAsString()));
        // A second splash finds the cached banners, so its skip countdown view is visible. Six
        // seconds later on its clock, it has started MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.skipColock).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void madeAgainShowsOneTabAndSwitches() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_yx).performClick();
        // After the second tab is selected and the activity is recreated, exactly one tab must be
        // shown, and it must be home rather than the tab clicked before.
        MainActivity main = controller.recreate().get();
        showsOnly(main, 0);
        for (int i = TABS.length - 1; i >= 0; i--) {
            main.findViewById(TABS[i]).performClick();
            showsOnly(main, i);
        }
    }
}
