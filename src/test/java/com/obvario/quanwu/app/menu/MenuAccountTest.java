/*
 * Checks the account screens reached from the Mine tab: settings and logout, binding Alipay and
 * then withdrawing, the income figures, and copying the invite code. Each test opens its screen
 * with fromMine. user() is the logged-in user's record on the fake server, so a test can change
 * server state between actions and compare against it afterwards.
 */
package com.obvario.quanwu.app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.BindActivity;
import com.obvario.quanwu.app.activity.InComeActivity;
import com.obvario.quanwu.app.activity.SetActivity;
import com.obvario.quanwu.app.ume.MyInformationActivity;
import com.obvario.quanwu.app.ume.MyShareUrlActivity;
import com.obvario.quanwu.app.ume.PutForwardActivity;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;

public class MenuAccountTest extends MenuTestCase {

    @Test
    public void settingsOpenTheProfileAndLogOut() {
        SetActivity set = fromMine(R.id.txt_set, SetActivity.class);
        set.findViewById(R.id.tv_edit_info).performClick();
        assertEquals(MyInformationActivity.class.getName(), started(set).getComponent().getClassName());

        // Changing the token on the server makes the app's stored token stale, so logout is
        // refused and the local token is kept.
        user().addProperty("token", "token-elsewhere");
        set.findViewById(R.id.tv_logout).performClick();
        waitForToast("登录已失效");
        assertFalse(set.isFinishing());
        assertEquals("token-13800000001", SPUtils.get("token", ""));

        // With the tokens matching again, logout succeeds, closes the screen and clears the local
        // token; the "?" default proves an empty value is stored, not the key removed.
        user().addProperty("token", "token-13800000001");
        set.findViewById(R.id.tv_logout).performClick();
        waitForToast("退出成功");
        assertTrue(set.isFinishing());
        assertEquals("", SPUtils.get("token", "?"));
    }

    @Test
    public void bindAlipayThenWithdraw() {
        BindActivity bind = fromMine(R.id.btn_tx, BindActivity.class);
        // Only the account is filled, so binding is refused; the next call adds the name and the
        // account typed here stays in its field.
        submit(bind, R.id.et_account, "zhangsan@example.com", R.id.btn_bind);
        waitForToast("请输入支付宝账号和真实姓名");
        submit(bind, R.id.et_name, "张三", R.id.btn_bind);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("zhangsan@example.com", user().get("alipay_account").getAsString());

        // Resuming the main screen reloads the user; once UserModel holds the new account, the
        // same withdraw button opens the withdraw screen instead of the bind screen.
        main.pause().resume();
        waitFor(() -> "zhangsan@example.com".equals(UserModel.Ins().getUserInfoBean().user_msg.alipay_account));
        PutForwardActivity put = fromMine(R.id.btn_tx, PutForwardActivity.class);
        assertEquals("可提现余额：¥128.50", text(put, R.id.tv_balance));
        submit(put, R.id.et_amount, "", R.id.btn_submit);
        waitForToast("请输入提现金额");
        submit(put, R.id.et_amount, "500", R.id.btn_submit);
        waitForToast("余额不足");
        // 128.50 minus 28.50 leaves 100.00 on the server.
        submit(put, R.id.et_amount, "28.50", R.id.btn_submit);
        waitForToast("提现申请已提交");
        assertTrue(put.isFinishing());
        assertEquals("100.00", user().get("balance").getAsString());
    }

    @Test
    public void incomeShowsTheFiguresTheMineTabSaved() {
        // The figures are the ones the Mine tab stored when it loaded, so no request is awaited
        // here.
        InComeActivity income = fromMine(R.id.txt_sy, InComeActivity.class);
        assertEquals("累计收益：¥356.20", text(income, R.id.tv_amount));
        assertEquals("上月收益：¥88.00", text(income, R.id.tv_amount_last));
        assertEquals("本月收益：¥42.30", text(income, R.id.tv_amount_current));
        assertEquals("账户余额：¥128.50", text(income, R.id.tv_balance));
    }

    @Test
    public void shareShowsAndCopiesTheInviteCode() {
        MyShareUrlActivity share = fromMine(R.id.txt_tj, MyShareUrlActivity.class);
        assertEquals("QW0001", text(share, R.id.tv_code));
        share.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QW0001", clipboard.getText().toString());
    }
}
