/*
 * Tests the goods lists the home grids open (free shipping, JD, zero-buy, brands and the
 * commission ranking) against the stub server, with the login and rate that ChannelTestCase sets.
 * Each test waits for the list to hold its rows and checks the price, coupon, reward and sales
 * text of a row. It then taps a row and checks the detail intent's item id. For JD, a tap opens
 * the web view with the coupon link or shows a toast saying why it cannot.
 */
package com.obvario.quanwu.app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.BaoYouActivity;
import com.obvario.quanwu.app.activity.CommissionPhbActivity;
import com.obvario.quanwu.app.activity.JdActivity;
import com.obvario.quanwu.app.activity.PinPaiActivity;
import com.obvario.quanwu.app.activity.PromotionDetailsActivity;
import com.obvario.quanwu.app.activity.WebViewActivity;
import com.obvario.quanwu.app.activity.ZeroBuyActivity;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;

/** The goods lists of the grid's channels: each shows its goods, and a tap opens one. */
public class ChannelListsTest extends ChannelTestCase {

    @Test
    public void baoYouListsTheGoodsOfItsItemsTypeAndOpensOne() {
        Activity baoYou = fromHome(BaoYouActivity.class, "9.9包邮");
        RecyclerView list = loadedList(baoYou.findViewById(R.id.rv_list), 2);
        assertEquals("    夏季纯棉短袖T恤男宽松", text(row(list, 0), R.id.title_child));
        assertEquals("¥39.00", text(row(list, 0), R.id.tx2));
        assertEquals("¥20", text(row(list, 0), R.id.tx3));
        // This reward text rests on the rate of 50 that ChannelTestCase saves.
        assertEquals("奖¥3.9", text(row(list, 0), R.id.tx4));
        assertEquals("销量1.3万", text(row(list, 0), R.id.tx5));

        row(list, 0).performClick();
        Intent detail = started(baoYou, PromotionDetailsActivity.class);
        // The item id arrives twice: as the num_iid string and inside the serialized HaoDanBean.
        assertEquals("600000001", detail.getStringExtra("num_iid"));
        assertEquals("600000001", ((HaoDanBean) detail.getSerializableExtra("bean")).itemid);
    }

    @Test
    public void jdTapOpensTheCouponLinkOrSaysWhyNot() {
        Activity jd = fromHome(JdActivity.class, "京东");
        RecyclerView list = loadedList(jd.findViewById(R.id.rv_list), 3);
        assertEquals("京东自营 电动牙刷声波成人款", text(row(list, 0), R.id.title_child));
        assertEquals("券¥60", text(row(list, 0), R.id.tx3));

        row(list, 0).performClick();
        // The JD screen starts the web view only some time after the tap, so the test waits for a
        // started intent before taking it.
        waitFor(() -> shadowOf(jd).peekNextStartedActivity() != null);
        Intent web = started(jd, WebViewActivity.class);
        assertEquals("京东", web.getStringExtra("title"));
        // Only the link's prefix is checked.
        assertTrue(web.getStringExtra("url").startsWith("https://u.jd.com/"));

        // Tapping row 2 gets the no-coupon toast instead of a web view.
        row(list, 2).performClick();
        waitForToast("该商品暂无优惠券");
        // Clearing the token makes the same first-row tap that opened the link ask for a login
        // instead.
        SPUtils.save("token", "");
        row(list, 0).performClick();
        waitForToast("请先登录");
    }

    @Test
    public void zeroBuyListsItsGoodsAndOpensOne() {
        Activity zeroBuy = fromHome(ZeroBuyActivity.class, "0元购");
        RecyclerView list = loadedList(zeroBuy.findViewById(R.id.rv_list), 2);
        assertEquals("新人0元购 抽纸3包", text(row(list, 0), R.id.title_child));
        assertEquals("¥9.90", text(row(list, 0), R.id.tx2));
        assertEquals("返¥9.90", text(row(list, 0), R.id.tx3));
        row(list, 1).performClick();
        assertEquals("620000002", started(zeroBuy, PromotionDetailsActivity.class).getStringExtra("num_iid"));
    }

    @Test
    public void pinPaiListsBrandsWithTheirGoodsAndOpensOne() {
        Activity pinPai = fromHome(PinPaiActivity.class, "品牌");
        RecyclerView brands = loadedList(pinPai.findViewById(R.id.rv_list), 2);
        assertEquals("棉致服饰", text(row(brands, 0), R.id.txt_brand));
        // Each brand row holds its own nested RecyclerView of goods; the second brand's list has
        // three.
        RecyclerView goods = loadedList(row(brands, 1).findViewById(R.id.rv_items), 3);
        assertEquals("无线蓝牙耳机降噪入耳式", text(row(goods, 0), R.id.title_child));
        row(goods, 0).performClick();
        assertEquals("600000002", started(pinPai, PromotionDetailsActivity.class).getStringExtra("num_iid"));
    }

    @Test
    public void commissionRankingPutsTheHighestCommissionFirstAndOpensIt() {
        Activity phb = fromHome(CommissionPhbActivity.class, "佣金榜");
        RecyclerView list = phb.findViewById(R.id.rv_list);
        // The wait is on more than one item rather than an exact count, since only the first row
        // is asserted.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Row 0 must be the highest-commission item, with its commission shown in tx4 as 20.70元.
        assertEquals("夏季雪纺连衣裙女中长款", text(row(list, 0), R.id.title_child));
        assertEquals("20.70元", text(row(list, 0), R.id.tx4));
        assertEquals("¥69.00", text(row(list, 0), R.id.tx2));
        assertEquals("20元券", text(row(list, 0), R.id.tx3));
        row(list, 0).performClick();
        assertEquals("6100000002", started(phb, PromotionDetailsActivity.class).getStringExtra("num_iid"));
    }
}
