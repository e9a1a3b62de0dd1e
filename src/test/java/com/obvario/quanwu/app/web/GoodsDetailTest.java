/*
 * Drives the goods-detail and share screens against the stub server. A detail opened with only
 * num_iid fills pictures, title and prices from the server, while one opened with a HaoDanBean
 * shows the bean's list prices straight away. Copy and share need a saved token, and share starts
 * ShareUtilsActivity with the picture URLs and the copy text. From there the screen copies, shares
 * and saves pictures through MediaStore. Helpers open activities with given extras and read back
 * the latest toast or the clipboard.
 */
package com.obvario.quanwu.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.PromotionDetailsActivity;
import com.obvario.quanwu.app.activity.ShareUtilsActivity;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class GoodsDetailTest extends AppTestCase {
    private static final String TOKEN = "token-13800000001";

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass points the given intent at the screen, so the caller's extras become the
        // launching intent.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toastAfter(Runnable action) {
        // Clears earlier toasts, so only one raised by this action can end the wait.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Null when nothing has been copied yet.
        return cm.getPrimaryClip() == null ? null : cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** As the shared-goods cards open it: num_iid only. */
    private static PromotionDetailsActivity detail(String numIid) {
        Bundle bundle = new Bundle();
        bundle.putString("num_iid", numIid);
        return open(PromotionDetailsActivity.class, new Intent().putExtras(bundle));
    }

    @Test
    public void detailShowsPicturesTitleAndPricesFromTheServer() {
        PromotionDetailsActivity detail = detail("6100000001");
        LinearLayout images = detail.findViewById(R.id.ll_images);
        // Pictures arrive from the server asynchronously, two for this goods.
        waitFor(() -> images.getChildCount() == 2);
        assertEquals(2, images.getChildCount());
        assertEquals("夏季纯棉短袖T恤男宽松百搭", text(detail, R.id.tv_title));
        assertEquals("¥29.90", text(detail, R.id.tv_price));
        assertEquals("¥39.90", text(detail, R.id.tv_old_price));
        assertEquals("券¥10.00", text(detail, R.id.tv_coupon));
    }

    @Test
    public void homeGoodsShowTheirListPricesAndTheServersPicture() {
        HaoDanBean bean = new HaoDanBean();
        bean.itemid = "70000001";
        bean.itemtitle = "家用多功能料理机";
        bean.itemprice = "299.00";
        bean.couponmoney = "50";
        Bundle bundle = new Bundle();
        bundle.putString("num_iid", bean.itemid);
        bundle.putSerializable("bean", bean);
        // The bean goes in next to num_iid, the way the home lists open the detail.
        PromotionDetailsActivity detail = open(PromotionDetailsActivity.class, new Intent().putExtras(bundle));
        assertEquals("家用多功能料理机", text(detail, R.id.tv_title));
        // Asserted right after setup, so it comes from the bean: 299.00 minus the 50 coupon gives
        // 249.00.
        assertEquals("¥249.00", text(detail, R.id.tv_price));
        LinearLayout images = detail.findViewById(R.id.ll_images);
        // The picture comes from the server, one for this goods.
        waitFor(() -> images.getChildCount() == 1);
        assertEquals(1, images.getChildCount());
    }

    @Test
    public void copyPutsTheUsersTaobaoPasswordOnTheClipboard() {
        SPUtils.save("token", TOKEN);
        PromotionDetailsActivity detail = detail("6100000002");
        assertEquals("淘口令已复制", toastAfter(() -> detail.findViewById(R.id.tv_copy).performClick()));
        // The copied code sits between two ¥ signs and uses digits and capital letters.
        assertTrue(clipboard().matches("¥[0-9A-Z]+¥"));
    }

    /** Taps share on the detail of the goods and opens the share screen it starts. */
    private static ShareUtilsActivity shareFromDetail(String numIid) {
        SPUtils.save("token", TOKEN);
        PromotionDetailsActivity detail = detail(numIid);
        // Share is tapped only once the detail has loaded its two pictures.
        waitFor(() -> ((LinearLayout) detail.findViewById(R.id.ll_images)).getChildCount() == 2);
        detail.findViewById(R.id.tv_share).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareUtilsActivity.class.getName(), share.getComponent().getClassName());
        // Opens the share screen with the very intent the detail built.
        return open(ShareUtilsActivity.class, share);
    }

    @Test
    public void shareShowsPicturesAndPasswordCopiesAndSharesToQq() {
        ShareUtilsActivity share = shareFromDetail("6100000001");
        ArrayList<String> urls = share.getIntent().getBundleExtra("bitmap").getStringArrayList("urls");
        // The URLs point at the stub server's goods images.
        assertTrue(urls.get(0).endsWith("/img/goods/6100000001-1.png"));
        assertEquals(2, ((LinearLayout) share.findViewById(R.id.ll_images)).getChildCount());
        // The text is the title, a dashed line, a copy line holding the code in brackets, and a
        // closing line.
        assertTrue(text(share, R.id.tv_content).matches("(?s)夏季纯棉短袖T恤男宽松百搭\n-+\n复制这条信息\\([0-9A-Z]+\\)\n打开【手机Tao宝】即可查看"));
        assertEquals("文案已复制", toastAfter(() -> share.findViewById(R.id.tv_copy).performClick()));
        assertEquals(text(share, R.id.tv_content), clipboard());
        assertEquals("分享成功", toastAfter(() -> share.findViewById(R.id.tv_qq).performClick()));
        assertEquals("分享成功", toastAfter(() -> share.findViewById(R.id.tv_qzone).performClick()));
    }

    @Test
    public void detailErrorsAreShown() {
        PromotionDetailsActivity[] unknown = new PromotionDetailsActivity[1];
        // The server does not know id "404", and the detail reports that with a toast.
        assertEquals("商品不存在", toastAfter(() -> unknown[0] = detail("404")));
        // Copy without a token asks the user to log in.
        assertEquals("请先登录", toastAfter(() -> unknown[0].findViewById(R.id.tv_copy).performClick()));
        SPUtils.save("token", TOKEN);
        assertEquals("非淘宝客商品", toastAfter(() -> unknown[0].findViewById(R.id.tv_share).performClick()));
        // The refused share starts no screen.
        assertEquals(null, shadowOf(unknown[0]).getNextStartedActivity());
    }

    @Test
    public void shareSavesEveryPictureToTheGalleryOrSaysItFailed() {
        ShareUtilsActivity share = shareFromDetail("6100000001");
        assertEquals("素材已保存至相册", toastAfter(() -> share.findViewById(R.id.tv_save).performClick()));
        // One insert into the external images URI for each of the two pictures.
        assertEquals(2, shadowOf(share.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)).count());

        Bundle bitmap = new Bundle();
        // The quanwu.server property holds the stub server's base URL, and this path has no image
        // behind it.
        bitmap.putStringArrayList("urls", new ArrayList<>(Arrays.asList(System.getProperty("quanwu.server") + "/img/goods/none.png")));
        // Opened directly, with the same "bitmap" bundle and "content" extras that share passes.
        ShareUtilsActivity missing = open(ShareUtilsActivity.class, new Intent().putExtra("bitmap", bitmap).putExtra("content", "夏季"));
        assertEquals("保存失败", toastAfter(() -> missing.findViewById(R.id.tv_save).performClick()));
    }
}
