package com.obvario.quanwu.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//广播管理
public class BroadcastManager {
    private static BroadcastManager instance;
    private Context mContext;
    private Map<String, BroadcastReceiver> receiverMap;

    private BroadcastManager(Context context) {
        mContext = context;
        receiverMap = new HashMap<>();
    }

    /**
     * Lazy singleton. Only the first caller's context is kept, and later context arguments are
     * ignored.
     */
    public static BroadcastManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager(context);
                }
            }
        }
        return instance;
    }

    public void sendBroadcast(String action) {
        // String is Serializable, so Java routes this call to the Serializable overload rather
        // than the Object one.
        sendBroadcast(action, "");
    }

    public void sendBroadcast(String action, Object obj) {

    }

    public void sendBroadcast(String action, Serializable ser) {

    }

    public void sendBroadcast(String action, Intent intent) {

    }

    public void addAction(String action, BroadcastReceiver receiver) {

    }

    public void addAction(String[] action, BroadcastReceiver receiver) {

    }

    public void destroy() {


    }

    public void destroy(String... action) {

    }

}
