/*
 * These tests cover MyInformationActivity for seed user 1. start() stores the session, builds the
 * screen and waits for the loaded nickname. The tests check that the loaded fields show, that a
 * blank nickname is refused, and that the region and date pickers write their choices. They also
 * check that saving sends the profile to the fake server, including a region with empty city and
 * county. The avatar test follows a picked file through album, crop and upload.
 */
package com.obvario.quanwu.app.ume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.CropActivity;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyInformationActivityTest extends AppTestCase {

    private MyInformationActivity start() {
        // Token and uid "1" are stored before the build, so the load asks for profile "1" of the
        // seed user.
        SPUtils.save("token", "token-13800000001");
        SPUtils.save("uid", "1");
        MyInformationActivity activity = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.et_one).equals("小圈"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Runs pending main-thread work first, so the click sees the latest field contents.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static JsonObject user() {
        return server.db.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void loadsChecksAndSavesTheProfile() {
        MyInformationActivity activity = start();
        assertEquals("1995-05-20", text(activity, R.id.tv_four));
        assertEquals("浙江省-杭州市-西湖区", text(activity, R.id.tv_address));
        assertTrue(((RadioButton) activity.findViewById(R.id.cb_sex_man)).isChecked());

        ((TextView) activity.findViewById(R.id.et_one)).setText(" ");
        click(activity, R.id.tv_finish);
        // A second idle lets the toast posted by the click appear before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写用户昵称", ShadowToast.getTextOfLatestToast());

        // the region and birthday pickers write into their fields
        click(activity, R.id.tv_address);
        // Each pick opens the next dialog, so items 2, 1 and 0 give the province, city and county
        // shown below.
        for (int item : new int[]{2, 1, 0}) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(item);
        }
        assertEquals("广东省-深圳市-福田区", text(activity, R.id.tv_address));
        click(activity, R.id.tv_four);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, so (2000, 0, 9) appears as 2000-01-09.
        picker.updateDate(2000, 0, 9);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000-01-09", text(activity, R.id.tv_four));

        ((TextView) activity.findViewById(R.id.et_one)).setText("新昵称");
        ((RadioButton) activity.findViewById(R.id.cb_sex_woman)).setChecked(true);
        click(activity, R.id.tv_right);
        waitFor(activity::isFinishing);
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", user().get("nickname").getAsString());
        JsonObject profile = server.db.getAsJsonObject("mine_profiles").getAsJsonObject("1");
        // Choosing the woman button saves sex as "2".
        assertEquals("深圳市 2000-01-09 2", profile.get("city").getAsString() + " " + profile.get("birthday").getAsString() + " " + profile.get("sex").getAsString());
    }

    @Test
    public void aRegionWithoutCityOrCountyIsSaved() {
        // The profile object is the server's own entry, so it shows the values saved later.
        JsonObject profile = server.db.getAsJsonObject("mine_profiles").getAsJsonObject("1");
        profile.addProperty("city", "");
        profile.addProperty("county", "");
        MyInformationActivity activity = start();
        // Empty city and county show as "浙江省--" and are saved as empty strings: "浙江省" + " " + "" +
        // " " + "" gives "浙江省  ".
        assertEquals("浙江省--", text(activity, R.id.tv_address));
        click(activity, R.id.tv_right);
        waitFor(activity::isFinishing);
        assertEquals("浙江省  ", profile.get("province").getAsString() + " " + profile.get("city").getAsString() + " " + profile.get("county").getAsString());
    }

    @Test
    public void avatarGoesThroughCropStsAndOss() throws IOException {
        MyInformationActivity activity = start();
        // A nine-byte file; the stored object's size below must equal this length.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '%', 'z', 0, 1, 2});
        }
        click(activity, R.id.ll_avater);
        // The album option starts an ACTION_PICK for a result; the picked file's URI is returned
        // to the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The picked file goes on to CropActivity with request code 1000 and a url extra, which
        // the crop result hands back.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(1000, crop.requestCode);
        String copied = crop.intent.getStringExtra("url");
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("url", copied));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = user().get("avatar").getAsString();
        assertTrue(avatar, avatar.matches("http://media\\.example/quanwu/1\\d{4}\\.jpg"));
        JsonObject stored = server.db.getAsJsonObject("mine_oss").getAsJsonObject("example-bucket/" + avatar.substring(21));
        assertEquals(9, stored.get("size").getAsInt());

        // without a session the STS token is refused and its message shown
        SPUtils.save("token", "");
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("url", copied));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
