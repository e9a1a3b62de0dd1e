/*
 * Robolectric tests for YxFragment hosted in a bare FragmentActivity, except the last, which needs
 * MainActivity's login check. showTab adds the fragment and waits until its twentieth slot is
 * visible, meaning the marketing list has loaded. tap clicks a slot by its 1-based number and
 * returns the intent it started, or null. The red packet tests use claim, which waits for the
 * server's answer before reading the started intent, and several tests change server.db or SPUtils
 * to steer what the fragment sees.
 */
package com.obvario.quanwu.app.yx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.kd.charge.entrance.KdCharge;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.BaoYouActivity;
import com.obvario.quanwu.app.activity.QdActivity;
import com.obvario.quanwu.app.activity.WebViewActivity;
import com.obvario.quanwu.app.activity.WebViewActivity3;
import com.obvario.quanwu.app.fragments.YxFragment;
import com.obvario.quanwu.app.login.v2.WelActivity;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Yx tab: marketing slots from Marketing/getBkList and where a tap on each leads. */
public class YxFragmentTest extends AppTestCase {
    /**
     * Slot n is SLOTS[n - 1], so tap(3) clicks iv_img3.
     */
    private static final int[] SLOTS = {R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img4, R.id.iv_img5,
            R.id.iv_img6, R.id.iv_img7, R.id.iv_img8, R.id.iv_img9, R.id.iv_img10, R.id.iv_img11, R.id.iv_img12,
            R.id.iv_img13, R.id.iv_img14, R.id.iv_img15, R.id.iv_img16, R.id.iv_img17, R.id.iv_img18,
            R.id.iv_img19, R.id.iv_img20};
    /**
     * Set by showTab and read by tap, claim and the tests, so showTab must run before either
     * helper.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private View tab;

    @Before
    public void loggedIn() {
        // Every test starts with this user logged in; the last test clears the token again.
        SPUtils.save("token", "token-13800000001");
        SPUtils.save("phone", "13800000001");
        // The field is static and would otherwise outlive the test that set it.
        YxFragment.fragment = null;
    }

    /** The tab on its own; the login check alone needs MainActivity. */
    private void showTab() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        YxFragment fragment = new YxFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
        // The slots stay hidden until the marketing list arrives, so the last slot turning visible
        // marks a finished load.
        waitFor(() -> tab.findViewById(R.id.iv_img20).getVisibility() == View.VISIBLE);
    }

    private Intent tap(int slot) {
        tab.findViewById(SLOTS[slot - 1]).performClick();
        // Null when the click started no screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the red packet slot and waits for the screen the server's answer opens. */
    private Intent claim() {
        tab.findViewById(R.id.iv_img1).performClick();
        // The red packet screen opens only after the server replies, so this waits with peek,
        // which leaves the intent queued for the get below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTwentySlotsAndOpensTheScreenOfADiySlot() {
        showTab();
        for (int slot : SLOTS) {
            assertEquals(View.VISIBLE, tab.findViewById(slot).getVisibility());
        }

        Intent baoYou = tap(3);
        assertEquals(BaoYouActivity.class.getName(), baoYou.getComponent().getClassName());
        // Slot 3 opens BaoYouActivity with type "9" as a string extra.
        assertEquals("9", baoYou.getStringExtra("type"));
        Intent market = tap(4);
        assertEquals(WebViewActivity3.class.getName(), market.getComponent().getClassName());
        assertEquals("天猫超市", market.getStringExtra("title"));
    }

    @Test
    public void bannerSlotRoutesThroughRouterUtils() {
        showTab();
        Intent web = tap(11);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Slot 11 opens WebViewActivity with the URL asserted here.
        assertEquals("https://app.shop.example/wap.php/Activity/index", web.getStringExtra("url"));
    }

    @Test
    public void redPacketIsPaidOnceAndShownInQdActivity() {
        showTab();
        Intent paid = claim();
        assertEquals(QdActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("6.66", paid.getStringExtra("money"));
        assertEquals("新年红包已存至余额~", paid.getStringExtra("mess"));
        // After the first claim SPUtils holds a hongbao value of 1; the second claim below gets
        // the same money but a message saying it was already taken.
        assertEquals(1, (int) SPUtils.get("hongbao", 0));

        Intent again = claim();
        assertEquals("6.66", again.getStringExtra("money"));
        assertEquals("您已领取过新年红包", again.getStringExtra("mess"));
    }

    @Test
    public void repliesComingAfterTheUserLeftOpenNothing() {
        ActivityController<FragmentActivity> left = Robolectric.buildActivity(FragmentActivity.class).setup();
        YxFragment fragment = new YxFragment();
        left.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View slot = fragment.getView().findViewById(R.id.iv_img1);
        // The host is destroyed before the marketing reply arrives; once the server has been quiet
        // for 100, the slot is still GONE, so the late reply did not fill in the views.
        left.pause().stop().destroy();
        waitFor(() -> server.quietFor(100));
        assertEquals(View.GONE, slot.getVisibility());

        // The server pays the red packet all the same: it is not asked for again.
        showTab();
        tab.findViewById(R.id.iv_img1).performClick();
        // The host is destroyed right after the tap, before the reply; the reply still sets
        // hongbao to 1, but no screen is started.
        controller.pause().stop().destroy();
        waitFor(() -> (int) SPUtils.get("hongbao", 0) == 1);
        assertEquals(1, (int) SPUtils.get("hongbao", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chargeSlotStartsKdChargeWithThePhone() {
        // Constants.kuaidian_key is filled in after the app starts, so the test waits for it
        // before building the tab.
        waitFor(() -> "kd-2026".equals(Constants.kuaidian_key));
        showTab();
        // Clearing lastParams ensures the assertions below read only what this tap passed.
        KdCharge.lastParams = null;
        // Slot 2 starts no activity; it hands the key as platformType and the stored phone as
        // platformCode to KdCharge.
        assertNull(tap(2));
        assertEquals("kd-2026", KdCharge.lastParams.get("platformType"));
        assertEquals("13800000001", KdCharge.lastParams.get("platformCode"));
    }

    @Test
    public void unknownSlotsDoNothingAndAFailedLoadShowsTheMessage() {
        showTab();
        // Slots 13 and 14 start nothing.
        assertNull(tap(13));
        assertNull(tap(14));

        for (JsonElement item : server.db.getAsJsonArray("yx_marketing")) {
            // With is_show "0" on every marketing item the next load has no slots to show, so the
            // fragment shows "暂无营销位" and leaves the slots GONE.
            item.getAsJsonObject().addProperty("is_show", "0");
        }
        // A fresh host and fragment are needed because the tab shown above already loaded the old
        // data.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YxFragment fragment = new YxFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> "暂无营销位".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无营销位", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.iv_img1).getVisibility());
    }

    @Test
    public void yxTabOfMainActivitySendsADiySlotWithoutLoginToTheLoginScreen() {
        // An empty token counts as logged out.
        SPUtils.save("token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_yx).performClick();
        // Choosing the Yx tab also sets the window's status bar colour.
        assertEquals(Color.parseColor("#F5DBBB"), main.getWindow().getStatusBarColor());
        View slot = YxFragment.getInstance().getView().findViewById(R.id.iv_img3);
        waitFor(() -> slot.getVisibility() == View.VISIBLE);
        // Drains the intents the other tabs started at launch, so the assertion below sees only
        // the slot's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // activities the other tabs started at launch
        }

        slot.performClick();
        // A DIY slot tapped without login opens WelActivity instead of its own screen.
        assertEquals(WelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
