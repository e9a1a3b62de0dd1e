/*
 * Checks the record screens reached from the Mine tab against the fake server in server.db: points
 * history, sign-in records, daily bonus, image crop, feedback, customer service and market. The
 * rows helper turns a record list into one line per row, so month grouping can be compared as a
 * single string. The sign-in tests write records into the server to see how their days map to
 * month headers.
 */
package com.obvario.quanwu.app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.AttendRecordActivity;
import com.obvario.quanwu.app.activity.CropActivity;
import com.obvario.quanwu.app.activity.DailyBonusActivity;
import com.obvario.quanwu.app.activity.FeedBackActivity;
import com.obvario.quanwu.app.activity.KfActivity;
import com.obvario.quanwu.app.activity.MyMarketActivity;
import com.obvario.quanwu.app.activity.ScoreActivity;
import com.obvario.quanwu.app.activity.SignInDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class MenuRecordsTest extends MenuTestCase {

    /** Each row as "month|action|points", the month empty where no header shows. */
    private static String rows(Activity activity, int count) {
        // Waits for exactly count laid-out rows; the month column counts as empty when its header
        // view is not VISIBLE, which is how grouping shows in the string.
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getChildCount() == count);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView month = row.findViewById(R.id.tv_month);
            rows.append(month.getVisibility() == View.VISIBLE ? month.getText() : "").append('|')
                    .append(((TextView) row.findViewById(R.id.tv_action)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.tv_point)).getText()).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void pointsAreGroupedByMonthNewestFirst() {
        ScoreActivity score = fromMine(R.id.jf_view, ScoreActivity.class);
        // Four rows: three in the newer month with the header only on the first, then one in the
        // month before.
        assertEquals("01月|积分兑换|-30\n|签到|+10\n|购物奖励|+50\n12月|签到|+10\n", rows(score, 4));

        // records sent oldest first (the server sends the sign-ins last stored first) show the month on the newest
        long jan = LocalDate.of(2026, 1, 1).toEpochDay();
        // Days are stored as epoch days. Counted from the first of the newer month, +19 and +9
        // fall inside that month and -4 falls in the month before.
        server.db.getAsJsonObject("mine_sign_ins").add("1", JsonParser.parseString("[{day: " + (jan + 19) + ", time: '08:00:00', point: 15, action_zh: '签到'},"
                + " {day: " + (jan + 9) + ", time: '08:00:00', point: 10, action_zh: '签到'}, {day: " + (jan - 4) + ", time: '08:00:00', point: 10, action_zh: '签到'}]"));
        // The screen lists them newest first whatever order they arrive in: +15, +10, then +10
        // under the earlier month.
        assertEquals("01月|签到|+15\n|签到|+10\n12月|签到|+10\n", rows(open(AttendRecordActivity.class, null), 3));
    }

    @Test
    public void everySignInIsRecordedWhateverItsAward() {
        // Award type 2 pays today's sign-in into the balance, as the 签到（余额） row shows.
        server.db.getAsJsonObject("mine_sign_award").addProperty("sign_award_type", "2");
        DailyBonusActivity bonus = open(DailyBonusActivity.class, null);
        waitFor(() -> "立即签到".equals(text(bonus, R.id.txt_qdone)));
        bonus.findViewById(R.id.txt_qdone).performClick();
        waitFor(() -> "已签到".equals(text(bonus, R.id.txt_qdone)));
        // The balance starts at 128.50, as the withdraw test shows, and the award of 15 brings it
        // to 143.50.
        assertEquals("143.50", user().get("balance").getAsString());
        AttendRecordActivity records = open(AttendRecordActivity.class, null);
        assertEquals("签到记录", text(records, R.id.tv_bar_title));
        // today's balance award, then the two days before (the streak's), a month shown where it changes
        String[] rows = {"签到（余额）|+15", "签到|+10", "签到|+10"};
        StringBuilder expected = new StringBuilder();
        String last = "";
        // Builds the month column from today's date: the day i days back shows its MM月 month only
        // when it differs from the row above, so a run across the start of a month shows two
        // headers.
        for (int i = 0; i < rows.length; i++) {
            String month = LocalDate.now().minusDays(i).format(DateTimeFormatter.ofPattern("MM月"));
            expected.append(month.equals(last) ? "" : month).append('|').append(rows[i]).append('\n');
            last = month;
        }
        assertEquals(expected.toString(), rows(records, 3));

        Bundle msg = new Bundle();
        msg.putString("msg", "签到成功，获得10积分");
        // The dialog activity shows the msg extra it is given and closes on its close button.
        SignInDialog dialog = open(SignInDialog.class, msg);
        assertEquals("签到成功，获得10积分", text(dialog, R.id.tv_msg));
        dialog.findViewById(R.id.btn_close).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cropReturnsTheCentreSquareAsJpg() throws IOException {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A non-square image written as PNG into the cache directory and passed by path in the
            // url extra.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle url = new Bundle();
        url.putString("url", picked.getPath());
        CropActivity crop = open(CropActivity.class, url);
        crop.findViewById(R.id.btn_ok).performClick();
        // Confirming returns RESULT_OK with the path of a new, non-empty .jpg file in url.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("url");
        assertTrue(cropped, cropped.endsWith(".jpg") && new File(cropped).length() > 0);

        // Turns off Robolectric's acceptance of undecodable image data, so the missing file below
        // fails to load.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        url.putString("url", new File(picked.getParent(), "gone.png").getPath());
        CropActivity unreadable = open(CropActivity.class, url);
        waitForToast("图片读取失败");
        assertTrue(unreadable.isFinishing());
        // A failed read shows a toast and closes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unreadable).getResultCode());
    }

    @Test
    public void feedbackIsSentWithItsType() {
        FeedBackActivity feedback = fromMine(R.id.ll_fk, FeedBackActivity.class);
        // Content that is only whitespace is refused like empty content.
        submit(feedback, R.id.et_content, "  ", R.id.btn_submit);
        waitForToast("请输入反馈内容");
        submit(feedback, R.id.et_content, "希望增加京东订单", R.id.btn_submit);
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        JsonObject sent = server.db.getAsJsonArray("menu_feedback").get(0).getAsJsonObject();
        // The feedback reaches the server with type 1 and the text unchanged.
        assertEquals("1", sent.get("type").getAsString());
        assertEquals("希望增加京东订单", sent.get("content").getAsString());
    }

    @Test
    public void serviceAndMarketShowTheirTitleBars() {
        KfActivity kf = fromMine(R.id.ll_kf, KfActivity.class);
        assertEquals("客服", text(kf, R.id.tv_bar_title));
        MyMarketActivity market = fromMine(R.id.txt_market, MyMarketActivity.class);
        assertEquals("我的大集", text(market, R.id.tv_bar_title));
        // The market screen is opened with type t1.
        assertEquals("t1", market.getIntent().getStringExtra("type"));
        // The back button in the title bar finishes the screen.
        market.findViewById(R.id.tv_bar_back).performClick();
        assertTrue(market.isFinishing());
    }
}
