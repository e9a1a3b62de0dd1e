/*
 * Runs each screen's setup in a fixed order: it registers the screen in ActivityStack, then calls
 * initUI, initData and initListener, and it unregisters the screen on destroy. The dialog and
 * toast helpers switch to the UI thread, so network callbacks can call them. The permission check
 * is handed to PermissionUtil, and its result comes back through onRequestPermissionsResult.
 */
package com.obvario.quanwu.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.utils.PermissionUtil;
import com.obvario.quanwu.app.widget.LoadingDialog;
import com.obvario.quanwu.utils.T;

/**
 * Base of the screens: builds the screen through initUI, initData and initListener, and holds the
 * loading dialog, toasts, navigation and the storage permission check.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created on the first showLoadingDialog and reused after that, so each screen has at most one
     * loading dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built at field initialisation with this screen as its owner.
     */
    private final PermissionUtil permissionUtil = new PermissionUtil(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before setup, so finishPreActivity and finishLoginStack can see this screen from
        // the start.
        ActivityStack.add(this);
        // Order matters here: initUI must set the content view and find the views before initData
        // and initListener use them.
        initUI();
        initData();
        initListener();
    }

    protected abstract void initUI();

    protected abstract void initData();

    /**
     * An optional hook that does nothing unless a subclass overrides it.
     */
    protected void initListener() {
    }

    /**
     * Shows the title in the layout_title_bar of the screen; its back button closes the screen.
     */
    protected void initTitleBar(String title) {
        ((TextView) findViewById(R.id.tv_bar_title)).setText(title);
        // Both title bar ids must be in the layout set by initUI; otherwise findViewById returns
        // null and this line throws.
        findViewById(R.id.tv_bar_back).setOnClickListener(v -> finish());
    }

    public Activity getComeActivity() {
        // Returns the screen itself for callers that need an Activity.
        return this;
    }

    public void showToast(String msg) {
        // runOnUiThread runs the toast at once on the main thread and posts it from any other
        // thread.
        runOnUiThread(() -> T.showShort(this, msg));
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        runOnUiThread(() -> {
            // Nothing is shown on a screen that is finishing, because its window is going away.
            if (isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.createDialog(this);
            }
            // Each call replaces the message on the same dialog.
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        });
    }

    public void closeLoadingDialog() {
        runOnUiThread(() -> {
            // Does nothing when the dialog was never created or is already hidden.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // With null extras the screen starts from a bare intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * The sure button calls listener.onClickSure, and the cancel button only closes the dialog, so
     * listener must not be null.
     */
    public void showTipDialog(String title, CharSequence msg, DialogHolder.onClickListener listener, String sureText) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(sureText, (dialog, which) -> listener.onClickSure())
                .setNegativeButton("取消", null)
                .show();
    }

    public void hideStatusBar() {
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setStatusBar(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void checkNormalPermissions() {
        permissionUtil.checkNormalPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results carrying PermissionUtil's request code are passed on; other request codes
        // go only to the superclass.
        if (requestCode == PermissionUtil.PERMISSON_REQUESTCODE) {
            permissionUtil.verifyNormalPermissions(grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, and the screen then leaves
        // ActivityStack.
        closeLoadingDialog();
        ActivityStack.remove(this);
        super.onDestroy();
    }
}
