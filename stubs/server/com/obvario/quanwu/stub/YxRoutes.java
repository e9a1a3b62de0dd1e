// Part of the backend stand-in (see StubServer): the Yx tab's marketing slots, the UPai tab's
// images and greetings (the red packet's amount, new_year_bonus in data/yx.json, is paid by
// LoginRoutes' receiveBonus).
package com.obvario.quanwu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class YxRoutes {

    static void register(StubServer s) {
        s.route("Marketing/getBkList", r -> {
            JsonArray list = shown(s.db.getAsJsonArray("yx_marketing"));
            if (list.size() == 0) {
                return StubServer.reply(1, "暂无营销位", null);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StubServer.reply(0, "ok", data);
        });
        s.route("/api/tuitui/getAppHomeImages", r -> {
            List<String> images = new ArrayList<>();
            for (JsonElement img : s.db.getAsJsonArray("upai_home_images")) {
                images.add(img.getAsString());
            }
            if (images.isEmpty()) {
                return StubServer.reply(404, "暂无图片", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("module_content", String.join(",", images));
            return StubServer.reply(200, "ok", data);
        });
        s.route("/api/tuitui/getHomeGreetings", r -> {
            JsonArray texts = new JsonArray();
            for (JsonElement g : shown(s.db.getAsJsonArray("upai_greetings"))) {
                texts.add(g.getAsJsonObject().get("text"));
            }
            return StubServer.reply(200, "ok", texts);
        });
    }

    /** The items whose is_show is "1", in their "sort" order. */
    private static JsonArray shown(JsonArray items) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement item : items) {
            if ("1".equals(item.getAsJsonObject().get("is_show").getAsString())) {
                shown.add(item.getAsJsonObject());
            }
        }
        shown.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        JsonArray array = new JsonArray();
        shown.forEach(array::add);
        return array;
    }
}
