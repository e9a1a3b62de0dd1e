/*
 * Robolectric tests for the screens that show a web page, a red packet result or a set of
 * pictures, each opened straight from an intent with the extras a caller would pass. open points
 * the intent at the screen and runs it through setup, and title reads the text of the shared title
 * bar. The tests check that the extras end up in the title, the loaded URL, the text views or the
 * pager, and that the close and back buttons finish the screen.
 */
package com.obvario.quanwu.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.JsWebViewActivity;
import com.obvario.quanwu.app.activity.QdActivity;
import com.obvario.quanwu.app.activity.TaskBigImgActivity;
import com.obvario.quanwu.app.activity.WebViewActivity3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class WebPagesTest extends AppTestCase {

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass keeps the extras already on the intent, so the screen sees exactly what the
        // test put there.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String title(Activity activity) {
        // Every screen here uses the same tv_bar_title id for its title bar.
        return ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString();
    }

    @Test
    public void webPagesLoadTheGridUrlUnderItsTitle() {
        Activity page = open(WebViewActivity3.class, new Intent()
                .putExtra("title", "天猫超市").putExtra("url", "https://chaoshi.tmall.com/?targetPage=index"));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("天猫超市", title(page));
        // Robolectric does not load the page; the shadow only records the last URL passed to
        // loadUrl, which is all this assertion checks.
        assertEquals("https://chaoshi.tmall.com/?targetPage=index", shadowOf(web).getLastLoadedUrl());
        // Plain web pages run without JavaScript, while JsWebViewActivity, checked below, turns it
        // on.
        assertFalse(web.getSettings().getJavaScriptEnabled());

        Activity vip = open(JsWebViewActivity.class, new Intent()
                .putExtra("title", "会员中心").putExtra("url", "https://web.shop.example/#/vip"));
        WebView jsWeb = vip.findViewById(R.id.web_view);
        assertEquals("会员中心", title(vip));
        assertEquals("https://web.shop.example/#/vip", shadowOf(jsWeb).getLastLoadedUrl());
        assertTrue(jsWeb.getSettings().getJavaScriptEnabled());
        vip.findViewById(R.id.tv_bar_back).performClick();
        // Under Robolectric, finish() leaves the activity alive with isFinishing true, so this
        // shows the back button called finish.
        assertTrue(vip.isFinishing());
    }

    @Test
    public void redPacketShowsMoneyAndMessageAndCloses() {
        Activity qd = open(QdActivity.class, new Intent().putExtra("money", "8.88").putExtra("mess", "新年红包已存至余额~"));
        // The screen puts "¥" in front of the money extra, which it takes as a string.
        assertEquals("¥8.88", ((TextView) qd.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("新年红包已存至余额~", ((TextView) qd.findViewById(R.id.tv_mess)).getText().toString());
        qd.findViewById(R.id.tv_close).performClick();
        assertTrue(qd.isFinishing());
    }

    @Test
    public void bigPicturesOpenAtTheTappedOne() {
        // putStringArrayListExtra accepts only an ArrayList, hence the copy of the Arrays.asList
        // result.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("https://img.example/1.png", "https://img.example/2.png", "https://img.example/3.png"));
        Activity big = open(TaskBigImgActivity.class, new Intent()
                .putStringArrayListExtra("paths", paths).putExtra("title", "图片").putExtra("position", 2));
        ViewPager pager = big.findViewById(R.id.view_pager);
        assertEquals("图片", title(big));
        assertEquals(3, pager.getAdapter().getCount());
        // position is zero-based, so 2 opens the third of the three pictures.
        assertEquals(2, pager.getCurrentItem());
    }
}
