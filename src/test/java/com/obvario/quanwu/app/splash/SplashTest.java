/*
 * These tests cover SplashActivity. Each one stores an ads list in the splash_ads preference
 * before the activity is built. They check that the countdown or the skip button leads to
 * MainActivity, that each banner type acts when the pager moves to it, and that a MobLink invite
 * scene prefills the invite code later shown in registration. next() polls the shadow's
 * started-activity queue and can drop the MainActivity intents that the running countdown starts
 * while banners are tested.
 */
package com.obvario.quanwu.app.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mob.moblink.Scene;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.SplashActivity;
import com.obvario.quanwu.app.activity.PromotionDetailsActivity;
import com.obvario.quanwu.app.activity.QdActivity;
import com.obvario.quanwu.app.login.v2.Register2Activity;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class SplashTest extends AppTestCase {
    /**
     * Six banners in list order, so pager positions 0 to 5 hold types 1, 2, 3, 9, 7 and 4. The
     * test expects type 2 to show a toast, types 3 and 4 to open their URL, type 9 to open
     * PromotionDetailsActivity with the value as num_iid, and type 7 to open QdActivity.
     */
    private static final String ADS = "{'list':[{'type':'1','href':''},{'type':'2','type_value':'连衣裙','href':''},"
            + "{'type':'3','type_value':'https://m.example/sale'},{'type':'9','type_value':'612345'},{'type':'7'},"
            + "{'type':'4','type_value':'https://m.example/shop'}]}";

    private static SplashActivity splash(String ads) {
        // Saved before the activity is built, so the value is already present when setup runs the
        // lifecycle.
        SPUtils.save("splash_ads", ads);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The next screen started, past the main screen the countdown may open meanwhile. */
    private static Intent next(SplashActivity splash, boolean skipMain) {
        waitFor(() -> {
            // peek leaves the intent queued; a MainActivity intent is consumed only when skipMain
            // is set, and false keeps the wait polling for the next intent.
            Intent next = shadowOf(splash).peekNextStartedActivity();
            if (skipMain && next != null && next.getComponent() != null && screen(next).equals(MainActivity.class.getName())) {
                shadowOf(splash).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void adsCountDownOrSkipThenMain() {
        SplashActivity splash = splash(ADS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.skipColock).getVisibility());
        // The countdown finishes the splash by itself; the clock text must be non-empty once it
        // has run.
        waitFor(splash::isFinishing);
        assertTrue(((TextView) splash.findViewById(R.id.clock)).getText().length() > 0);
        assertEquals(MainActivity.class.getName(), screen(next(splash, false)));
        SplashActivity skipped = splash(ADS);
        // Skipping finishes at once, with no wait, and still starts MainActivity.
        skipped.findViewById(R.id.skipColock).performClick();
        assertTrue(skipped.isFinishing());
        assertEquals(MainActivity.class.getName(), screen(next(skipped, false)));
        // With an empty ads string the splash still goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), screen(next(splash(""), false)));
    }

    @Test
    public void bannersActByType() {
        // A logged-in session is stored before the splash is built.
        SPUtils.save("token", "token-13800000001");
        SplashActivity splash = splash(ADS);
        ViewPager pager = splash.findViewById(R.id.viewPager);
        // Moving to position 1 (type 2) is enough to fire the banner's action; no click is needed.
        pager.setCurrentItem(1);
        assertEquals("未安装淘宝客户端", ShadowToast.getTextOfLatestToast());
        pager.setCurrentItem(2);
        assertEquals("https://m.example/sale", next(splash, true).getDataString());
        pager.setCurrentItem(3);
        Intent detail = next(splash, true);
        assertEquals(PromotionDetailsActivity.class.getName(), screen(detail));
        assertEquals("612345", detail.getStringExtra("num_iid"));
        // Position 4 is type 7, which has no type_value, so the amount and message in the intent
        // come from the app and server rather than from ADS.
        pager.setCurrentItem(4);
        Intent bonus = next(splash, true);
        assertEquals(QdActivity.class.getName(), screen(bonus));
        assertEquals("6.66", bonus.getStringExtra("money"));
        assertEquals("新年红包已存至余额~", bonus.getStringExtra("mess"));
        pager.setCurrentItem(5);
        assertEquals("https://m.example/shop", next(splash, true).getDataString());
    }

    @Test
    public void inviteFromMobLinkFillsRegistration() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("inviteCode", "QW0001");
        // Delivers the scene straight to a splash built with no ads, as MobLink would; the path is
        // used as it stands.
        splash("").onReturnSceneData(new Scene("taokeyun/invate", params));
        // Register2Activity is built on its own, so the invite code in et_four must have been kept
        // after the splash received the scene.
        Register2Activity reg2 = Robolectric.buildActivity(Register2Activity.class, new Intent()
                .putExtra("phone", "13912345678").putExtra("code", "123456").putExtra("status", "")).setup().get();
        assertEquals("QW0001", ((TextView) reg2.findViewById(R.id.et_four)).getText().toString());
    }
}
