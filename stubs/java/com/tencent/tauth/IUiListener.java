// Stand-in for Tencent QQ Open SDK, written for this project; no real QQ service behind it.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
