// Part of the backend stand-in (see StubServer): the home tab. Banners by category, the module
// grids, the goods categories, hot goods, the Haodanku goods feed and the flash sale by time slot,
// announcements, the earnings ticker, the image blocks and the unread message counts.
package com.obvario.quanwu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class HomeRoutes {

    static void register(StubServer s) {
        s.route("Banner/getBannerList", r -> StubServer.reply(0, "ok", listOf(where(s, "home_banners", "cat_id", r))));
        s.route("Diy/getModuleTopList", r -> {
            JsonObject data = new JsonObject();
            data.add("moduleList", where(s, "home_modules", "is_top", r));
            return StubServer.reply(0, "ok", data);
        });
        s.route("TaobaoCat/getTopCatList", r -> StubServer.reply(0, "ok", listOf(s.db.get("home_cats"))));
        s.route("Tbk/getHotGoodsList", r -> {
            JsonArray all = s.db.getAsJsonArray("home_hot_goods");
            int per = r.get("per").isEmpty() ? all.size() : Integer.parseInt(r.get("per"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < all.size() && i < per; i++) {
                list.add(all.get(i));
            }
            return StubServer.reply(0, "ok", listOf(list));
        });
        s.route("Haodanku/getGoodsList", r -> goodsPage(s, r));
        s.route("Haodanku/getFastBuy", r -> {
            String hourType = r.get("hour_type");
            if (!hourType.matches("[5-9]|1[01]")) {
                return StubServer.reply(0, "时间段不存在", null);
            }
            return StubServer.reply(1, "ok", where(s, "home_fast_buy", "hour_type", r));
        });
        s.route("Article/getArticleList", r -> StubServer.reply(0, "ok", listOf(where(s, "home_articles", "cat_id", r))));
        s.route("User/bobao", r -> StubServer.reply(0, "ok", listOf(s.db.get("home_bobao"))));
        s.route("/api/tuitui/getBKByCatId", r -> {
            JsonArray list = where(s, "home_blocks", "cat_id", r);
            return list.size() == 0 ? StubServer.reply(404, "没有该板块", null) : StubServer.reply(200, "ok", list);
        });
        s.route("MessagePush/index", r -> {
            JsonObject user = CoreRoutes.user(s, r);
            if (user == null) {
                return StubServer.reply(401, "请先登录", null);
            }
            JsonArray types = new JsonArray();
            for (JsonElement t : s.db.getAsJsonArray("home_message_types")) {
                JsonObject type = t.getAsJsonObject().deepCopy();
                int number = 0;
                for (JsonElement m : s.db.getAsJsonArray("home_messages")) {
                    JsonObject message = m.getAsJsonObject();
                    if (message.get("uid").getAsString().equals(user.get("uid").getAsString())
                            && message.get("type").getAsInt() == type.get("type").getAsInt() && !message.get("read").getAsBoolean()) {
                        number++;
                    }
                }
                type.addProperty("number", number);
                types.add(type);
            }
            return StubServer.reply(0, "ok", types);
        });
        // UserBalanceRecord/receiveBonus (the red packet) is served by LoginRoutes for every tab.
    }

    /** The entries of a seed list whose field holds the request's value of that name. */
    private static JsonArray where(StubServer s, String key, String field, StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(r.get(field))) {
                list.add(e);
            }
        }
        return list;
    }

    private static JsonObject listOf(JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * The goods of a type ("types" holds it) and category (cid 0 = every category), "back" at a
     * time from the cursor min_id (1 = the first); the reply's min_id is the cursor of the next page.
     */
    private static JsonObject goodsPage(StubServer s, StubServer.Request r) {
        JsonArray matching = new JsonArray();
        for (JsonElement g : s.db.getAsJsonArray("home_goods")) {
            JsonObject goods = g.getAsJsonObject();
            boolean type = goods.getAsJsonArray("types").contains(new JsonPrimitive(r.get("type")));
            boolean cid = r.get("cid").isEmpty() || "0".equals(r.get("cid")) || r.get("cid").equals(goods.get("cid").getAsString());
            if (type && cid) {
                matching.add(goods);
            }
        }
        int start = r.get("min_id").isEmpty() ? 1 : Integer.parseInt(r.get("min_id"));
        int back = r.get("back").isEmpty() ? 20 : Integer.parseInt(r.get("back"));
        JsonArray page = new JsonArray();
        for (int i = start - 1; i >= 0 && i < matching.size() && page.size() < back; i++) {
            page.add(matching.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "1");
        reply.addProperty("msg", "ok");
        reply.addProperty("min_id", String.valueOf(start + page.size()));
        reply.add("data", page);
        return reply;
    }
}
