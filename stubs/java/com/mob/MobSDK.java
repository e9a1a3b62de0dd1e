// Stand-in for MobTech MobSDK, written for this project; no real service behind it.
package com.mob;

public class MobSDK {
    /** Test hook: when set, the next submitPolicyGrantResult fails with it (then resets). */
    public static Throwable nextFailure;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        Throwable t = nextFailure;
        nextFailure = null;
        if (callback == null) return;
        if (t != null) callback.onFailure(t); else callback.onComplete(null);
    }
}
