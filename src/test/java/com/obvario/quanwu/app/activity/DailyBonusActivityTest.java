/*
 * Drives the daily sign-in screen against the stub server as the logged-in seed user. It waits for
 * the streak, rewards, header and button to load, then taps sign-in. It checks the new streak, the
 * reward dialog, the disabled button, the day icon and the point balance the server stored, then
 * opens the record screen. The two helpers read a TextView's text and the drawable resource a
 * view's background was created from, so a day icon can be compared with a mipmap id.
 */
package com.obvario.quanwu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DailyBonusActivityTest extends AppTestCase {

    private static String text(DailyBonusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(DailyBonusActivity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void streakRewardsHeaderAndSignIn() {
        // The token is saved before the activity is built, so its first requests carry the seed
        // user's session.
        SPUtils.save("token", "token-13800000001");
        DailyBonusActivity activity = Robolectric.buildActivity(DailyBonusActivity.class).setup().get();
        waitFor(() -> "2".equals(text(activity, R.id.txt_num)) && "甜甜圈+30".equals(text(activity, R.id.txt_seven))
                && "小圈".equals(text(activity, R.id.tv_username)) && "立即签到".equals(text(activity, R.id.txt_qdone)));
        assertEquals("甜甜圈+10", text(activity, R.id.txt_one));
        assertEquals("普通会员", text(activity, R.id.txt_group_name));
        // With a streak of 2, day two shows the ic_qd_w icon and day three still shows ic_qd_u.
        assertEquals(R.mipmap.ic_qd_w, background(activity, R.id.iv_two));
        assertEquals(R.mipmap.ic_qd_u, background(activity, R.id.iv_three));

        // the rule row is a view of the layout; its click does nothing
        activity.findViewById(R.id.ll_rule).performClick();
        // Idling the main looper runs whatever the click posted before the test checks that no
        // screen was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.txt_qdone).performClick();
        // Signing in raises the streak from 2 to 3, so the third day's icon turns to ic_qd_w
        // below.
        waitFor(() -> "3".equals(text(activity, R.id.txt_num)) && "已签到".equals(text(activity, R.id.txt_qdone)));
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInDialog.class.getName(), dialog.getComponent().getClassName());
        assertEquals("签到成功，连续签到3天，获得甜甜圈+15", dialog.getStringExtra("msg"));
        assertFalse(activity.findViewById(R.id.txt_qdone).isEnabled());
        assertEquals(R.mipmap.ic_qd_w, background(activity, R.id.iv_three));
        // The server's own copy of profile 1 is read to prove the point balance was written there,
        // not only shown.
        assertEquals("85", server.db.getAsJsonObject("mine_profiles").getAsJsonObject("1").get("point").getAsString());

        activity.findViewById(R.id.txt_record).performClick();
        assertEquals(AttendRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
