/*
 * Checks and requests runtime permissions for a BaseActivity, and shows a dialog leading to the
 * app's system settings when a request is not fully granted. The check methods collect the
 * permissions that still need asking and request only those, using PERMISSON_REQUESTCODE. Passing
 * the grant results to verifyNormalPermissions shows the dialog on any denial and turns off
 * further non-forced storage checks. The settings screen is started with SETTING_REQUESTCODE so
 * the activity can tell its return apart.
 */
package com.obvario.quanwu.app.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Request code for permission prompts; results carrying it arrive in the activity's
     * permission-result callback.
     */
    public final static int PERMISSON_REQUESTCODE = 0;
    public final static int SETTING_REQUESTCODE = 1;

    private final BaseActivity activity;

    public PermissionUtil(BaseActivity context) {
        this.activity = context;
    }

    /**
     * 需要定位相关权限
     */
    private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * 需要读取手机信息相关权限
     */
    private String[] readPhonePermissions = {Manifest.permission.READ_PHONE_STATE};

    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 是否需要检测存储权限，用户拒绝并弹窗提示后设置为false
     */
    private boolean isNeedCheck = true;

    /**
     * 检查存储权限
     */
    public void checkNormalPermissions() {
        // Skipped once a denial has shown the dialog, for the life of this object;
        // forceCheckNormalPermissions ignores the flag.
        if (isNeedCheck) {
            checkPermissions(storagePermissions);
        }
    }


    /**
     * 检查读取手机信息权限
     */
    public void checkPhonePermissions() {
        checkPermissions(readPhonePermissions);
    }


    /**
     * 强制检查存储权限
     */
    public void forceCheckNormalPermissions() {
        checkPermissions(storagePermissions);
    }


    /**
     * 检查权限
     *
     * @param permissions 权限列表
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        // Nothing is requested when no permission needs asking.
        if (needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(activity, needRequestPermissonList.toArray(new
                    String[needRequestPermissonList.size()]), PERMISSON_REQUESTCODE);
        }
    }


    /**
     * 获取权限集中需要申请权限的列表
     * @param permissions 权限名
     * @return 没有权限的集合
     */
    public List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is listed when it is not granted or when the system reports that a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(activity, perm) !=
                    PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                needRequestPermissonList.add(perm);
            }

        }
        return needRequestPermissonList;
    }

    /**
     * 校验授权结果，未全部授权时弹窗提示
     */
    public void verifyNormalPermissions(int[] grantResults) {
        if (!verifyPermissions(grantResults)) {
            showMissingPermissionDialog();
            // Clearing the flag stops checkNormalPermissions from prompting again; only the forced
            // check still requests.
            isNeedCheck = false;
        }
    }


    /**
     * 确认所有的权限是否都已经授权
     * @param grantResults 授权结果
     */
    public boolean verifyPermissions(int[] grantResults) {
        // An empty array counts as all granted; for {PERMISSION_GRANTED, PERMISSION_DENIED} the
        // loop returns false at the second entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示信息
     */
    public void showMissingPermissionDialog() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity);

        builder.setMessage(activity.getString(R.string.set_permission_title));
        builder.setTitle("");
        builder.setPositiveButton(activity.getString(R.string.set), (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI selects this app's details page in system settings.
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivityForResult(intent, SETTING_REQUESTCODE);
        });

        // Cancel only closes the dialog and requests nothing.
        builder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        Dialog dialog = builder.create();
        dialog.show();
    }
}
