// Part of the backend stand-in (see StubServer): the Mine tab: profile, earnings, levels, Taobao
// and WeChat binding, daily sign-in, the Vipshop categories and goods, and the avatar upload (STS token,
// the OSS bucket, the new avatar).
package com.obvario.quanwu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

public class MineRoutes {
    /** The reply to a request without a valid session (MineFragment leaves code 105 alone). */
    private static final int NOT_LOGGED_IN = 105;

    static void register(StubServer s) {
        s.route("User/getUserMsg", r -> withUser(s, r, user -> StubServer.reply(0, "ok", userMsg(s, user))));
        s.route("User/editUserMsg", r -> withUser(s, r, user -> {
            if (r.get("nickname").trim().isEmpty()) {
                return StubServer.reply(1, "请填写用户昵称", null);
            }
            if (!r.get("sex").matches("[123]")) {
                return StubServer.reply(1, "性别不正确", null);
            }
            user.addProperty("nickname", r.get("nickname").trim());
            JsonObject profile = profile(s, user);
            for (String key : new String[]{"truename", "height", "weight", "weixin", "signature", "sex", "detail_address"}) {
                profile.addProperty(key, r.get(key));
            }
            // the form sends no region when none was chosen, and an empty birthday when none was
            if (r.params.containsKey("province")) {
                for (String key : new String[]{"province", "city", "county"}) {
                    profile.addProperty(key, r.get(key));
                }
            }
            if (r.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
                profile.addProperty("birthday", r.get("birthday"));
            }
            return StubServer.reply(0, "资料修改成功", null);
        }));
        s.route("User/expMsg", r -> withUser(s, r, user -> {
            JsonObject data = new JsonObject();
            data.add("user_exp", profile(s, user).get("exp"));
            data.addProperty("upgrade_exp", nextGroup(s, user).get("exp").getAsString());
            return StubServer.reply(0, "ok", data);
        }));
        s.route("UserBalanceRecord/statistics2", r -> withUser(s, r, user -> {
            JsonObject profile = profile(s, user);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"exp", "point", "amount", "amount_last", "amount_current", "amount_today"}) {
                data.add(key, profile.get(key));
            }
            data.addProperty("balance", balance(user));
            return StubServer.reply(0, "ok", data);
        }));
        s.route("UserGroup/getGroupList", r -> withUser(s, r, user -> MenuRoutes.list(s.db.getAsJsonArray("mine_groups"))));
        s.route("User/whetherBindingTaobao", r -> withUser(s, r, user ->
                binding(!profile(s, user).get("tb_uid").getAsString().isEmpty())));
        s.route("User/whetherBindingAuthCode", r -> withUser(s, r, user ->
                binding("Y".equals(profile(s, user).get("has_parent").getAsString()))));
        s.route("User/bindingTaobao", r -> withUser(s, r, user -> {
            if (!r.get("tb_uid").matches("\\d{6}")) {
                return StubServer.reply(1, "淘宝账号不正确", null);
            }
            profile(s, user).addProperty("tb_uid", r.get("tb_uid"));
            return StubServer.reply(0, "绑定成功", null);
        }));
        s.route("User/unbindingTaobao", r -> withUser(s, r, user -> {
            JsonObject profile = profile(s, user);
            if (profile.get("tb_uid").getAsString().isEmpty()) {
                return StubServer.reply(1, "尚未进行淘宝授权", null);
            }
            profile.addProperty("tb_uid", "");
            return StubServer.reply(0, "已解除淘宝授权", null);
        }));
        // The TaoKe host: whetherBindingWx takes the session, bindingWeChat takes none, so the
        // WeChat account goes to the session that last learnt it had none (and then went to WeChat).
        s.route("User/whetherBindingWx", r -> withUser(s, r, user -> {
            boolean bound = user.has("wx_openid") && !user.get("wx_openid").getAsString().isEmpty();
            s.db.addProperty("mine_wx_pending", bound ? "" : user.get("uid").getAsString());
            return binding(bound);
        }));
        s.route("User/bindingWeChat", r -> {
            JsonObject user = byUid(s, s.db.has("mine_wx_pending") ? s.db.get("mine_wx_pending").getAsString() : "");
            if (user == null) {
                return StubServer.reply(1, "请先登录", null);
            }
            if (r.get("openid").isEmpty() || byField(s, "wx_openid", r.get("openid")) != null) {
                return StubServer.reply(1, "该微信已绑定其他账号", null);
            }
            user.addProperty("wx_openid", r.get("openid"));
            s.db.addProperty("mine_wx_pending", "");
            return StubServer.reply(0, "绑定成功", null);
        });
        s.route("UserSign/getContinuousDay", r -> withUser(s, r, user -> {
            JsonObject data = new JsonObject();
            data.addProperty("continuous_day", String.valueOf(streak(signDays(s, user))));
            return StubServer.reply(0, "ok", data);
        }));
        s.route("UserSign/getSignMsg", r -> withUser(s, r, user -> StubServer.reply(0, "ok", s.db.get("mine_sign_award"))));
        s.route("UserSign/isSignToday", r -> withUser(s, r, user -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_sign", signDays(s, user).contains(LocalDate.now().toEpochDay()) ? "Y" : "N");
            return StubServer.reply(0, "ok", data);
        }));
        s.route("UserSign/singin", r -> withUser(s, r, user -> singin(s, user)));
        s.route("UserSign/getSignRecordList", r -> withUser(s, r, user -> {
            // every sign-in, whatever its award, newest first, in the form of the point records
            JsonArray signIns = signIns(s, user);
            JsonArray list = new JsonArray();
            for (int i = signIns.size() - 1; i >= 0; i--) {
                JsonObject signIn = signIns.get(i).getAsJsonObject();
                JsonObject record = new JsonObject();
                record.addProperty("create_time", day(signIn) + " " + signIn.get("time").getAsString());
                record.add("point", signIn.get("point"));
                record.addProperty("action", "sign");
                record.add("action_zh", signIn.get("action_zh"));
                record.addProperty("action_symbol", "+");
                list.add(record);
            }
            return MenuRoutes.list(list);
        }));
        s.route("Vip/getTopCatList", r -> MenuRoutes.list(s.db.getAsJsonArray("mine_vip_cats")));
        s.route("Vip/getGoodsList", r -> {
            // a category's goods (pid "0": all), or those whose name holds the keyword searched
            String pid = r.get("pid");
            String keyword = r.get("keyword").trim();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement g : s.db.getAsJsonArray("mine_vip_goods")) {
                JsonObject item = g.getAsJsonObject();
                boolean inCategory = pid.isEmpty() || "0".equals(pid) || pid.equals(item.get("vip_id").getAsString());
                boolean found = !r.params.containsKey("keyword") || !keyword.isEmpty() && item.get("goods_name").getAsString().contains(keyword);
                if (inCategory && found) {
                    goods.add(item);
                }
            }
            // sort names the field the goods are ordered by, its smallest value first
            String sort = r.get("sort");
            if (!sort.isEmpty() && !goods.isEmpty() && goods.get(0).has(sort)) {
                goods.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(g.get(sort).getAsString())));
            }
            JsonArray list = new JsonArray();
            goods.forEach(list::add);
            return StubServer.reply(0, "ok", list);
        });
        s.route("/api/tuitui/app/getStsToken", r -> {
            JsonObject user = CoreRoutes.user(s, r);
            if (user == null) {
                return StubServer.reply(401, "请先登录", null);
            }
            JsonObject sts = new JsonObject();
            // The keys and token are random UUIDs handed out by this server alone; unlike
            // credentials from Aliyun STS, no real OSS endpoint knows them, and only this stub's
            // OSS route accepts them.
            sts.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            sts.addProperty("AccessKeySecret", UUID.randomUUID().toString());
            sts.addProperty("SecurityToken", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes()));
            int expire = r.get("token_expire").isEmpty() ? 900 : Integer.parseInt(r.get("token_expire"));
            sts.addProperty("Expiration", Instant.now().plusSeconds(expire).toString());
            sts.addProperty("StatusCode", 200);
            JsonObject issued = sts.deepCopy();
            issued.add("uid", user.get("uid"));
            s.db.getAsJsonArray("mine_sts").add(issued);
            return StubServer.reply(200, "ok", sts);
        });
        s.route("OSS", r -> putObject(s, r));
        s.route("/api/tuitui/app/updateUserDetail", r -> {
            JsonObject user = CoreRoutes.user(s, r);
            if (user == null) {
                return StubServer.reply(401, "请先登录", null);
            }
            // the avatar is the address of an object stored in the bucket
            String object = r.get("avatar").replaceFirst("^https?://[^/]+/", "example-bucket/");
            if (!s.db.getAsJsonObject("mine_oss").has(object)) {
                return StubServer.reply(400, "头像文件不存在", null);
            }
            user.addProperty("avatar", r.get("avatar"));
            return StubServer.reply(200, "头像修改成功", null);
        });
    }

    private interface UserRoute {
        Object handle(JsonObject user);
    }

    private static Object withUser(StubServer s, StubServer.Request r, UserRoute route) {
        JsonObject user = CoreRoutes.user(s, r);
        return user == null ? StubServer.reply(NOT_LOGGED_IN, "请先登录", null) : route.handle(user);
    }

    private static JsonObject binding(boolean bound) {
        JsonObject data = new JsonObject();
        data.addProperty("is_binding", bound ? "Y" : "N");
        return StubServer.reply(0, "ok", data);
    }

    /** The user's profile beside the session (empty values for a user without one). */
    private static JsonObject profile(StubServer s, JsonObject user) {
        JsonObject profiles = s.db.getAsJsonObject("mine_profiles");
        String uid = user.get("uid").getAsString();
        if (!profiles.has(uid)) {
            JsonObject profile = new JsonObject();
            for (String key : new String[]{"truename", "height", "weight", "weixin", "signature", "birthday", "sex", "province",
                    "city", "county", "detail_address", "tb_uid"}) {
                profile.addProperty(key, "");
            }
            for (String key : new String[]{"exp", "point", "amount", "amount_last", "amount_current", "amount_today"}) {
                profile.addProperty(key, "0");
            }
            profile.addProperty("is_forever", "0");
            profile.addProperty("has_parent", "N");
            profiles.add(uid, profile);
        }
        return profiles.getAsJsonObject(uid);
    }

    private static JsonObject group(StubServer s, JsonObject user) {
        JsonObject first = null;
        for (JsonElement g : s.db.getAsJsonArray("mine_groups")) {
            first = first == null ? g.getAsJsonObject() : first;
            if (g.getAsJsonObject().get("id").getAsString().equals(user.get("group_id").getAsString())) {
                return g.getAsJsonObject();
            }
        }
        return first;
    }

    /** The level after the user's, or the user's own at the top. */
    private static JsonObject nextGroup(StubServer s, JsonObject user) {
        JsonArray groups = s.db.getAsJsonArray("mine_groups");
        for (int i = 0; i < groups.size() - 1; i++) {
            if (groups.get(i).getAsJsonObject() == group(s, user)) {
                return groups.get(i + 1).getAsJsonObject();
            }
        }
        return groups.get(groups.size() - 1).getAsJsonObject();
    }

    private static JsonObject userMsg(StubServer s, JsonObject user) {
        JsonObject profile = profile(s, user);
        JsonObject msg = new JsonObject();
        msg.add("phone", user.get("phone"));
        msg.add("auth_code", user.get("auth_code"));
        msg.add("group_id", user.get("group_id"));
        msg.addProperty("group_name", group(s, user).get("title").getAsString());
        msg.addProperty("group_icon", "/static/group/" + user.get("group_id").getAsString() + ".png");
        msg.addProperty("alipay_account", user.has("alipay_account") ? user.get("alipay_account").getAsString() : "");
        msg.add("is_forever", profile.get("is_forever"));
        JsonObject detail = new JsonObject();
        detail.add("user_id", user.get("uid"));
        detail.add("nickname", user.get("nickname"));
        detail.add("avatar", user.get("avatar"));
        for (String key : new String[]{"truename", "height", "weight", "weixin", "signature", "birthday", "sex", "province",
                "city", "county", "detail_address"}) {
            detail.add(key, profile.get(key));
        }
        JsonObject data = new JsonObject();
        data.add("user_msg", msg);
        data.add("user_detail", detail);
        return data;
    }

    /** The user's balance, 0.00 for a user who never had one. */
    static String balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsString() : "0.00";
    }

    static void addToBalance(JsonObject user, BigDecimal amount) {
        user.addProperty("balance", new BigDecimal(balance(user)).add(amount).toPlainString());
    }

    private static JsonObject byUid(StubServer s, String uid) {
        return byField(s, "uid", uid);
    }

    private static JsonObject byField(StubServer s, String field, String value) {
        for (JsonElement u : s.db.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (!value.isEmpty() && user.has(field) && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user's sign-ins, oldest first: the day (an epoch day; a negative seed value counts back
     * from today), the time, the award (point) and its name in the records (action_zh).
     */
    private static JsonArray signIns(StubServer s, JsonObject user) {
        JsonObject all = s.db.getAsJsonObject("mine_sign_ins");
        String uid = user.get("uid").getAsString();
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    private static LocalDate day(JsonObject signIn) {
        long day = signIn.get("day").getAsLong();
        return LocalDate.ofEpochDay(day < 0 ? LocalDate.now().toEpochDay() + day : day);
    }

    /** The days (epoch days) the user signed in on. */
    private static TreeSet<Long> signDays(StubServer s, JsonObject user) {
        TreeSet<Long> days = new TreeSet<>();
        for (JsonElement signIn : signIns(s, user)) {
            days.add(day(signIn.getAsJsonObject()).toEpochDay());
        }
        return days;
    }

    /** Days signed in a row up to today, or up to yesterday when today is not signed yet. */
    private static int streak(TreeSet<Long> days) {
        long day = LocalDate.now().toEpochDay();
        if (!days.contains(day)) {
            day--;
        }
        int streak = 0;
        while (days.contains(day - streak)) {
            streak++;
        }
        return streak;
    }

    private static Object singin(StubServer s, JsonObject user) {
        long today = LocalDate.now().toEpochDay();
        TreeSet<Long> days = signDays(s, user);
        if (days.contains(today)) {
            return StubServer.reply(1, "今天已经签到过了", null);
        }
        days.add(today);
        int streak = streak(days);
        JsonObject award = s.db.getAsJsonObject("mine_sign_award");
        int number = "1".equals(award.get("sign_award_model").getAsString())
                ? award.get("sign_award_fixed_num").getAsInt()
                : award.getAsJsonArray("continuous_point").get(Math.min(streak, 7) - 1).getAsInt();
        JsonObject profile = profile(s, user);
        String unit;
        switch (award.get("sign_award_type").getAsString()) {
            case "2":
                unit = "余额";
                addToBalance(user, BigDecimal.valueOf(number));
                break;
            case "3":
                unit = "经验值";
                profile.addProperty("exp", String.valueOf(profile.get("exp").getAsInt() + number));
                break;
            default:
                unit = "甜甜圈";
                int point = profile.get("point").getAsInt() + number;
                profile.addProperty("point", String.valueOf(point));
                pointRecord(s, user, number, point);
        }
        JsonObject signIn = new JsonObject();
        signIn.addProperty("day", today);
        signIn.addProperty("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        signIn.addProperty("point", number);
        signIn.addProperty("action_zh", "甜甜圈".equals(unit) ? "签到" : "签到（" + unit + "）");
        signIns(s, user).add(signIn);
        return StubServer.reply(0, "签到成功，连续签到" + streak + "天，获得" + unit + "+" + number, null);
    }

    /** A sign-in's points in the user's point records (the points screen lists them). */
    private static void pointRecord(StubServer s, JsonObject user, int number, int total) {
        JsonObject all = s.db.getAsJsonObject("menu_points");
        if (all == null) {
            return;
        }
        String uid = user.get("uid").getAsString();
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        JsonArray records = all.getAsJsonArray(uid);
        JsonObject record = new JsonObject();
        record.addProperty("id", uid + "-" + (records.size() + 1) + "-" + System.nanoTime());
        record.addProperty("user_id", uid);
        record.addProperty("point", number);
        record.addProperty("all_point", total);
        record.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        record.addProperty("action", "sign");
        record.addProperty("action_zh", "签到");
        record.addProperty("action_symbol", "+");
        records.add(record);
    }

    /**
     * An OSS PutObject signed with an STS token this server issued: the object is kept under its
     * bucket (the host's first label) and key, and its ETag (the MD5 of its bytes) answered.
     */
    private static Object putObject(StubServer s, StubServer.Request r) {
        // Only the security token is checked, against the tokens getStsToken recorded in mine_sts.
        // The signature in the Authorization header, the token's Expiration and whether the bucket
        // exists are never checked, unlike Aliyun OSS, which rejects a request whose signature
        // does not match, an expired token or an unknown bucket. Every request signed "OSS"
        // arrives here whatever its method, so a GET stores an empty object, where OSS would
        // return the object.
        String token = r.headers.getOrDefault("x-oss-security-token", "");
        boolean issued = false;
        for (JsonElement sts : s.db.getAsJsonArray("mine_sts")) {
            issued |= !token.isEmpty() && token.equals(sts.getAsJsonObject().get("SecurityToken").getAsString());
        }
        if (!issued) {
            StubServer.Raw denied = new StubServer.Raw(403, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                    + "<Message>The security token you provided is invalid.</Message></Error>").getBytes());
            denied.headers.put("Content-Type", "application/xml");
            return denied;
        }
        String bucket = r.headers.getOrDefault("host", "").split("\\.")[0];
        String key = r.path.replaceFirst("^/+", "");
        String etag = CoreRoutes.md5(r.body).toUpperCase();
        JsonObject object = new JsonObject();
        object.addProperty("etag", etag);
        object.addProperty("size", r.body.length);
        object.add("content_type", new JsonPrimitive(r.headers.getOrDefault("content-type", "")));
        s.db.getAsJsonObject("mine_oss").add(bucket + "/" + key, object);
        StubServer.Raw stored = new StubServer.Raw(200, new byte[0]);
        stored.headers.put("ETag", "\"" + etag + "\"");
        stored.headers.put("x-oss-request-id", UUID.randomUUID().toString());
        return stored;
    }
}
