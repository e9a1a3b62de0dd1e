/*
 * Drives the home tab, UWuFragment, inside MainActivity against the stub server, whose JSON in
 * server.db the tests edit before or between starts. start() builds the activity and waits until
 * every section loaded over the network has content. The helpers then read views and adapters, and
 * take the next started intent after letting the paused main looper run. The SPUtils "hongbao"
 * flag decides whether the red-packet dialog appears, so most tests set it to 1 to keep the dialog
 * out of the way. A token saved in SPUtils makes the screens treat the user as logged in.
 */
package com.obvario.quanwu.app.uwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.kd.charge.entrance.KdCharge;
import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.fragments.YxFragment;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The home tab inside MainActivity, against the stub server. */
public class UWuFragmentTest extends AppTestCase {
    /**
     * Saved under "token" in SPUtils, this makes the screens treat the user as logged in.
     */
    private static final String TOKEN = "token-13800000001";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Both singleton tabs start afresh in each new MainActivity. */
    @Before
    public void freshTabs() {
        // The tabs keep themselves in static fields, so without this reset a new MainActivity
        // would pick up the previous test's fragments.
        UWuFragment.fragment = null;
        YxFragment.fragment = null;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets posted main-thread work run before the first probe.
        idle(300);
        // Waits for every asynchronously filled section. The red-packet term is true when the
        // dialog is showing exactly when "hongbao" is below 1, so the same wait works with or
        // without the flag.
        waitFor(() -> count(R.id.listView_hw) > 0 && count(R.id.listView1) > 0 && feed() > 0 && (redPacket() != null) == ((int) SPUtils.get("hongbao", 0) < 1)
                && pages(view(R.id.main_banner)) > 0 && find(view(R.id.tabBar2), ClipPagerTitleView.class, new ArrayList<>()).size() > 0
                && ((RecyclerView) view(R.id.home_grid)).getChildCount() > 0 && ((RecyclerView) view(R.id.tj_grid)).getChildCount() > 0
                && !SPUtils.get(Constants.HOME_IMG, "").isEmpty() && view(R.id.iv_cart).getVisibility() == View.VISIBLE);
    }

    private static void idle(long ms) {
        // Robolectric's main looper is paused, so this moves its clock ahead and runs every task
        // that falls due, including delayed posts and timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int count(int gridId) {
        GridView grid = view(gridId);
        // Returns 0 while the grid or its adapter is not set yet, so probes made before the data
        // arrives read as "not loaded" and do not throw.
        return grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    /** The goods grid of the feed's section, bound as the list shows it. */
    private GridView feedGrid() {
        // The feed is position 1 of the list. A fewer-than-two count means the feed's section is
        // not there yet.
        RecyclerView.Adapter adapter = ((RecyclerView) view(R.id.home_recyclerView)).getAdapter();
        if (adapter.getItemCount() < 2) return null;
        // Builds and binds a fresh holder of view type 0 for position 1 rather than reading an
        // on-screen child, so the result does not depend on scroll or layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view(R.id.home_recyclerView), 0);
        adapter.bindViewHolder(holder, 1);
        return holder.itemView.findViewById(R.id.grid);
    }

    private int feed() {
        GridView grid = feedGrid();
        return grid == null ? 0 : grid.getAdapter().getCount();
    }

    private Intent next() {
        // A short idle lets click handlers finish their posted work. getNextStartedActivity
        // removes what it returns, so each call gives the next intent or null.
        idle(10);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // The greedy pattern strips everything up to the last dot: "a.b.WebViewActivity" becomes
        // "WebViewActivity".
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> into) {
        // Depth-first, root first, so index 0 of the result is the outermost match, and it fills
        // and returns the list it was given.
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    /** The red-packet dialog (AdManager's pages), if one is showing. */
    private static Dialog redPacket() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Any showing dialog that has a ViewPager anywhere in its window counts as the
            // red-packet dialog.
            if (d.isShowing() && !find(d.getWindow().getDecorView(), ViewPager.class, new ArrayList<>()).isEmpty()) return d;
        }
        return null;
    }

    private static int pages(View bannerView) {
        // Takes the first ViewPager in the banner, so it throws when the banner holds none.
        return find(bannerView, ViewPager.class, new ArrayList<>()).get(0).getAdapter().getCount();
    }

    private static View page(View bannerView, int position) {
        ViewPager pager = find(bannerView, ViewPager.class, new ArrayList<>()).get(0);
        // getChildAt indexes the pager's child views, not its adapter positions.
        return pager.getChildAt(position);
    }

    /** The cell of a paged icon grid, its page scrolled into view. */
    private static View cell(RecyclerView grid, int position) {
        // Five cells to a page: position 11 gives 11 / 5 = 2, so the grid scrolls two widths and
        // the cell is on screen before it is looked up.
        grid.scrollBy(grid.getWidth() * (position / 5), 0);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void touch(int action, float y) {
        // A one-pointer event at x = 100, with down time and event time both now.
        activity.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    @Test
    public void firstPaintComesFromTheCache() {
        SPUtils.save(Constants.HOME_CATE, "{\"list\":[{\"id\":\"9\",\"name\":\"家电\"}]}");
        SPUtils.save(Constants.HOME_ICON, "{\"moduleList\":[{\"id\":\"1\",\"name\":\"淘宝\",\"is_index_show\":\"Y\"}]}");
        SPUtils.save(Constants.HOME_BANNER, "{\"list\":[{\"id\":\"3\",\"img\":\"a.jpg\"}]}");
        // The network is down for these three: only the cache can paint them.
        server.db.remove("home_cats");
        server.db.remove("home_modules");
        server.db.remove("home_banners");
        // Not start(): nothing waits here, so whatever is asserted below was painted from the
        // SPUtils cache during setup.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<ClipPagerTitleView> tabs = find(view(R.id.tabBar2), ClipPagerTitleView.class, new ArrayList<>());
        // One cached category plus the leading tab, which opens nothing, as the routing test
        // shows.
        assertEquals(2, tabs.size());
        assertEquals(1, ((RecyclerView) view(R.id.home_grid)).getAdapter().getItemCount());
        assertEquals(1, pages(view(R.id.main_banner)));
    }

    @Test
    public void bannerTabsAndAdCarouselRoute() {
        // Flag 1 keeps the red-packet dialog from showing, which start() then waits on.
        SPUtils.save("hongbao", 1);
        start();
        page(view(R.id.main_banner), 0).performClick();
        Intent web = next();
        assertEquals("WebViewActivity", screen(web));
        assertEquals("https://m.mallhost.example/act/school", web.getStringExtra("url"));

        List<ClipPagerTitleView> tabs = find(view(R.id.tabBar2), ClipPagerTitleView.class, new ArrayList<>());
        assertEquals(6, tabs.size());
        tabs.get(0).performClick();
        // The first tab is the home page itself and starts no screen.
        assertNull(next());
        tabs.get(2).performClick();
        Intent shop = next();
        assertEquals("ShopActivity", screen(shop));
        assertEquals("商品", shop.getStringExtra("title"));
        // The third tab passes index 1, one less than its position, because the leading tab is not
        // counted.
        assertEquals(1, shop.getIntExtra("index", -1));
        assertEquals("", shop.getStringExtra("name"));

        assertEquals(View.VISIBLE, view(R.id.home_ad).getVisibility());
        page(view(R.id.home_ad), 0).performClick();
        Intent detail = next();
        assertEquals("PromotionDetailsActivity", screen(detail));
        assertEquals("600000002", detail.getStringExtra("num_iid"));
    }

    @Test
    public void emptyAdCarouselIsHiddenAndMissingBlockSaysSo() {
        // Banners of cat_id 3 feed the ad carousel, so dropping them leaves it empty. Blocks 2 and
        // 3 are the image blocks, and removing them triggers the "missing block" path.
        drop("home_banners", "3");
        drop("home_blocks", "2");
        drop("home_blocks", "3");
        SPUtils.save("hongbao", 1);
        start();
        assertEquals(View.GONE, view(R.id.home_ad).getVisibility());
        waitFor(() -> ShadowToast.showedToast("没有该板块"));
        assertTrue(ShadowToast.showedToast("没有该板块"));
        // The six images of the missing block lead nowhere.
        view(R.id.ll_home_one).performClick();
        view(R.id.ll_home_six).performClick();
        assertNull(next());
    }

    private static void drop(String key, String catId) {
        JsonArray items = server.db.getAsJsonArray(key);
        // Walks backwards so removing an item does not shift the indices still to visit.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (catId.equals(items.get(i).getAsJsonObject().get("cat_id").getAsString())) items.remove(i);
        }
    }

    @Test
    public void iconGridsPageDotsAndLoginCheck() {
        SPUtils.save("hongbao", 1);
        start();
        RecyclerView grid = view(R.id.home_grid);
        // 12 icons at five to a page make pages of 5, 5 and 2, hence three dots.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(3, ((RadioGroup) view(R.id.page_rg)).getChildCount());
        assertEquals(View.VISIBLE, view(R.id.page_rg_one).getVisibility());
        cell(grid, 11);
        // The dots' ids are their page numbers, so showing cell 11 on the third page checks id 2.
        assertEquals(2, ((RadioGroup) view(R.id.page_rg)).getCheckedRadioButtonId());
        // Scrolls back to page 0, so that child 1 is the second icon.
        grid.scrollBy(-grid.getWidth() * 2, 0);

        grid.getChildAt(1).performClick();
        // Without a token the icon leads to the login screen.
        assertEquals("WelActivity", screen(next()));

        SPUtils.save("token", TOKEN);
        SPUtils.save("phone", "13800000001");
        grid.getChildAt(1).performClick();
        Intent baoYou = next();
        assertEquals("BaoYouActivity", screen(baoYou));
        assertEquals("9", baoYou.getStringExtra("type"));

        RecyclerView tj = view(R.id.tj_grid);
        tj.getChildAt(4).performClick();
        Intent link = next();
        assertEquals("JsWebViewActivity", screen(link));
        assertEquals("https://m.mallhost.example/help", link.getStringExtra("url"));
        tj.getChildAt(3).performClick();
        // KdCharge.lastParams records the last call, which shows that the saved phone was passed
        // as platformCode.
        assertEquals("13800000001", KdCharge.lastParams.get("platformCode"));
    }

    @Test
    public void floatingIconRoutesSlidesAwayAndCloses() {
        SPUtils.save("hongbao", 1);
        start();
        View cart = view(R.id.iv_cart);
        assertEquals(View.VISIBLE, cart.getVisibility());
        view(R.id.iv_cartIcon).performClick();
        assertEquals("https://m.mallhost.example/act/newbie", next().getStringExtra("url"));

        touch(MotionEvent.ACTION_DOWN, 300);
        // An upward drag of 100 px starts an animation on the floating icon.
        touch(MotionEvent.ACTION_MOVE, 200);
        Object hide = cart.getAnimation();
        assertNotNull(hide);
        touch(MotionEvent.ACTION_UP, 200);
        // Lifting the finger replaces that animation with a different one.
        waitFor(() -> cart.getAnimation() != hide);
        assertNotSame(hide, cart.getAnimation());

        view(R.id.iv_cartclose).performClick();
        assertEquals(View.GONE, cart.getVisibility());
    }

    @Test
    public void flashSaleSlotsCountdownAndGoods() {
        SPUtils.save("hongbao", 1);
        start();
        // The slot the fragment took from the clock, read off its label: right at any hour.
        int slot = 6 + Arrays.asList("00:00", "10:00", "12:00", "15:00", "20:00").indexOf(text(R.id.tv_time_q));
        GridView grid = view(R.id.listView1);
        assertEquals("限时秒杀 " + name(slot, 0), ((HaoDanBean) grid.getAdapter().getItem(0)).itemtitle);
        // The countdown runs to the start of the next slot; moved 1:02:03.9 ahead, it shows so.
        UWuFragment f = UWuFragment.fragment;
        Date end = f.endTime;
        // Formatting midnight gives "00:", so a "24:" label is normalised before the comparison.
        assertEquals(text(R.id.tv_time_s).replace("24:", "00:"), new SimpleDateFormat("HH:mm", Locale.getDefault()).format(end));
        // 3723_900 ms is 1 h 2 min 3.9 s. After a 1 s idle the timer shows 01:02 and 00 to 03
        // seconds, depending on rounding and elapsed time.
        f.endTime = new Date(System.currentTimeMillis() + 3723_900);
        idle(1000);
        assertEquals("01:02", text(R.id.txt_hour) + ":" + text(R.id.txt_minutes));
        assertTrue(text(R.id.txt_sec).matches("0[0-3]"));
        // Past the end of a slot it runs to the end of the slot the clock is in now.
        f.endTime = new Date(System.currentTimeMillis() - 60_000);
        idle(1000);
        assertEquals(end, f.endTime);
        assertTrue(text(R.id.txt_hour).matches("0[0-9]"));

        view(R.id.tv_time3).performClick();
        waitFor(() -> ("限时秒杀 " + name(slot + 1, 0)).equals(((HaoDanBean) grid.getAdapter().getItem(0)).itemtitle));
        assertEquals("限时秒杀 " + name(slot + 1, 0), ((HaoDanBean) grid.getAdapter().getItem(0)).itemtitle);
        // The label of the tapped slot turns white.
        assertEquals(Color.WHITE, ((TextView) view(R.id.tv_time_s_t)).getCurrentTextColor());

        // The click passes a freshly built view for position 1, so the grid's listener runs
        // without a laid-out child.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent detail = next();
        assertEquals("PromotionDetailsActivity", screen(detail));
        HaoDanBean bean = (HaoDanBean) detail.getSerializableExtra("bean");
        assertEquals(bean.itemid, detail.getStringExtra("num_iid"));
    }

    /** The seed's flash-sale title of a slot's k-th goods (home.json cycles seven names). */
    private static String name(int hourType, int k) {
        String[] names = {"零食大礼包", "抽纸整箱", "电动牙刷", "洗发水套装", "数据线三合一", "防晒霜", "速干毛巾"};
        // The seed cycles seven names, so slot 9 with k = 0 gives names[9 % 7] = names[2].
        return names[(hourType + k) % 7];
    }

    @Test
    public void hotGoodsAreMappedAndOpenDetailsOrMore() {
        SPUtils.save("hongbao", 1);
        start();
        assertEquals(View.VISIBLE, view(R.id.haowu).getVisibility());
        GridView grid = view(R.id.listView_hw);
        assertEquals(4, grid.getAdapter().getCount());
        HaoDanBean first = (HaoDanBean) grid.getAdapter().getItem(0);
        // 249.00 and 49.80 come from the seed's hot goods, mapped onto the list's bean fields.
        assertEquals("249.00", first.itemendprice);
        assertEquals("49.80", first.tkmoney);
        assertEquals("一机多用", first.itemshorttitle);
        assertEquals("男士商务双肩包", ((HaoDanBean) grid.getAdapter().getItem(1)).itemshorttitle);

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("70000001", next().getStringExtra("num_iid"));
        view(R.id.haowu_more).performClick();
        assertEquals("HaoWuActivity", screen(next()));
    }

    @Test
    public void earningsTickerShowsTheNextEarnerEveryThreeSeconds() {
        SPUtils.save("hongbao", 1);
        start();
        // The ticker shows 2 s after the earnings arrive, whenever that is.
        waitFor(() -> {
            // Each probe moves the clock 100 ms, so the ticker's 2 s delay passes in virtual time
            // whenever the reply landed.
            idle(100);
            return view(R.id.page_bb).getVisibility() == View.VISIBLE;
        });
        assertEquals("用户王*得到了：¥3.20", text(R.id.txt_sm_txt));
        idle(3000);
        assertEquals("用户l*得到了：¥12.50", text(R.id.txt_sm_txt));
    }

    @Test
    public void aSecondMainActivityShowsWhatTheServerHasNowOnce() {
        SPUtils.save("hongbao", 1);
        SPUtils.save("token", TOKEN);
        start();
        // The first activity is fully destroyed, but freshTabs is not called, so the static tabs
        // survive into the second start.
        controller.pause().stop().destroy();
        // Since then the server dropped an earner and made the third Yx slot the Tmall one.
        server.db.getAsJsonArray("home_bobao").remove(2);
        // Type "6" on the third Yx slot routes its image to WebViewActivity3.
        server.db.getAsJsonArray("yx_marketing").get(2).getAsJsonObject().addProperty("type", "6");
        start();
        // Counts equal to the server's data, not doubled, show each section was filled once in the
        // second activity.
        assertEquals(4, count(R.id.listView_hw));
        assertEquals(5, ((RecyclerView) view(R.id.tj_grid)).getAdapter().getItemCount());
        waitFor(() -> {
            idle(100);
            return "用户王*得到了：¥3.20".equals(text(R.id.txt_sm_txt));
        });
        // Two-digit seconds show the countdown is running in the second activity.
        assertTrue(text(R.id.txt_sec).matches("\\d\\d"));
        idle(3000);
        assertEquals("用户l*得到了：¥12.50", text(R.id.txt_sm_txt));
        idle(3000);
        assertEquals("用户王*得到了：¥3.20", text(R.id.txt_sm_txt));
        YxFragment.fragment.getView().findViewById(R.id.iv_img3).performClick();
        assertEquals("WebViewActivity3", screen(next()));
    }

    @Test
    public void redPacketDialogClaimsOnceAndAsksNoMore() {
        // No flag is saved, so the red-packet dialog shows.
        start();
        Dialog dialog = redPacket();
        // The first image in the dialog claims the packet. Without a token it still sets the flag
        // to 1 and opens QdActivity with the login message.
        find(dialog.getWindow().getDecorView(), ImageView.class, new ArrayList<>()).get(0).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent qd = next();
        assertEquals("QdActivity", screen(qd));
        assertEquals("请先登录", qd.getStringExtra("mess"));
        assertEquals(1, (int) SPUtils.get("hongbao", 0));

        SPUtils.save("token", TOKEN);
        // Icon 11, on the grid's third page, claims the packet as well.
        cell(view(R.id.home_grid), 11).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        qd = next();
        assertEquals("新年红包已存至余额~", qd.getStringExtra("mess"));
        assertEquals("6.66", qd.getStringExtra("money"));

        ShadowDialog.reset();
        freshTabs();
        start();
        // The flag set by the claim keeps the new activity's dialog away.
        assertNull(redPacket());
        // Left before the reply, a claim opens no screen (the reply sets the flag again).
        SPUtils.save("hongbao", 0);
        cell(view(R.id.home_grid), 11).performClick();
        controller.pause().stop().destroy();
        // The reply still comes after the destroy and sets the flag, though no screen is started.
        waitFor(() -> (int) SPUtils.get("hongbao", 0) == 1);
        assertEquals(1, (int) SPUtils.get("hongbao", 0));
        assertNull(next());
    }

    @Test
    public void imageBlocksLoadAndRoute() {
        SPUtils.save("hongbao", 1);
        start();
        // Glide stores its request under this tag id once a load into the view has started, so a
        // non-null tag shows the image was requested.
        int tag = com.bumptech.glide.R.id.glide_custom_view_target_tag;
        waitFor(() -> view(R.id.ll_jd).getTag(tag) != null && view(R.id.ll_home_one).getTag(tag) != null);
        assertNotNull(view(R.id.ll_zero).getTag(tag));
        view(R.id.ll_home_one).performClick();
        Intent search = next();
        assertEquals("SearchResultActivity", screen(search));
        assertEquals("爆款", search.getStringExtra("keyword"));
    }

    @Test
    public void feedPagesByCursorKeepsItsGoodsAtTheEndAndRefreshes() {
        JsonArray goods = server.db.getAsJsonArray("home_goods");
        // Appends 45 copies of the first 12 seed items, making 57 goods: the first page of 50 and
        // a second page of 7.
        for (int i = 0; i < 45; i++) goods.add(goods.get(i % 12).deepCopy());
        SPUtils.save("hongbao", 1);
        start();
        assertEquals(50, feed());
        SmartRefreshLayout refresh = view(R.id.refresh_layout);
        View end = new View(activity);
        // An unconsumed scroll of 10 at the bottom acts as an overscroll and triggers load-more.
        refresh.onNestedScroll(end, 0, 0, 0, 10);
        waitFor(() -> feed() == 57);
        refresh.onNestedScroll(end, 0, 0, 0, 10);
        View spinner = find(refresh, ProgressBar.class, new ArrayList<>()).get(0);
        // The second load-more finds nothing. Its spinner hides and the count stays at 57.
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(57, feed());
        refresh.onNestedScroll(end, 0, 0, 0, 10);
        // The next attempt only shows the "no more data" toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        goods.remove(0);
        refresh.autoRefresh();
        // After the first item is removed, refresh replaces the list rather than appending: 50
        // items again, starting with the former second item.
        waitFor(() -> feed() == 50 && "600000002".equals(((HaoDanBean) feedGrid().getAdapter().getItem(0)).itemid));
        GridView grid = feedGrid();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("600000002", next().getStringExtra("num_iid"));
    }

    @Test
    public void backToTopShowsAfterHalfAScreenAndScrollsUp() {
        SPUtils.save("hongbao", 1);
        start();
        RecyclerView list = view(R.id.home_recyclerView);
        // 4000 px is past half a screen, so the back-to-top icon appears.
        list.scrollBy(0, 4000);
        assertEquals(View.VISIBLE, view(R.id.right_icon).getVisibility());
        view(R.id.right_icon).performClick();
        // Gives the smooth scroll back to the top 3 s of virtual time to finish.
        idle(3000);
        assertEquals(0, list.computeVerticalScrollOffset());
    }

    @Test
    public void searchAndMessagesNeedLogin() {
        SPUtils.save("hongbao", 1);
        start();
        view(R.id.tv_title_content2).performClick();
        assertEquals("WelActivity", screen(next()));
        SPUtils.save("token", TOKEN);
        view(R.id.tv_title_content2).performClick();
        assertEquals("SearchActivity", screen(next()));
        view(R.id.tv_right2).performClick();
        assertEquals("MessageActivity", screen(next()));
    }

    @Test
    public void bellShowsUnreadMessagesOnResume() {
        SPUtils.save("hongbao", 1);
        SPUtils.save("token", TOKEN);
        start();
        ImageView bell = view(R.id.tv_right2);
        // The bell's drawable resource shows whether there are unread messages, and it is set once
        // the messages arrive asynchronously.
        waitFor(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.mipmap.remind_icon_2);
        assertEquals(R.mipmap.remind_icon_2, shadowOf(bell.getDrawable()).getCreatedFromResId());

        server.db.getAsJsonArray("home_messages").get(1).getAsJsonObject().addProperty("read", true);
        // Pause and resume reload the messages. With the unread one now marked read, the icon
        // switches back.
        controller.pause().resume();
        waitFor(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.mipmap.icon_remind);
        assertEquals(R.mipmap.icon_remind, shadowOf(bell.getDrawable()).getCreatedFromResId());
    }
}
