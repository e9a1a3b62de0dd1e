// Stand-in for Tencent QQ Open SDK, written for this project; no real QQ service behind it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.connect.auth.QQToken;
import org.json.JSONObject;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() { return token; }

    /** A share just reports completion. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onComplete(new JSONObject());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onComplete(new JSONObject());
    }

    /** No QQ app: there is never a result to hand over. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
