package com.obvario.quanwu.app.ume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.login.v2.WelActivity;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Mine tab in MainActivity: logged out, every menu item asks to log in first. */
public class MainMineTest extends AppTestCase {

    @Test
    public void loggedOutMenuOpensTheLogin() {
        SPUtils.save("token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFragment ? f.getView() : mine;
        }
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_info2).getVisibility());
        for (int id : new int[]{R.id.ll_info2, R.id.ll_fk, R.id.txt_dd}) {
            shadowOf(Looper.getMainLooper()).idle();
            mine.findViewById(id).performClick();
            assertEquals(WelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
