// Part of the backend stand-in (see StubServer): the screens of the Mine tab's menu: FAQ,
// orders, favourites, footprints, point records, Alipay binding, withdrawal,
// feedback and log-out.
package com.obvario.quanwu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MenuRoutes {

    static void register(StubServer s) {
        s.route("Article/getFaqList", r -> {
            JsonArray cats = new JsonArray();
            for (JsonElement c : s.db.getAsJsonArray("menu_faq_cats")) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                JsonArray articles = new JsonArray();
                for (JsonElement a : s.db.getAsJsonArray("menu_faq_articles")) {
                    if (a.getAsJsonObject().get("cat_id").getAsString().equals(cat.get("cat_id").getAsString())) {
                        JsonObject article = new JsonObject();
                        article.add("article_id", a.getAsJsonObject().get("article_id"));
                        article.add("title", a.getAsJsonObject().get("title"));
                        articles.add(article);
                    }
                }
                cat.add("articleList", articles);
                cats.add(cat);
            }
            return list(cats);
        });
        s.route("UserOrder/getOrderList", r -> {
            JsonObject user = CoreRoutes.user(s, r);
            if (user == null) {
                return StubServer.reply(401, "请先登录", null);
            }
            JsonArray orders = new JsonArray();
            for (JsonElement o : own(s, "menu_orders", user)) {
                if ("0".equals(r.get("type")) || o.getAsJsonObject().get("status").getAsString().equals(r.get("type"))) {
                    orders.add(o);
                }
            }
            return list(orders);
        });
        ownList(s, "UserCollect/getCollectList", "UserCollect/delCollect", "menu_collect");
        ownList(s, "UserFootprint/getFootprintList", "UserFootprint/delFootprint", "menu_footprint");
        s.route("UserPoint/getPointRecordList", r -> records(s, r));
        s.route("User/bindingAlipay", r -> {
            JsonObject user = CoreRoutes.user(s, r);
            if (user == null) {
                return StubServer.reply(401, "请先登录", null);
            }
            if (r.get("alipay_account").trim().isEmpty() || r.get("truename").trim().isEmpty()) {
                return StubServer.reply(1, "请填写支付宝账号和真实姓名", null);
            }
            user.addProperty("alipay_account", r.get("alipay_account").trim());
            user.addProperty("truename", r.get("truename").trim());
            return StubServer.reply(0, "绑定成功", null);
        });
        s.route("UserBalanceRecord/withdraw", r -> withdraw(s, r));
        s.route("Feedback/addFeedback", r -> {
            JsonObject user = CoreRoutes.user(s, r);
            if (user == null) {
                return StubServer.reply(401, "请先登录", null);
            }
            if (r.get("content").trim().isEmpty()) {
                return StubServer.reply(1, "请输入反馈内容", null);
            }
            JsonObject feedback = new JsonObject();
            feedback.add("uid", user.get("uid"));
            feedback.addProperty("type", r.get("type"));
            feedback.addProperty("content", r.get("content").trim());
            s.db.getAsJsonArray("menu_feedback").add(feedback);
            return StubServer.reply(0, "感谢您的反馈", null);
        });
        s.route("/api/tuitui/app/loginout", r -> CoreRoutes.user(s, r) == null
                ? StubServer.reply(401, "登录已失效", null) : StubServer.reply(200, "退出成功", null));
    }

    /** {"list": items} under code 0. */
    static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return StubServer.reply(0, "ok", data);
    }

    /** The user's own list under key (an object of lists by uid), made on first use. */
    private static JsonArray own(StubServer s, String key, JsonObject user) {
        JsonObject byUser = s.db.getAsJsonObject(key);
        String uid = user.get("uid").getAsString();
        if (!byUser.has(uid)) {
            byUser.add(uid, new JsonArray());
        }
        return byUser.getAsJsonArray(uid);
    }

    /** A per-user list and the removal of its entry at "position" (the row the app shows). */
    private static void ownList(StubServer s, String listKey, String delKey, String key) {
        s.route(listKey, r -> {
            JsonObject user = CoreRoutes.user(s, r);
            return user == null ? StubServer.reply(401, "请先登录", null) : list(own(s, key, user));
        });
        s.route(delKey, r -> {
            JsonObject user = CoreRoutes.user(s, r);
            if (user == null) {
                return StubServer.reply(401, "请先登录", null);
            }
            JsonArray items = own(s, key, user);
            int position;
            try {
                position = Integer.parseInt(r.get("position"));
            } catch (NumberFormatException e) {
                position = -1;
            }
            if (position < 0 || position >= items.size()) {
                return StubServer.reply(1, "记录不存在", null);
            }
            items.remove(position);
            return StubServer.reply(0, "删除成功", null);
        });
    }

    /** The user's point records, newest first. */
    private static Object records(StubServer s, StubServer.Request r) {
        JsonObject user = CoreRoutes.user(s, r);
        if (user == null) {
            return StubServer.reply(401, "请先登录", null);
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement p : own(s, "menu_points", user)) {
            records.add(p.getAsJsonObject());
        }
        records.sort(Comparator.comparing((JsonObject p) -> p.get("create_time").getAsString()).reversed());
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return list(array);
    }

    /** Takes amount off the balance of a user with an Alipay account, and records the request. */
    private static Object withdraw(StubServer s, StubServer.Request r) {
        JsonObject user = CoreRoutes.user(s, r);
        if (user == null) {
            return StubServer.reply(401, "请先登录", null);
        }
        if (!user.has("alipay_account") || user.get("alipay_account").getAsString().isEmpty()) {
            return StubServer.reply(1, "请先绑定支付宝账号", null);
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("amount").trim());
        } catch (NumberFormatException e) {
            return StubServer.reply(1, "请输入正确的提现金额", null);
        }
        BigDecimal balance = new BigDecimal(MineRoutes.balance(user));
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return StubServer.reply(1, "请输入正确的提现金额", null);
        }
        if (amount.compareTo(balance) > 0) {
            return StubServer.reply(1, "余额不足", null);
        }
        String left = balance.subtract(amount).setScale(2).toPlainString();
        user.addProperty("balance", left);
        JsonObject record = new JsonObject();
        record.add("uid", user.get("uid"));
        record.addProperty("amount", amount.setScale(2).toPlainString());
        record.add("alipay_account", user.get("alipay_account"));
        s.db.getAsJsonArray("menu_withdrawals").add(record);
        JsonObject data = new JsonObject();
        data.addProperty("balance", left);
        return StubServer.reply(0, "提现申请已提交", data);
    }
}
