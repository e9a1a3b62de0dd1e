// Stand-in for MobTech MobPush SDK, written for this project; no real push service behind it.
package com.mob.pushsdk;

public class MobPush {
    /** Last alias set, readable by tests. */
    public static String lastAlias;

    public static void setAlias(String alias) {
        lastAlias = alias;
    }
}
