/*
 * These tests cover UPaiFragment, hosted in a bare FragmentActivity. Its list holds a header at
 * position 0, with greeting and nickname, followed by the home images. The tests check that the
 * header follows UserModel's user without a reload, even after the view is rebuilt. They check
 * that an empty image list leaves only the header. They also check, through a captured WeChat SDK
 * log, that tapping the header or an image sends a mini-program request.
 */
package com.obvario.quanwu.app.upai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.UserBean;
import com.tencent.mm.opensdk.utils.ILog;
import com.tencent.mm.opensdk.utils.Log;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class UPaiFragmentTest extends AppTestCase {

    /** The UPai tab on its own (it does not need MainActivity). */
    private static RecyclerView showTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its list can be found right after.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UPaiFragment()).commitNow();
        return activity.findViewById(R.id.upai_imgs);
    }

    private static String header(RecyclerView list, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Returns "" until position 0 is bound, so waits can poll on it.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGreetingImagesAndNicknameOfTheUser() {
        // With no user, the header shows the default nickname 你好，圈友; four items means the header
        // plus three images.
        UserModel.Ins().setUserBean(null);
        RecyclerView list = showTab();
        waitFor(() -> list.getAdapter().getItemCount() == 4 && header(list, R.id.tv_greeting).length() > 0);

        assertEquals("下午好，今天也要开心哦", header(list, R.id.tv_greeting));
        assertEquals("你好，圈友", header(list, R.id.tv_nickname));

        // Setting a user bean changes the bound header without rebuilding the list.
        UserModel.Ins().setUserBean(new UserBean("1", "1", "token-13800000001", "", "小圈", "N"));
        waitFor(() -> "小圈".equals(header(list, R.id.tv_nickname)));
        assertEquals("小圈", header(list, R.id.tv_nickname));
        UserModel.Ins().setUserBean(null);
    }

    @Test
    public void viewMadeAgainFollowsTheUserStill() {
        UserModel.Ins().setUserBean(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UPaiFragment fragment = new UPaiFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A pager or the back stack drops the view and makes it again; the fragment stays.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.upai_imgs);

        UserModel.Ins().setUserBean(new UserBean("1", "1", "token-13800000001", "", "小圈", "N"));
        waitFor(() -> "小圈".equals(header(list, R.id.tv_nickname)));
        assertEquals("小圈", header(list, R.id.tv_nickname));
        UserModel.Ins().setUserBean(null);
    }

    @Test
    public void failedImageLoadKeepsOnlyTheHeader() {
        // With an empty list stored under upai_home_images, the adapter holds just the header, so
        // the count is 1.
        server.db.add("upai_home_images", new JsonArray());
        RecyclerView list = showTab();
        waitFor(() -> header(list, R.id.tv_greeting).length() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("下午好，今天也要开心哦", header(list, R.id.tv_greeting));
    }

    @Test
    public void tapOnHeaderOrImageSendsTheMiniProgramRequest() {
        List<String> sdkLog = new ArrayList<>();
        // Captures every message the WeChat SDK logs; the log is reset to null in finally.
        Log.setLogImpl(new ILog() {
            public void v(String tag, String msg) { sdkLog.add(msg); }
            public void d(String tag, String msg) { sdkLog.add(msg); }
            public void i(String tag, String msg) { sdkLog.add(msg); }
            public void w(String tag, String msg) { sdkLog.add(msg); }
            public void e(String tag, String msg) { sdkLog.add(msg); }
        });
        try {
            RecyclerView list = showTab();
            // Waits for position 1, so both the header and the first image are bound before the
            // taps.
            waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            list.findViewHolderForAdapterPosition(1).itemView.performClick();

            // Each tap makes the SDK's API for the app id and hands it the request; no WeChat app
            // is installed here, so the SDK refuses it.
            assertTrue(sdkLog.contains("createWXAPI, appId = YOUR_WECHAT_APP_ID, checkSignature = true"));
            // One sendReq failure for each tap: the header and the first image.
            assertEquals(2, sdkLog.stream().filter(m -> m.startsWith("sendReq failed")).count());
        } finally {
            Log.setLogImpl(null);
        }
    }
}
