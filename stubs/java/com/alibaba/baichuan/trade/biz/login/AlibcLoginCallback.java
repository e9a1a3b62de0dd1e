// Stand-in for Alibaba Baichuan trade SDK login, written for this project; no real Taobao service behind it.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String userId, String nick);

    void onFailure(int code, String msg);
}
