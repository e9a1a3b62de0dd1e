// Part of the backend stand-in (see StubServer): accounts (password, SMS-code, one-key carrier and
// WeChat logins, registration, password reset), the SMS codes it "sends" (kept in
// login_sms_codes, where tests read them), the signed red packet, articles, and a stand-in for
// WeChat's OAuth server (code -> access_token/openid -> user info).
package com.obvario.quanwu.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvario.quanwu.model.bean.PddClient;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LoginRoutes {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.route("/api/tuitui/app/sms/send", r -> sendCode(s, r.get("member_mobile"), 200, 400));
        s.route("SmsAliyun/Send", r -> sendCode(s, r.get("phone"), 0, 1));
        s.route("/api/tuitui/app/sms/validCheck", r -> {
            String phone = r.get("member_mobile");
            if (!useCode(s, phone, r.get("sms_code"))) {
                return StubServer.reply(400, "验证码错误", null);
            }
            JsonObject user = byField(s, "phone", phone);
            if (user == null) {
                user = newUser(s, phone, "", "");
            }
            JsonObject data = session(user);
            data.add("phone", user.get("phone"));
            data.add("user_code", user.get("auth_code"));
            return StubServer.reply(200, "登录成功", data);
        });
        s.route("/api/tuitui/app/register", r -> {
            String phone = r.get("phone");
            String error = r.get("pwd1").isEmpty() || !r.get("pwd1").equals(r.get("pwd2")) ? "两次输入密码不一致"
                    : byField(s, "phone", phone) != null ? "该手机号已注册" : inviteError(s, r);
            if (error == null && !useCode(s, phone, r.get("code"))) {
                error = "验证码错误";
            }
            if (error != null) {
                return StubServer.reply(400, error, null);
            }
            return top(StubServer.reply(200, "注册成功", null), session(newUser(s, phone, r.get("pwd1"), parent(s, r))));
        });
        s.route("/api/tuitui/app/loginMobPhone2", r -> {
            String phone = carrierPhone(s, r.get("op_token"), r.get("operator"), r.get("mob_token"));
            if (phone == null) {
                return StubServer.reply(400, "一键登录验证失败", null);
            }
            JsonObject user = byField(s, "phone", phone);
            return top(StubServer.reply(200, "登录成功", null), session(user != null ? user : newUser(s, phone, "", "")));
        });
        s.route("UserAccount/checkRegisterMobPhone", r -> {
            String phone = carrierPhone(s, r.get("opToken"), r.get("operator"), r.get("mobToken"));
            if (phone == null) {
                return StubServer.reply(1, "一键登录验证失败", null);
            }
            JsonObject user = byField(s, "phone", phone);
            if (user == null) {
                JsonObject data = new JsonObject();
                data.addProperty("phone", phone);
                return StubServer.reply(105, "该手机号未注册", data);
            }
            return top(StubServer.reply(0, "登录成功", null), session(user));
        });
        s.route("UserAccount/loginMobPhone", r -> {
            String phone = r.get("phone");
            String error = r.get("pwd1").isEmpty() || !r.get("pwd1").equals(r.get("pwd2")) ? "两次输入密码不一致"
                    : byField(s, "phone", phone) != null ? "该手机号已注册" : inviteError(s, r);
            if (error != null) {
                return StubServer.reply(1, error, null);
            }
            return top(StubServer.reply(0, "绑定成功", null), session(newUser(s, phone, r.get("pwd1"), parent(s, r))));
        });
        s.route("UserAccount/login", r -> {
            JsonObject user = byField(s, "phone", r.get("account"));
            if (user == null || r.get("pwd").isEmpty() || !r.get("pwd").equals(user.get("pwd").getAsString())) {
                return StubServer.reply(1, "账号或密码错误", null);
            }
            return top(StubServer.reply(0, "登录成功", null), session(user));
        });
        s.route("MobSms/mobPhoneLogin", r -> byField(s, "phone", r.get("phone")) != null
                ? StubServer.reply(103, "该手机号已注册", null) : StubServer.reply(104, "该手机号未注册", null));
        s.route("UserAccount/findPwdByPhone", r -> {
            JsonObject user = byField(s, "phone", r.get("phone"));
            if (user == null) {
                return StubServer.reply(1, "该手机号码暂未注册！", null);
            }
            if (r.get("pwd").isEmpty() || !useCode(s, r.get("phone"), r.get("code"))) {
                return StubServer.reply(1, "验证码错误", null);
            }
            user.addProperty("pwd", r.get("pwd"));
            return StubServer.reply(0, "密码重置成功", null);
        });
        s.route("UserAccount/checkRegisterOauth", r -> {
            JsonObject user = byField(s, r.get("type") + "_openid", r.get("openid"));
            return user == null ? StubServer.reply(1, "该账号未绑定手机号", null) : StubServer.reply(0, "登录成功", session(user));
        });
        s.route("/api/tuitui/app/loginOauth", r -> {
            String phone = r.get("phone");
            if (r.get("openid").isEmpty() || !useCode(s, phone, r.get("code"))) {
                return StubServer.reply(400, "验证码错误", null);
            }
            JsonObject user = byField(s, "phone", phone);
            if (user == null) {
                user = newUser(s, phone, "", "");
                user.addProperty("nickname", r.get("nickname"));
                user.addProperty("avatar", r.get("avatar"));
            }
            user.addProperty(r.get("type") + "_openid", r.get("openid"));
            return StubServer.reply(200, "绑定成功", session(user));
        });
        s.route("/sns/oauth2/access_token", r -> {
            JsonObject account = find(s, "login_wx_accounts", "code", r.get("code"));
            if (account == null) {
                return wxError(40029, "invalid code");
            }
            account.remove("code");
            account.addProperty("access_token", "wx-at-" + RANDOM.nextInt(1000000));
            JsonObject reply = new JsonObject();
            reply.add("access_token", account.get("access_token"));
            // expires_in says 7200 seconds, as WeChat's does, but this stub never expires the
            // token. It stays valid while the server runs, unless a later exchange on the same
            // account overwrites access_token.
            reply.addProperty("expires_in", 7200);
            reply.add("openid", account.get("openid"));
            reply.addProperty("scope", "snsapi_userinfo");
            return reply;
        });
        // The user-info reply holds only openid, nickname and headimgurl. WeChat's reply also
        // carries fields such as sex, province, city, country and privilege.
        s.route("/sns/userinfo", r -> {
            JsonObject account = find(s, "login_wx_accounts", "access_token", r.get("access_token"));
            if (account == null || !account.get("openid").getAsString().equals(r.get("openid"))) {
                return wxError(40001, "invalid credential, access_token is invalid");
            }
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"openid", "nickname", "headimgurl"}) {
                reply.add(key, account.get(key));
            }
            return reply;
        });
        s.route("Article/getArticleDetail", r -> {
            for (Map.Entry<String, JsonElement> list : s.db.entrySet()) {
                if (list.getKey().endsWith("articles") && list.getValue().isJsonArray()) {
                    JsonObject article = find(s, list.getKey(), "article_id", r.get("article_id"));
                    if (article != null) {
                        JsonObject data = new JsonObject();
                        data.add("title", article.get("title"));
                        data.add("content", article.has("content") ? article.get("content") : article.get("description"));
                        return StubServer.reply(0, "ok", data);
                    }
                }
            }
            return StubServer.reply(1, "文章不存在", null);
        });
        s.route("UserBalanceRecord/receiveBonus", r -> receiveBonus(s, r));
    }

    /** "Sends" a 6-digit code to a mainland mobile number: the server keeps it until it is used. */
    private static JsonObject sendCode(StubServer s, String phone, int ok, int fail) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            return StubServer.reply(fail, "手机号格式不正确", null);
        }
        s.db.getAsJsonObject("login_sms_codes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return StubServer.reply(ok, "验证码已发送", null);
    }

    /** True when code is the one sent to phone; the code is then spent. */
    private static boolean useCode(StubServer s, String phone, String code) {
        JsonObject codes = s.db.getAsJsonObject("login_sms_codes");
        if (code.isEmpty() || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The invite rule: an invite code (auth_code) or the referrer's phone, required when the config says so. */
    private static String inviteError(StubServer s, StubServer.Request r) {
        if (!r.get("referrer_phone").isEmpty()) {
            return byField(s, "phone", r.get("referrer_phone")) == null ? "推荐人不存在" : null;
        }
        if (!r.get("auth_code").isEmpty()) {
            return byField(s, "auth_code", r.get("auth_code")) == null ? "邀请码不存在" : null;
        }
        return "1".equals(s.db.getAsJsonObject("config").get("invite_code").getAsString()) ? "请输入邀请码" : null;
    }

    private static String parent(StubServer s, StubServer.Request r) {
        JsonObject parent = r.get("referrer_phone").isEmpty() ? byField(s, "auth_code", r.get("auth_code"))
                : byField(s, "phone", r.get("referrer_phone"));
        return parent == null ? "" : parent.get("uid").getAsString();
    }

    private static JsonObject newUser(StubServer s, String phone, String pwd, String parentUid) {
        int uid = 0;
        for (JsonElement u : s.db.getAsJsonArray("users")) {
            uid = Math.max(uid, u.getAsJsonObject().get("uid").getAsInt());
        }
        uid++;
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid));
        user.addProperty("phone", phone);
        user.addProperty("pwd", pwd);
        user.addProperty("token", "token-" + phone);
        user.addProperty("group_id", "1");
        user.addProperty("nickname", "圈友" + phone.substring(phone.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("auth_code", String.format("QW%04d", uid));
        user.addProperty("parent_uid", parentUid);
        s.db.getAsJsonArray("users").add(user);
        return user;
    }

    /** uid, token, group_id of a user, as numbers where the app's beans read numbers. */
    private static JsonObject session(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.get("uid").getAsInt());
        data.add("token", user.get("token"));
        data.addProperty("group_id", user.get("group_id").getAsInt());
        return data;
    }

    private static JsonObject top(JsonObject reply, JsonObject fields) {
        fields.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    private static JsonObject byField(StubServer s, String field, String value) {
        return find(s, "users", field, value);
    }

    private static JsonObject find(StubServer s, String list, String field, String value) {
        for (JsonElement e : s.db.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            if (!value.isEmpty() && item.has(field) && value.equals(item.get(field).getAsString())) {
                return item;
            }
        }
        return null;
    }

    /** The carrier's answer to the one-key tokens: the phone number they stand for, or null. */
    private static String carrierPhone(StubServer s, String opToken, String operator, String token) {
        JsonObject number = find(s, "login_carrier_numbers", "op_token", opToken);
        return number != null && number.get("operator").getAsString().equals(operator)
                && number.get("token").getAsString().equals(token) ? number.get("phone").getAsString() : null;
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", msg);
        return reply;
    }

    /**
     * Top-level {code, msg, money}, signed as the app signs it (PddClient.getSign over every field
     * but the sign); each user gets the bonus once.
     */
    private static Object receiveBonus(StubServer s, StubServer.Request r) {
        Map<String, String> signed = new HashMap<>(r.params);
        signed.keySet().removeAll(Arrays.asList("c", "a", "sign"));
        JsonObject user = CoreRoutes.user(s, r);
        JsonObject reply = new JsonObject();
        reply.addProperty("money", "0");
        if (!PddClient.getSign(signed).equals(r.get("sign"))) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "签名错误");
        } else if (user == null) {
            reply.addProperty("code", 401);
            reply.addProperty("msg", "请先登录");
        } else if (user.has("bonus_received")) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "您已领取过新年红包");
            reply.add("money", user.get("bonus_received"));
        } else {
            String money = s.db.get("new_year_bonus").getAsString();
            user.addProperty("bonus_received", money);
            MineRoutes.addToBalance(user, new BigDecimal(money));
            reply.addProperty("code", 0);
            reply.addProperty("msg", "领取成功");
            reply.addProperty("money", money);
        }
        return reply;
    }
}
