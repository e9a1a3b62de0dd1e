/*
 * These tests cover the Mine tab of MainActivity against the fake server. start() stores a token,
 * opens the tab and keeps the MineFragment it finds. It then waits for the invite code unless the
 * token is stale. Tests change server.db or SPUtils before or between lifecycle calls, then use
 * pause/resume to make the tab reload and check its views and the screens it starts. The @Before
 * hook turns off the WeChat reminder and the red-packet screen, so only the tests that need them
 * see them.
 */
package com.obvario.quanwu.app.ume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.google.gson.JsonObject;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.*;
import com.obvario.quanwu.app.login.v2.WelActivity;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Mine tab as the user opens it in MainActivity. */
public class MineFragmentTest extends AppTestCase {
    /**
     * Set by start() and kept, so tests can pause and resume MainActivity to make the tab reload.
     */
    private ActivityController<MainActivity> controller;
    private MineFragment mine;

    @Before
    public void quiet() {
        // With check_wechat at "0" and hongbao at 1, neither the WeChat reminder dialog nor the
        // red-packet screen interrupts a test unless it resets them.
        Constants.check_wechat = "0";
        SPUtils.save("hongbao", 1);
    }

    private void start(String token) {
        // The token is stored before MainActivity is built, so the tab's first requests already
        // carry it.
        SPUtils.save("token", token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_mine).performClick();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Keeps the last MineFragment among the fragments; stays null if there is none.
            mine = f instanceof MineFragment ? (MineFragment) f : mine;
        }
        // Advances the main looper's clock by 300 ms, so posted delayed work runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A stale token never loads the profile, so waiting for the invite code would not end.
        if (!token.startsWith("stale")) {
            waitFor(() -> "QW0001".equals(text(R.id.txt_code)));
        }
    }

    private View view(int id) {
        return mine.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // Runs pending main-thread work first, so the click lands on views holding the latest
        // data.
        shadowOf(Looper.getMainLooper()).idle();
        view(id).performClick();
    }

    /** The screen started last; the manifest must declare it for it to open. */
    private static String next() {
        // Consumes the intent; returns null when nothing was started, and checks that the package
        // manager resolves the intent when one was.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null) {
            assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static JsonObject user() {
        return server.db.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static String tbUid() {
        // The tb_uid of profile "1"; the Taobao tests read it to see whether binding or unbinding
        // reached the server.
        return server.db.getAsJsonObject("mine_profiles").getAsJsonObject("1").get("tb_uid").getAsString();
    }

    @Test
    public void headerEarningsLevelsBadgeBannersAndRefresh() {
        // hongbao at 0 plus an extra home banner with id 15 and cat_id 7 makes the tab open
        // QdActivity; the flag then reads 1.
        SPUtils.save("hongbao", 0);
        JsonObject redPacket = server.db.getAsJsonArray("home_banners").get(0).getAsJsonObject().deepCopy();
        redPacket.addProperty("id", "15");
        redPacket.addProperty("cat_id", "7");
        server.db.getAsJsonArray("home_banners").add(redPacket);
        start("token-13800000001");
        waitFor(() -> QdActivity.class.getName().equals(next()));
        assertEquals(1, (int) SPUtils.get("hongbao", 0));
        // The seed data gives 70 points, this level name and 60 experience; the progress bar below
        // shows 60 out of a maximum of 100.
        waitFor(() -> "70".equals(text(R.id.jf_txt)) && "钻石会员".equals(text(R.id.txt_four)) && "经验值：60".equals(text(R.id.jyz_txt)));
        assertEquals("小圈", text(R.id.tv_username));
        assertEquals("88.00", text(R.id.txt_last_month));
        assertEquals(100, ((ProgressBar) view(R.id.pb_progressbar)).getMax());
        assertEquals(60, ((ProgressBar) view(R.id.pb_progressbar)).getProgress());
        waitFor(() -> shadowOf(((ImageView) view(R.id.txt_msg)).getDrawable()).getCreatedFromResId() == R.mipmap.remind_icon_2);
        assertEquals(R.mipmap.remind_icon_2, shadowOf(((ImageView) view(R.id.txt_msg)).getDrawable()).getCreatedFromResId());
        assertEquals("淘宝授权", text(R.id.ll_tbsq));

        // the claimed red packet is in the balance: 128.50 + 6.66; experience may come with decimals
        server.db.getAsJsonObject("mine_profiles").getAsJsonObject("1").addProperty("exp", "60.5");
        ((SmartRefreshLayout) view(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> "135.16".equals(text(R.id.txt_ye)));
        assertEquals("135.16", text(R.id.txt_ye));
        // Experience is shown as stored, so "60.5" keeps its decimal.
        assertEquals("60.5", text(R.id.txt_grade));
        // The banner view's first child holds the pages; the first page opens DailyBonusActivity
        // and the second SearchResultActivity.
        ViewGroup pages = (ViewGroup) ((ViewGroup) view(R.id.my_banner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() >= 2);
        pages.getChildAt(0).performClick();
        assertEquals(DailyBonusActivity.class.getName(), next());
        pages.getChildAt(1).performClick();
        assertEquals(SearchResultActivity.class.getName(), next());

        // a profile saved in MyInformationActivity reaches the header by the broadcast
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        TextView nickname = info.findViewById(R.id.et_one);
        waitFor(() -> "小圈".equals(nickname.getText().toString()));
        nickname.setText("新昵称");
        info.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "新昵称".equals(text(R.id.tv_username)));
        assertEquals("新昵称", text(R.id.tv_username));
    }

    @Test
    public void menuWithTheLoginCheckCopyAndWithdraw() {
        start("token-13800000001");
        // Each pair is a menu view id and the screen its click must start with a session; ll_info2
        // leads to WelActivity even then.
        Object[][] targets = {{R.id.ll_info2, WelActivity.class}, {R.id.ll_kf, KfActivity.class}, {R.id.ll_info, MyInformationActivity.class}, {R.id.ll_fk, FeedBackActivity.class},
                {R.id.ll_vip, FAQActivity.class}, {R.id.ll_myvip, JsWebViewActivity.class}, {R.id.ll_fp, FootPrintActivity.class},
                {R.id.ll_collect, CollectionActivity.class}, {R.id.txt_sy, InComeActivity.class}, {R.id.yu_two, InComeActivity.class},
                {R.id.txt_msg, MessageActivity.class}, {R.id.txt_msg2, MessageActivity.class}, {R.id.txt_set, SetActivity.class},
                {R.id.txt_tj, MyShareUrlActivity.class}, {R.id.jf_view, ScoreActivity.class}, {R.id.txt_market, MyMarketActivity.class},
                {R.id.btn_tx, BindActivity.class}};
        // An empty token counts as logged out, so each of these six items starts WelActivity
        // instead of its own screen.
        SPUtils.save("token", "");
        for (int id : new int[]{R.id.ll_info2, R.id.btn_copy, R.id.txt_dd, R.id.ll_hz, R.id.ll_tbsq, R.id.btn_tx}) {
            click(id);
            assertEquals(WelActivity.class.getName(), next());
        }
        SPUtils.save("token", "token-13800000001");
        for (Object[] target : targets) {
            click((int) target[0]);
            assertEquals(((Class<?>) target[1]).getName(), next());
        }
        // Copies the invite code to the clipboard and confirms with a toast.
        click(R.id.btn_copy);
        assertEquals("QW0001", ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功，快去邀请好友吧", ShadowToast.getTextOfLatestToast());

        // Without an alipay account, btn_tx opens BindActivity (above); once the account is set
        // and the tab reloads, it opens PutForwardActivity with the balance string.
        user().addProperty("alipay_account", "13800000001");
        controller.pause().resume();
        waitFor(() -> "13800000001".equals(UserModel.Ins().getUserInfoBean().user_msg.alipay_account));
        click(R.id.btn_tx);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PutForwardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("128.50", intent.getStringExtra("balance"));
    }

    @Test
    public void invalidSessionIsLoggedOut() {
        start("stale-token");
        // The default "x" tells an absent token apart from the empty one that logging out stores.
        waitFor(() -> "".equals(SPUtils.get("token", "x")));
        // Logged out, the tab shows the login entry ll_info2 and hides ll_info.
        assertEquals(View.VISIBLE, view(R.id.ll_info2).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_info).getVisibility());
        // the stale session's other replies arrive now, not in the next test
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void repliesAfterTheScreenIsGoneAreDropped() {
        start("token-13800000001");
        // Reminder on and no wx_openid, so the resume below starts the WeChat check, whose reply
        // comes after destroy.
        Constants.check_wechat = "1";
        user().remove("wx_openid");
        List<Throwable> crashes = new ArrayList<>();
        // Collects uncaught exceptions from any thread; the previous handler is restored in
        // finally even if the wait fails.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        controller.pause();
        // the server answers the tab's requests only once the user has left the app
        synchronized (server) {
            controller.resume().pause().stop().destroy();
        }
        try {
            waitFor(() -> server.quietFor(300));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Compares the list's string, so any crash shows up in the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void taobaoAuthorisationBindAndUnbind() {
        start("token-13800000001");
        // With no Taobao binding, ll_tbsq opens BindTaoBao; confirming there stores tb_uid 347856
        // on the server.
        click(R.id.ll_tbsq);
        waitFor(() -> BindTaoBao.class.getName().equals(next()));
        BindTaoBao bind = Robolectric.buildActivity(BindTaoBao.class).setup().get();
        bind.findViewById(R.id.arg_ok).performClick();
        waitFor(bind::isFinishing);
        assertEquals("347856", tbUid());

        // After a reload the same item reads 解除授权 and opens UnBindTaoBao; confirming there clears
        // tb_uid to "".
        controller.pause().resume();
        waitFor(() -> "解除授权".equals(text(R.id.ll_tbsq)));
        click(R.id.ll_tbsq);
        waitFor(() -> UnBindTaoBao.class.getName().equals(next()));
        UnBindTaoBao unbind = Robolectric.buildActivity(UnBindTaoBao.class).setup().get();
        assertEquals("确定解除淘宝授权？", ((TextView) unbind.findViewById(R.id.arg_title)).getText().toString());
        unbind.findViewById(R.id.arg_ok).performClick();
        waitFor(unbind::isFinishing);
        assertEquals("", tbUid());
    }

    @Test
    public void ordersNeedTheTaobaoBinding() {
        start("token-13800000001");
        // The next Taobao login fails, so the first order click shows the authorisation toast and
        // starts no screen.
        AlibcLogin.nextFails = true;
        click(R.id.txt_dd);
        waitFor(() -> "请您进行淘宝授权后再进行操作".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());

        // the stand-in's Taobao id 2200012345678 goes as 34 78 56
        click(R.id.txt_dd);
        // The second click logs in, binds and opens MyOrderActivity; the third finds the binding
        // and opens the orders directly.
        waitFor(() -> "开通绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyOrderActivity.class.getName(), next());
        assertEquals("347856", tbUid());
        click(R.id.txt_dd);
        waitFor(() -> MyOrderActivity.class.getName().equals(next()));
    }

    @Test
    public void bindWeChat() {
        // Without wx_openid the user counts as not bound to WeChat.
        user().remove("wx_openid");
        start("token-13800000001");
        click(R.id.ll_hz);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // Registers a launcher activity for com.tencent.mm, so the second click finds WeChat
        // installed and sends the bind request.
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), wechat);
        click(R.id.ll_hz);
        waitFor(() -> server.db.has("mine_wx_pending"));
        // WeChat answers through WXEntryActivity, which keeps the code for the screen that resumes
        SPUtils.save("wx_code", "wx-code-2");
        // On resume the tab sends the stored code to the server, which gives the user wx-openid-2.
        controller.pause().resume();
        waitFor(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wx-openid-2", user().get("wx_openid").getAsString());

        click(R.id.ll_hz);
        waitFor(() -> "已绑定微信".equals(ShadowToast.getTextOfLatestToast()));
        // The code "cancle" makes the resumed tab show the cancel toast instead of binding.
        SPUtils.save("wx_code", "cancle");
        controller.pause().resume();
        assertEquals("取消微信登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindWeChatReminderAndTopBar() {
        Constants.check_wechat = "1";
        user().remove("wx_openid");
        start("token-13800000001");
        // With check_wechat "1" and no openid, opening the tab shows the not_bind_wechat dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_bind_wechat),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Scrolled 150 down, the top bar shows with a background alpha of 191; at 20 it is hidden
        // again.
        view(R.id.scrallView).scrollTo(0, 150);
        assertEquals(View.VISIBLE, view(R.id.ll_top2).getVisibility());
        assertEquals(191, ((ColorDrawable) view(R.id.ll_top2).getBackground()).getAlpha());
        view(R.id.scrallView).scrollTo(0, 20);
        assertEquals(View.GONE, view(R.id.ll_top2).getVisibility());
    }
}
