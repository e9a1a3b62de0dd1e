// Stand-in for Tencent QQ Open SDK, written for this project; no real QQ service behind it.
package com.tencent.connect;

import android.content.Context;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import org.json.JSONObject;

public class UserInfo {
    /** Test hook: the profile JSON handed to getUserInfo listeners (empty by default). */
    public static JSONObject nextUserInfo = new JSONObject();

    public UserInfo(Context context, QQToken token) {
    }

    /**
     * Answers at once; the SDK fetches the profile online.
     */
    public void getUserInfo(IUiListener listener) {
        listener.onComplete(nextUserInfo);
    }
}
