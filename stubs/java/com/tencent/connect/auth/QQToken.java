// Stand-in for Tencent QQ Open SDK, written for this project; no real QQ service behind it.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() { return appId; }
}
