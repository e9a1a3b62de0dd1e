/*
 * Checks the user-agreement flow and the articles it links to. WelLoginActivity starts
 * AgreementActivity until the agreement is accepted. Disagreeing only finishes the agreement
 * screen, while agreeing also saves the AgreementActivity flag, after which WelLoginActivity
 * starts nothing. shows waits for the article screen to load its content and compares its title
 * and opening text; an unknown article id ends in a toast.
 */
package com.obvario.quanwu.app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.AgreementActivity;
import com.obvario.quanwu.app.activity.NewsActivity;
import com.obvario.quanwu.app.login.v2.WelActivity;
import com.obvario.quanwu.app.login.v2.WelLoginActivity;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;

public class AgreementTest extends LoginTestCase {

    private static void shows(NewsActivity news, String title, String start) {
        assertEquals(title, text(news, R.id.tv_bar_title));
        // The content comes from the server, so it is awaited, while the title is checked at once.
        waitFor(() -> text(news, R.id.tv_content).startsWith(start));
        assertTrue(text(news, R.id.tv_content).startsWith(start));
    }

    @Test
    public void agreementAskedUntilAccepted() {
        AgreementActivity agreement = next(open(WelLoginActivity.class, new Intent()), AgreementActivity.class);
        click(agreement, R.id.v2_tv_xieyi);
        shows(next(agreement, NewsActivity.class), "用户协议", "欢迎使用圈物");
        click(agreement, R.id.btn_disagree);
        assertTrue(agreement.isFinishing());
        assertFalse(SPUtils.get("AgreementActivity", false));
        // Since disagreeing saved no flag, a new WelLoginActivity asks again.
        AgreementActivity again = next(open(WelLoginActivity.class, new Intent()), AgreementActivity.class);
        click(again, R.id.btn_agree);
        assertTrue(again.isFinishing() && SPUtils.get("AgreementActivity", false));
        // With the flag saved, a new WelLoginActivity starts no agreement screen.
        assertNull(shadowOf(open(WelLoginActivity.class, new Intent())).getNextStartedActivity());
    }

    @Test
    public void privacyLinkShowsItsArticle() {
        WelActivity wel = open(WelActivity.class, new Intent());
        click(wel, R.id.v2_tv_shengming);
        shows(next(wel, NewsActivity.class), "隐私政策", "我们仅收集");
        // The server has no article with this id.
        NewsActivity.actionStart(wel, "999", "公告");
        next(wel, NewsActivity.class);
        waitForToast("文章不存在");
    }
}
