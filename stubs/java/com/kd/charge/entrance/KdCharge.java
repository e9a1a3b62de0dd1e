// Stand-in for KuaiDian charge SDK, written for this project; no real charging service behind it.
package com.kd.charge.entrance;

import java.util.Map;

public class KdCharge {
    private static final KdCharge INSTANCE = new KdCharge();
    /** Parameters of the last startService call, readable by tests. */
    public static Map<String, String> lastParams;

    public static KdCharge getInstance() { return INSTANCE; }

    public void startService(Map<String, String> params) {
        lastParams = params;
    }
}
