// Stand-in for MobTech SMSSDK, written for this project; no real SMS service behind it.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1, RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    /** Test hook: when set, the next request reports this error instead (then resets). */
    public static Throwable nextError;
    private static EventHandler handler;

    public static void registerEventHandler(EventHandler h) {
        handler = h;
    }

    public static void unregisterEventHandler(EventHandler h) {
        if (handler == h) handler = null;
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(null, country, phone);
    }

    /** "Sends" the code: posts afterEvent to the registered handler on the main thread. */
    public static void getVerificationCode(String template, String country, String phone) {
        // Template, country and phone are ignored and no SMS is sent; the real SDK sends a code to
        // that phone.
        final EventHandler h = handler;
        final Throwable err = nextError;
        nextError = null;
        if (h == null) return;
        new Handler(Looper.getMainLooper()).post(() -> h.afterEvent(EVENT_GET_VERIFICATION_CODE,
                err == null ? RESULT_COMPLETE : RESULT_ERROR, err == null ? Boolean.TRUE : err));
    }
}
