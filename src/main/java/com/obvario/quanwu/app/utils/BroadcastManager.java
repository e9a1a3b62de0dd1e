/*
 * Sends broadcasts limited to this app and tracks its dynamically registered receivers by action,
 * so they can be unregistered per action or all at once. One shared instance keeps the context
 * from its first getInstance call and a map from each action to its receiver. addAction registers
 * a receiver and records it in the map, and destroy removes the entries and unregisters the
 * receivers.
 */
package com.obvario.quanwu.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.content.IntentFilter;
import android.os.Build;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//广播管理
public class BroadcastManager {
    /** Extras of a broadcast: the text and the object it carries. */
    public static final String WHAT = "what";
    public static final String RESULT = "result";
    private static BroadcastManager instance;
    private Context mContext;
    private Map<String, BroadcastReceiver> receiverMap;

    private BroadcastManager(Context context) {
        mContext = context;
        receiverMap = new HashMap<>();
    }

    public static BroadcastManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    // Later calls return this instance and ignore their context argument.
                    instance = new BroadcastManager(context);
                }
            }
        }
        return instance;
    }

    public void sendBroadcast(String action) {
        // The empty string is Serializable, so this resolves to the Serializable overload and the
        // value is stored under RESULT.
        sendBroadcast(action, "");
    }

    public void sendBroadcast(String action, Object obj) {
        // Reached only for arguments whose static type is not Serializable; the object is stored
        // as its String.valueOf text under WHAT.
        sendBroadcast(action, new Intent().putExtra(WHAT, String.valueOf(obj)));
    }

    public void sendBroadcast(String action, Serializable ser) {
        sendBroadcast(action, new Intent().putExtra(RESULT, ser));
    }

    public void sendBroadcast(String action, Intent intent) {
        intent.setAction(action);
        // Limiting the broadcast to this package keeps it within this app.
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        addAction(new String[]{action}, receiver);
    }

    public void addAction(String[] action, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        for (String a : action) {
            filter.addAction(a);
            receiverMap.put(a, receiver);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, receivers registered on a context need an export flag; NOT_EXPORTED
            // blocks broadcasts from other apps.
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
    }

    public void destroy() {
        destroy(receiverMap.keySet().toArray(new String[0]));
    }

    public void destroy(String... action) {
        for (String a : action) {
            BroadcastReceiver receiver = receiverMap.remove(a);
            // One receiver may serve several actions, so it is unregistered only when no remaining
            // action maps to it: with a and b registered together, destroy("a") keeps it and
            // destroy("b") unregisters it.
            if (receiver != null && !receiverMap.containsValue(receiver)) {
                try {
                    mContext.unregisterReceiver(receiver);
                } catch (IllegalArgumentException e) {
                    // already unregistered
                }
            }
        }
    }

}
