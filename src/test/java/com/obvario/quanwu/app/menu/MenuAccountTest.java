package com.obvario.quanwu.app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.BindActivity;
import com.obvario.quanwu.app.activity.InComeActivity;
import com.obvario.quanwu.app.activity.SetActivity;
import com.obvario.quanwu.app.base.DefaultObserver;
import com.obvario.quanwu.app.ume.MyInformationActivity;
import com.obvario.quanwu.app.ume.MyShareUrlActivity;
import com.obvario.quanwu.app.ume.PutForwardActivity;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;

public class MenuAccountTest extends MenuTestCase {

    @Test
    public void settingsOpenTheProfileAndLogOut() {
        SetActivity set = open(SetActivity.class, null);
        set.findViewById(R.id.tv_edit_info).performClick();
        assertEquals(MyInformationActivity.class.getName(), started(set).getComponent().getClassName());

        set.findViewById(R.id.tv_logout).performClick();
        waitForToast("退出成功");
        assertTrue(set.isFinishing());
        assertEquals("", SPUtils.get("token", "?"));
    }

    @Test
    public void logOutRefusedByTheServerKeepsTheSession() {
        SPUtils.save("token", "token-ended");
        SetActivity set = open(SetActivity.class, null);
        set.findViewById(R.id.tv_logout).performClick();
        waitForToast("登录已失效");
        assertFalse(set.isFinishing());
        assertEquals("token-ended", SPUtils.get("token", ""));
    }

    @Test
    public void bindAlipayThenWithdraw() {
        Bundle balance = new Bundle();
        balance.putString("balance", "128.50");
        PutForwardActivity put = open(PutForwardActivity.class, balance);
        assertEquals("可提现余额：¥128.50", text(put, R.id.tv_balance));
        submit(put, R.id.et_amount, "20", R.id.btn_submit);
        waitForToast("请先绑定支付宝账号");

        BindActivity bind = open(BindActivity.class, null);
        submit(bind, R.id.et_account, "zhangsan@example.com", R.id.btn_bind);
        waitForToast("请输入支付宝账号和真实姓名");
        submit(bind, R.id.et_name, "张三", R.id.btn_bind);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("zhangsan@example.com", user().get("alipay_account").getAsString());

        submit(put, R.id.et_amount, "", R.id.btn_submit);
        waitForToast("请输入提现金额");
        submit(put, R.id.et_amount, "500", R.id.btn_submit);
        waitForToast("余额不足");
        submit(put, R.id.et_amount, "28.50", R.id.btn_submit);
        waitForToast("提现申请已提交");
        assertTrue(put.isFinishing());
        assertEquals("100.00", user().get("balance").getAsString());
    }

    @Test
    public void incomeShowsTheFiguresTheMineTabSaved() {
        SPUtils.save("my_money_one", "1024.00");
        SPUtils.save("my_money_two", "300.00");
        SPUtils.save("my_money_three", "88.80");
        SPUtils.save("my_money_four", "128.50");
        InComeActivity income = open(InComeActivity.class, null);
        assertEquals("累计收益：¥1024.00", text(income, R.id.tv_amount));
        assertEquals("上月收益：¥300.00", text(income, R.id.tv_amount_last));
        assertEquals("本月收益：¥88.80", text(income, R.id.tv_amount_current));
        assertEquals("账户余额：¥128.50", text(income, R.id.tv_balance));
    }

    @Test
    public void shareShowsAndCopiesTheInviteCode() {
        boolean[] loaded = {false};
        UserModel.Ins().loadUserInfo(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
                loaded[0] = ok;
            }
        });
        waitFor(() -> loaded[0]);
        MyShareUrlActivity share = open(MyShareUrlActivity.class, null);
        assertEquals("QW0001", text(share, R.id.tv_code));
        share.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QW0001", clipboard.getText().toString());
    }
}
