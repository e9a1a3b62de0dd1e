/*
 * Robolectric tests that drive the search screens as a user would and check what the result lists
 * show, with the rows coming from the server data held by AppTestCase. Each test opens a screen
 * with open, moves to the screen the last click started with follow, waits with loadedList until
 * the adapter holds the expected row count, and reads text views of a laid-out row with row. Tests
 * that check price or reward texts first store a rate of 50 in SPUtils, and their expected strings
 * assume that value.
 */
package com.obvario.quanwu.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.HaoWuActivity;
import com.obvario.quanwu.app.activity.PromotionDetailsActivity;
import com.obvario.quanwu.app.activity.SearchActivity;
import com.obvario.quanwu.app.activity.SearchResultActivity;
import com.obvario.quanwu.app.activity.TaoBaoActivity;
import com.obvario.quanwu.app.activity.TbSearchResultActivity;
import com.obvario.quanwu.app.adapter.ShopRecyclerAdapter;
import com.obvario.quanwu.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestCase {

    /**
     * setClass points the caller's intent at the screen, so any extras it already carries reach
     * the new activity; setup() takes the activity through create, start, resume and visible
     * before it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Opens the screen the last click started. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the next one. If the click started nothing, next is null and the following line throws
        // instead of failing the assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The started intent itself is reused, so extras the click put on it, such as the keyword,
        // reach the opened screen.
        return open(expected, next);
    }

    private static String row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so a caller
        // must scroll to the row and wait before reading it, as the first test does for row 10.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static RecyclerView loadedList(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Should waitFor return before the count is reached, the assertEquals below reports the
        // expected and the actual count.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void searchBoxListsTheMatchingGoodsPageByPageAndOpensOne() {
        SPUtils.save("rate", 50);
        SearchActivity search = open(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_keyword)).setText(" 夏季 ");
        search.findViewById(R.id.tv_search).performClick();
        Activity results = follow(search, SearchResultActivity.class);
        assertEquals("夏季", ((TextView) results.findViewById(R.id.tv_bar_title)).getText().toString());

        // The first page holds 10 rows.
        RecyclerView list = loadedList(results, 10);
        assertEquals("夏季纯棉短袖T恤男宽松百搭", row(list, 0, R.id.title_child));
        assertEquals("¥29.90", row(list, 0, R.id.tx2));
        assertEquals("10元劵", row(list, 0, R.id.tx3));
        assertEquals("预估赚2.99", row(list, 0, R.id.tx4));

        // Scrolling to the last row and waiting until the list cannot scroll further down puts it
        // at its end, which a load-more gesture needs.
        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        ((SmartRefreshLayout) results.findViewById(R.id.refresh_layout)).onNestedScroll(list, 0, 0, 0, 40);
        // The second page adds one row, giving 10 + 1 = 11.
        loadedList(results, 11);
        list.scrollToPosition(10);
        // The scroll lays out row 10 only after a layout pass, hence the wait before its holder is
        // clicked.
        waitFor(() -> list.findViewHolderForAdapterPosition(10) != null);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // num_iid carries the id of the tapped row's goods to the detail screen.
        assertEquals("6100000011", detail.getStringExtra("num_iid"));
    }

    @Test
    public void taobaoSearchListsItsRowsWithShopAndReward() {
        SPUtils.save("rate", 50);
        TaoBaoActivity taobao = open(TaoBaoActivity.class, new Intent());
        assertEquals("淘宝", ((TextView) taobao.findViewById(R.id.tv_bar_title)).getText().toString());
        EditText box = taobao.findViewById(R.id.et_keyword);
        box.setText("手机壳");
        // The keyboard's search action on the box starts the result screen without a tap on a
        // search button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = loadedList(follow(taobao, TbSearchResultActivity.class), 1);
        assertEquals("配件小铺", row(list, 0, R.id.shop_name));
        assertEquals("10.90", row(list, 0, R.id.tx2));
        assertEquals("奖¥2.73", row(list, 0, R.id.tx4));
        assertEquals("销量4.2万", row(list, 0, R.id.tx5));
    }

    @Test
    public void taobaoRowBoundAgainShowsItsOwnCouponAndShop() {
        // Index 6 is the seventh goods entry; dropping its coupon_amount before the list loads
        // makes that row arrive without a coupon.
        server.db.getAsJsonArray("tb_goods").get(6).getAsJsonObject().remove("coupon_amount");
        RecyclerView list = loadedList(open(TbSearchResultActivity.class, new Intent().putExtra("keyword", "夏季")), 10);
        ShopRecyclerAdapter adapter = (ShopRecyclerAdapter) list.getAdapter();
        // One holder is bound first to row 6 and then back to row 0, as recycling would, to check
        // that no text or alpha from the row bound before is left over.
        ViewHolder holder = (ViewHolder) list.findViewHolderForAdapterPosition(0);
        adapter.onBindViewHolder(holder, 6);
        // A missing coupon_amount is shown as "¥0".
        assertEquals("¥0", row(list, 0, R.id.tx3));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("潮流男装店", row(list, 0, R.id.shop_name));
        // A delta of 0 demands an alpha of exactly 1.
        assertEquals(1f, holder.itemView.findViewById(R.id.shop_name).getAlpha(), 0f);
    }

    @Test
    public void searchWithoutKeywordOrMatchSaysSo() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // With an empty keyword only the toast appears and no screen is started.
        assertNull(shadowOf(search).getNextStartedActivity());

        Activity results = open(SearchResultActivity.class, new Intent().putExtra("keyword", "夏季 耳机"));
        // The toast from the first half of the test is still the latest, so getTextOfLatestToast
        // is not null while this wait polls.
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals("没有找到相关商品"));
        assertEquals("没有找到相关商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void hotGoodsListTheHomeSectionAndOpenOne() {
        SPUtils.save("rate", 50);
        Activity hot = open(HaoWuActivity.class, new Intent());
        assertEquals("好物推荐", ((TextView) hot.findViewById(R.id.tv_bar_title)).getText().toString());
        RecyclerView list = loadedList(hot, 4);
        // Only this title is trimmed, so the hot goods row may pad its title with whitespace.
        assertEquals("家用多功能料理机", row(list, 0, R.id.title_child).trim());
        assertEquals("249.00", row(list, 0, R.id.tx2));
        assertEquals("奖¥24.90", row(list, 0, R.id.tx4));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap's intent is read straight from the shadow, and only its num_iid is checked.
        assertEquals("70000001", shadowOf(hot).getNextStartedActivity().getStringExtra("num_iid"));
    }
}
