/*
 * Handles a notification-click broadcast by storing its title and message locally, then bringing
 * MainActivity forward to read them.
 */
package com.obvario.quanwu.app.wmm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.utils.SPUtils;

/**
 *   全局监听消息的点击
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        Intent intent_main = new Intent(context, MainActivity.class);
        // Saved before startActivity so the values are already stored when the activity starts.
        SPUtils.save("inform_title", title);//通过本地存储传递消息内容
        SPUtils.save("inform_message", message);
        // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP with
        // SINGLE_TOP reuses an existing MainActivity instead of stacking another.
        intent_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent_main);
    }
}
