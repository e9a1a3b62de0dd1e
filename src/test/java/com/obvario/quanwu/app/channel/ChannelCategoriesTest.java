/*
 * Tests the channels with a search box or categories: the PDD list and search, the goods-category
 * screen, Douquan's category grid and the points mall, plus three screens that show only a title.
 * Each test reaches its screen through fromHome or open from ChannelTestCase. It waits for lists
 * and grids to load from the stub server, then taps and checks the next screen or toast.
 * removeFromServer deletes a category from the server's data after a screen has loaded, so tapping
 * it reaches the missing-category toast.
 */
package com.obvario.quanwu.app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.DouquanActivity;
import com.obvario.quanwu.app.activity.NewClassActivity;
import com.obvario.quanwu.app.activity.PHBActivity;
import com.obvario.quanwu.app.activity.PddActivity;
import com.obvario.quanwu.app.activity.PddSearchResultActivity;
import com.obvario.quanwu.app.activity.ShopActivity;
import com.obvario.quanwu.app.activity.ShopMallActivity;
import com.obvario.quanwu.app.activity.TuanYouActivity;
import com.obvario.quanwu.app.activity.VipSearchResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The channels with a search box or categories: PDD, the goods categories, Douquan, the mall. */
public class ChannelCategoriesTest extends ChannelTestCase {

    /**
     * The grid's child views are counted, so only cells that are actually laid out match; the
     * assert repeats the waited condition so a mismatch fails with both counts.
     */
    private static GridView loadedGrid(Activity screen, int id, int cells) {
        GridView grid = screen.findViewById(id);
        waitFor(() -> grid.getChildCount() == cells);
        assertEquals(cells, grid.getChildCount());
        return grid;
    }

    /** Removes the entry whose field has this value from a list of the server's data. */
    private static void removeFromServer(String list, String field, String value) {
        // server.db is changed in place: only the first entry whose field matches is removed, and
        // nothing happens when no entry matches.
        JsonArray entries = server.db.getAsJsonArray(list);
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getAsJsonObject().get(field).getAsString().equals(value)) {
                // Returning right after the removal keeps the loop from stepping past the element
                // that shifts into slot i.
                entries.remove(i);
                return;
            }
        }
    }

    @Test
    public void pddListsGoodsAndItsKeyboardSearchOpensTheResults() {
        Activity pdd = fromHome(PddActivity.class, "拼多多");
        // The stub serves four PDD goods; the title is compared with the four leading spaces the
        // row gives it.
        RecyclerView list = loadedList(pdd.findViewById(R.id.rv_pdd), 4);
        assertEquals("    洗脸巾一次性加厚3包", text(row(list, 0), R.id.title_child));
        assertEquals("14.90", text(row(list, 0), R.id.tx2));
        assertEquals("¥19.90", text(row(list, 0), R.id.tx2_2));
        assertEquals("奖¥2.98", text(row(list, 0), R.id.tx4));
        assertEquals("棉柔家居旗舰店", text(row(list, 0), R.id.shop_name));
        // Row 2 hides its coupon block with INVISIBLE, so the block still takes up its space in
        // the row.
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.ll_quan).getVisibility());

        EditText box = pdd.findViewById(R.id.tv_title);
        // Searching with an empty box toasts and starts no activity.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pdd).getNextStartedActivity());

        // The padded keyword must arrive trimmed as the results title.
        box.setText(" 洗脸巾 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = open(PddSearchResultActivity.class, started(pdd, PddSearchResultActivity.class));
        assertEquals("洗脸巾", title(results));
        RecyclerView found = loadedList(results.findViewById(R.id.rv_list), 2);
        assertEquals("    夏季洗脸巾棉柔巾", text(row(found, 1), R.id.title_child));

        // VipSearchResultActivity is opened directly with a keyword extra, to check that it takes
        // its title from that extra.
        assertEquals("面膜", title(open(VipSearchResultActivity.class, new Intent().putExtra("keyword", "面膜"))));
    }

    @Test
    public void shopChoosesTabIndexHighlightsTheNamedSubCategoryAndSwitchesTabs() {
        // index 1 chooses the second tab, and name chooses which sub-category is highlighted.
        Activity shop = open(ShopActivity.class, new Intent().putExtra("title", "商品").putExtra("index", 1).putExtra("name", "衬衫"));
        assertEquals("商品", title(shop));
        RadioGroup tabs = shop.findViewById(R.id.rg_tabs);
        // All five tabs must exist before tabs 2 and 3 are clicked.
        waitFor(() -> tabs.getChildCount() == 5);
        GridView grid = loadedGrid(shop, R.id.gv_sub, 2);
        TextView shirt = grid.getChildAt(0).findViewById(R.id.service_name);
        assertEquals("衬衫", shirt.getText().toString());
        // The named sub-category gets the gold578 colour; after the tab switch, the first cell has
        // ch_text.
        assertEquals(shop.getResources().getColor(R.color.gold578), shirt.getCurrentTextColor());

        tabs.getChildAt(2).performClick();
        waitFor(() -> "零食".equals(text(grid.getChildAt(0), R.id.service_name)));
        assertEquals(shop.getResources().getColor(R.color.ch_text), ((TextView) grid.getChildAt(0).findViewById(R.id.service_name)).getCurrentTextColor());
        assertEquals("坚果", text(grid.getChildAt(1), R.id.service_name));

        // The category removed here is the one the next tapped tab asks for, so the server answers
        // with the missing-category toast.
        removeFromServer("home_cats", "id", "4");
        tabs.getChildAt(3).performClick();
        waitForToast("分类不存在");
    }

    @Test
    public void douquanChoosesItsIdAndOpensACategorysGoods() {
        Activity douquan = fromHome(DouquanActivity.class, "抖券");
        GridView grid = loadedGrid(douquan, R.id.gv_kind, 6);
        assertEquals("精选", text(grid.getChildAt(0), R.id.txt_name));
        // The first kind is checked when the grid loads.
        assertEquals(0, grid.getCheckedItemPosition());

        // performItemClick takes the view, position and id; both position and id are 2 here.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Activity shop = open(ShopActivity.class, started(douquan, ShopActivity.class));
        assertEquals("商品", title(shop));
        RadioGroup tabs = shop.findViewById(R.id.rg_tabs);
        // ShopActivity checks a tab only after loading, so the test waits for that; the checked
        // label then shows which category Douquan passed on.
        waitFor(() -> tabs.getCheckedRadioButtonId() != View.NO_ID);
        assertEquals("男装", ((RadioButton) shop.findViewById(tabs.getCheckedRadioButtonId())).getText().toString());
    }

    @Test
    public void mallShowsCategoriesGiftsAndTheGoodsOfATappedCategory() {
        Activity mall = fromHome(ShopMallActivity.class, "积分商城");
        GridView cats = loadedGrid(mall, R.id.gv_cat, 3);
        // The gift list and the goods list load apart from the category grid, so each is awaited
        // on its own.
        RecyclerView gifts = loadedList(mall.findViewById(R.id.rv_gift), 2);
        assertEquals("享终生超级会员权益", text(row(gifts, 0), R.id.txt_buy));
        assertEquals("30天VIP权益", text(row(gifts, 1), R.id.txt_buy));
        RecyclerView goods = loadedList(mall.findViewById(R.id.rv_goods), 4);
        assertEquals(View.VISIBLE, row(goods, 0).findViewById(R.id.fx_lb).getVisibility());

        cats.performItemClick(cats.getChildAt(1), 1, 1);
        // Tapping category 1 reloads the same goods list, which then holds a single row.
        loadedList(goods, 1);
        assertEquals("购后返59甜甜圈", text(row(goods, 0), R.id.fx_jf));
        assertEquals("¥49.00", text(row(goods, 0), R.id.tx2));
        assertEquals(View.VISIBLE, row(goods, 0).findViewById(R.id.txt_dk).getVisibility());

        // As with the tabs, the category removed here is the one the next tap asks for.
        removeFromServer("ch_mall_cats", "cat_id", "3");
        cats.performItemClick(cats.getChildAt(2), 2, 2);
        waitForToast("分类不存在");
    }

    @Test
    public void titleOnlyScreensShowTheirTitleAndGoBack() {
        // The screens and the grid names that open them are paired by index.
        Class<?>[] screens = {TuanYouActivity.class, PHBActivity.class, NewClassActivity.class};
        String[] names = {"团友", "排行榜", "新人专区"};
        for (int i = 0; i < screens.length; i++) {
            Activity activity = fromHome(screens[i].asSubclass(Activity.class), names[i]);
            assertEquals(names[i], title(activity));
            // Each screen's bar back button finishes it, and fromHome builds a fresh MainActivity
            // on every pass.
            activity.findViewById(R.id.tv_bar_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
