// Stand-in for MobTech SecVerify SDK, written for this project; no real carrier service behind it.
package com.mob.secverify;

import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

public class SecVerify {
    public static final int COMPLETE = 0, USER_CANCELED = 1, OTHER_LOGIN = 2, FAILURE = 3;
    /** Test hook: outcome of the next verify call (resets to COMPLETE after use). */
    public static int nextOutcome = COMPLETE;
    /** Result handed to onComplete; a test may set it to null. */
    public static VerifyResult result = new VerifyResult("stub-op-token", "stub-token", "CMCC");

    public static void setUiSettings(UiSettings settings) {
    }

    public static void setLandUiSettings(UiSettings settings) {
    }

    /**
     * Calls back at once, with no login page shown, where the SDK first shows its page and reports
     * later.
     */
    public static void verify(VerifyCallback callback) {
        int o = nextOutcome;
        nextOutcome = COMPLETE;
        if (o == USER_CANCELED) callback.onUserCanceled();
        else if (o == OTHER_LOGIN) callback.onOtherLogin();
        else if (o == FAILURE) callback.onFailure(new VerifyException(-1, "verify failed"));
        else callback.onComplete(result);
    }

    public static void finishOAuthPage() {
    }
}
