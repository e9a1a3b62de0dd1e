/*
 * Holds the app-wide user state in one eagerly created instance reached through Ins(). That state
 * is the session UserBean, which callers set, and the UserInfoBean profile, which loadUserInfo
 * fills. The two network calls post to app.php actions through HttpUtils and parse the reply text
 * with Gson. They then report one Boolean to the caller's Observer followed by completion, or only
 * onError when the request itself fails. Registration is passed on unchanged to HttpEngine.
 */
package com.obvario.quanwu.model;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.GetUserInfoResponse;
import com.obvario.quanwu.model.bean.MessagePushIndexResponse;
import com.obvario.quanwu.model.bean.RegisterBean;
import com.obvario.quanwu.model.bean.UserBean;
import com.obvario.quanwu.model.bean.UserChangeEvent;
import com.obvario.quanwu.model.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import cz.msebera.android.httpclient.Header;
import io.reactivex.rxjava3.core.Observer;

/**
 * The logged-in user: the session's user, the profile loaded from the server, and registration.
 */
public class UserModel {
    /**
     * Created when the class loads, so Ins() never returns null and every caller shares the same
     * two fields.
     */
    private static final UserModel instance = new UserModel();
    private UserBean userBean;
    private UserInfoBean userInfoBean;

    public static UserModel Ins() {
        return instance;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    /** Keeps the user and tells the screens showing it (UserChangeEvent). */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
        // The event is posted after the field is assigned, so a subscriber that calls
        // getUserBean() sees the new user. It is posted on every call, including one with null or
        // with the same user.
        EventBus.getDefault().post(new UserChangeEvent());
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void register(String phone, String pwd1, String pwd2, String status, String referrerPhone, String authCode,
                         String code, Observer<RegisterBean> observer) {
        // All eight values and the observer pass through untouched; nothing is checked here.
        HttpEngine.register(phone, pwd1, pwd2, status, referrerPhone, authCode, code, observer);
    }

    /** Loads the profile of the session's user; true once it is kept, false when the server refuses. */
    public void loadUserInfo(Observer<Boolean> observer) {
        HttpUtils.post("https://api.app.example/app.php?c=User&a=getUserMsg", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                GetUserInfoResponse response = new Gson().fromJson(responseString, GetUserInfoResponse.class);
                // Each of these yields false: a null reply (Gson returns null for empty text), a
                // nonzero code or missing data. In that case the kept profile stays as it was.
                boolean ok = response != null && response.code == 0 && response.data != null;
                if (ok) {
                    userInfoBean = response.data;
                }
                // onNext and onComplete run only when the HTTP request succeeds; a transport
                // failure reaches the observer only as onError.
                observer.onNext(ok);
                observer.onComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                observer.onError(throwable);
            }
        });
    }

    /** True when any message type has unread messages. */
    public void isRemainMessagesNotRead(Observer<Boolean> observer) {
        HttpUtils.post("https://api.app.example/app.php?c=MessagePush&a=index", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                MessagePushIndexResponse response = new Gson().fromJson(responseString, MessagePushIndexResponse.class);
                boolean unread = false;
                if (response != null && response.code == 0 && response.data != null) {
                    for (MessagePushIndexResponse.MessagePushIndex index : response.data) {
                        // ORs every entry, so one positive count is enough: counts 0 and 2 give
                        // true, and an empty list gives false.
                        unread |= index.number > 0;
                    }
                }
                // A refused reply (nonzero code or no data) is reported as false, not as an error.
                observer.onNext(unread);
                observer.onComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                observer.onError(throwable);
            }
        });
    }
}
