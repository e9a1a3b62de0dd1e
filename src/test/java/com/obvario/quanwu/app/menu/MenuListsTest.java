/*
 * Checks the list screens reached from the Mine tab: announcements, FAQ, orders by tab, footprints
 * and favourites. Expected values are read from the fake server data in server.db. Each test
 * compares what the screen draws against those same records and, after a delete, against the
 * records that remain.
 */
package com.obvario.quanwu.app.menu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.FAQActivity;
import com.obvario.quanwu.app.activity.MessageActivity;
import com.obvario.quanwu.app.activity.NewsActivity;
import com.obvario.quanwu.app.ume.CollectionActivity;
import com.obvario.quanwu.app.ume.FootPrintActivity;
import com.obvario.quanwu.app.ume.MyOrderActivity;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;

public class MenuListsTest extends MenuTestCase {

    /**
     * Takes either a RecyclerView or a root to search for rv_list. It waits until the adapter
     * holds exactly count items and at least one row is laid out, because the item count can be
     * reached before any child view exists.
     */
    private static RecyclerView rows(View root, int count) {
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Reads a TextView inside one row rather than a whole screen.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Every article link opens NewsActivity with the article id and title as string extras.
     */
    private static void assertOpensArticle(Intent intent, String id, String title) {
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    @Test
    public void messagesListTheAnnouncementsAndOpenOne() {
        MessageActivity messages = fromMine(R.id.txt_msg, MessageActivity.class);
        JsonObject first = server.db.getAsJsonArray("home_articles").get(0).getAsJsonObject();
        RecyclerView list = rows(messages.getWindow().getDecorView(), server.db.getAsJsonArray("home_articles").size());
        assertEquals(first.get("title").getAsString(), text(list.getChildAt(0), R.id.tv_title));
        // The read count shows clicknum followed by the read suffix.
        assertEquals(first.get("clicknum").getAsString() + "已读", text(list.getChildAt(0), R.id.tv_readcount));
        list.getChildAt(0).performClick();
        assertOpensArticle(started(messages), first.get("article_id").getAsString(), first.get("title").getAsString());
    }

    @Test
    public void faqListsCategoriesWithTheirArticles() {
        FAQActivity faq = fromMine(R.id.ll_vip, FAQActivity.class);
        ViewGroup items = faq.findViewById(R.id.ll_faq);
        // Five children: each category header followed by its articles in server order, as listed
        // below.
        waitFor(() -> items.getChildCount() == 5);
        String[] shown = {"新手入门", "如何领取优惠券？", "为什么要绑定淘宝？", "收益提现", "提现多久到账？"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((TextView) items.getChildAt(i)).getText().toString());
        }
        items.getChildAt(4).performClick();
        // The last child is an article, and clicking it opens article 301.
        assertOpensArticle(started(faq), "301", "提现多久到账？");
    }

    @Test
    public void ordersFollowTheTabShown() {
        MyOrderActivity orders = fromMine(R.id.txt_dd, MyOrderActivity.class);
        // Page 0 holds all three orders; its first row shows the order number and a commission
        // percentage.
        RecyclerView all = rows(page(orders, 0), 3);
        assertEquals("订单号:2026010112345", text(all.getChildAt(0), R.id.tv_name));
        assertEquals("12.50%", text(all.getChildAt(0), R.id.tv_three));
        assertEquals(View.VISIBLE, all.getChildAt(0).findViewById(R.id.tv_three).getVisibility());

        ((ViewGroup) orders.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        // The third tab sets the static CURRENT_ORDER_TYPE to 2; the settled page then holds one
        // order whose commission view is hidden but still takes its space.
        waitFor(() -> MyOrderActivity.CURRENT_ORDER_TYPE == 2);
        RecyclerView settled = rows(page(orders, 2), 1);
        assertEquals("已结算", text(settled.getChildAt(0), R.id.tv_stu));
        assertEquals(View.INVISIBLE, settled.getChildAt(0).findViewById(R.id.tv_three).getVisibility());
    }

    /**
     * Finds the attached order page whose "type" argument matches, and fails the test if there is
     * none.
     */
    private static View page(MyOrderActivity orders, int type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void footprintRowIsDeleted() {
        FootPrintActivity footprints = fromMine(R.id.ll_fp, FootPrintActivity.class);
        RecyclerView list = rows(footprints.getWindow().getDecorView(), 2);
        assertEquals("24.90", text(list.getChildAt(0), R.id.tx2));
        // Deleting the first row also removes it on the server, leaving the former second row and
        // a footprint array of size 1.
        list.getChildAt(0).findViewById(R.id.iv_delect).performClick();
        waitForToast("删除成功");
        rows(list, 1);
        // The title is compared with the leading spaces it is drawn with.
        assertEquals("    抽纸24包整箱", text(list.getChildAt(0), R.id.title_child));
        assertEquals(1, server.db.getAsJsonObject("menu_footprint").getAsJsonArray("1").size());
    }

    @Test
    public void collectionRowIsDeleted() {
        CollectionActivity collection = fromMine(R.id.ll_collect, CollectionActivity.class);
        RecyclerView list = rows(collection.getWindow().getDecorView(), 2);
        assertEquals("销量1.2万", text(list.getChildAt(0), R.id.tx5));
        // Here the second row is deleted, so the first row survives.
        list.getChildAt(1).findViewById(R.id.iv_delect).performClick();
        waitForToast("删除成功");
        rows(list, 1);
        assertEquals("39.90", text(list.getChildAt(0), R.id.tx2));
        assertEquals(1, server.db.getAsJsonObject("menu_collect").getAsJsonArray("1").size());
    }

    @Test
    public void listOfAnEndedSessionShowsTheServersMessage() {
        // The server does not accept this token, so the list screen shows the server's message and
        // draws no rows.
        SPUtils.save("token", "token-ended");
        CollectionActivity collection = open(CollectionActivity.class, null);
        waitForToast("请先登录");
        assertEquals(0, ((RecyclerView) collection.findViewById(R.id.rv_list)).getChildCount());
    }
}
