/*
 * Hosts four tab fragments in one container; all are added once and hidden, then switching shows
 * one and hides the one shown before. current holds the shown index and starts at -1, so the first
 * selectTab has nothing to hide. onCreate builds the tabs, selects tab 0, shows any saved
 * notification message and asks UpdateModel for a newer version, which opens UpdateDialogFragment.
 * onNewIntent checks the saved notification again when a new intent reaches the running activity.
 */
package com.obvario.quanwu.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvario.quanwu.app.activity.UpdateDialogFragment;
import com.obvario.quanwu.app.base.TouchDispatcherActivity;
import com.obvario.quanwu.app.fragments.YxFragment;
import com.obvario.quanwu.app.login.v2.WelActivity;
import com.obvario.quanwu.app.ume.MineFragment;
import com.obvario.quanwu.app.upai.UPaiFragment;
import com.obvario.quanwu.app.utils.UpdateModel;
import com.obvario.quanwu.app.uwu.UWuFragment;
import com.obvario.quanwu.db.bean.VersionInfo;
import com.obvario.quanwu.utils.SPUtils;

/**
 * The four tabs, the update prompt and the message of a tapped notification.
 */
public class MainActivity extends TouchDispatcherActivity {
    /**
     * Tab view ids in the same order as fragments, so one index means the same tab in both arrays.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_yx, R.id.tab_upai, R.id.tab_mine};
    private Fragment[] fragments;
    /**
     * Stays -1 until the first selectTab, so that call hides nothing and unselects no tab.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments = new Fragment[]{UWuFragment.getInstance(), YxFragment.getInstance(), new UPaiFragment(), new MineFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // made again (rotation): the restored tabs give way to the four added here
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            transaction.remove(restored);
        }
        for (Fragment fragment : fragments) {
            transaction.add(R.id.main_container, fragment).hide(fragment);
        }
        // commitNow attaches the fragments before selectTab(0) below runs its own transaction on
        // them.
        transaction.commitNow();
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            // index is copied on each pass of the loop, so each listener keeps its own tab number.
            findViewById(TABS[i]).setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
        showInform();
        // onNewVersion passes the server's version fields into the dialog, shown under the tag
        // "update"; when no version is found the screen is left as it is.
        UpdateModel.Companion.getUpdateModel().checkVersion(new UpdateModel.VersionListener() {
            @Override
            public void onNewVersion(VersionInfo v) {
                UpdateDialogFragment.create(v.title, v.desc, v.apk_url, v.app_md5, v.update_type, v.path)
                        .show(getSupportFragmentManager(), "update");
            }

            @Override
            public void onNoVersionFound() {
            }
        });
    }

    public void selectTab(int index) {
        // A tap on the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: going from tab 0 to tab 2 hides fragment 0 and unselects its tab, then shows
        // fragment 2 and selects its tab.
        if (current >= 0) {
            transaction.hide(fragments[current]);
            findViewById(TABS[current]).setSelected(false);
        }
        transaction.show(fragments[index]).commitNow();
        findViewById(TABS[index]).setSelected(true);
        current = index;
    }

    public void gotoLogin() {
        startActivity(new Intent(this, WelActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaching this running activity does not run onCreate, so the saved
        // notification is checked here as well.
        showInform();
    }

    /**
     * Shows once the notification that NotificationClickReceiver saved.
     */
    private void showInform() {
        String title = SPUtils.get("inform_title", "");
        String message = SPUtils.get("inform_message", "");
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
            return;
        }
        // Both keys are cleared before the dialog opens, so each saved message is shown once even
        // when onCreate and onNewIntent both run.
        SPUtils.save("inform_title", "");
        SPUtils.save("inform_message", "");
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("知道了", null).show();
    }
}
