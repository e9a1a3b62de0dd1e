// Stand-in for Alibaba HA TLog service, written for this project; no real logging service behind it.
package com.alibaba.ha.adapter.service.tlog;

import android.util.Log;

public class TLogService {
    public static void logv(String module, String tag, String msg) {
        Log.v(module + "/" + tag, msg);
    }
}
