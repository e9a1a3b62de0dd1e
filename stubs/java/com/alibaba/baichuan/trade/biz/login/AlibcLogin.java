// Stand-in for Alibaba Baichuan trade SDK login, written for this project; no real Taobao service behind it.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    public static class Session {
        public String nick, openId, userid;
    }

    /** Test hook: when true, the next showLogin fails (then resets). */
    public static boolean nextFails;
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session session = new Session();

    public static AlibcLogin getInstance() { return INSTANCE; }

    /** Logs in a fixed stand-in user, or fails when {@link #nextFails} is set. */
    public void showLogin(AlibcLoginCallback callback) {
        boolean fail = nextFails;
        nextFails = false;
        if (fail) {
            callback.onFailure(-1, "login failed");
            return;
        }
        // No login screen appears and the callback runs before showLogin returns; the real SDK
        // first shows Taobao's login page.
        session = new Session();
        session.nick = "stub";
        session.openId = "stub-open-id";
        session.userid = "2200012345678";
        callback.onSuccess(0, session.userid, session.nick);
    }

    public Session getSession() { return session; }
}
