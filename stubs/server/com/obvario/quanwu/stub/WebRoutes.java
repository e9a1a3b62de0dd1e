// Part of the backend stand-in (see StubServer): the Taobao goods of data/web.json, their detail,
// channel password, keyword search and pictures.
package com.obvario.quanwu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class WebRoutes {

    static void register(StubServer s) {
        s.route("/api/tuitui/tbk/getProductDetail", r -> {
            JsonObject goods = goods(s, r.get("item_id"));
            return goods == null ? StubServer.reply(404, "商品不存在", null) : StubServer.reply(200, "ok", withHost(goods));
        });
        s.route("/api/tuitui/generateChannelTaobaoPassword", r -> {
            JsonObject user = CoreRoutes.user(s, r);
            if (user == null) {
                return StubServer.reply(401, "请先登录", null);
            }
            if (goods(s, r.get("item_id")) == null) {
                return StubServer.reply(404, "非淘宝客商品", null);
            }
            // The password names the goods and the user's channel, so each user gets their own.
            String code = Integer.toString(Math.abs((r.get("item_id") + "/" + user.get("uid").getAsString()).hashCode()), 36).toUpperCase();
            JsonObject data = new JsonObject();
            data.addProperty("tbk_pwd", "¥" + code + "¥");
            data.addProperty("ios_tbk_pwd", "₤" + code + "₤");
            data.addProperty("global_tbk_pwd", "€" + code + "€");
            return StubServer.reply(200, "ok", data);
        });
        s.route("/api/tuitui/app/superSearch", r -> search(s, r));
        for (JsonElement g : s.db.getAsJsonArray("tb_goods")) {
            for (String path : images(g.getAsJsonObject())) {
                s.route(path, r -> picture(path));
            }
        }
    }

    /** Goods whose title, shop or description holds every word of q, a page_size long page page_no of them. */
    private static Object search(StubServer s, StubServer.Request r) {
        String[] words = r.get("q").trim().split("\\s+");
        if (words[0].isEmpty()) {
            return StubServer.reply(400, "请输入搜索关键词", null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement g : s.db.getAsJsonArray("tb_goods")) {
            JsonObject o = g.getAsJsonObject();
            String searched = (text(o, "title", "") + " " + text(o, "shop_title", "") + " " + text(o, "description", "")).toLowerCase();
            boolean all = true;
            for (String word : words) {
                all &= searched.contains(word.toLowerCase());
            }
            if (all) {
                found.add(g.getAsJsonObject());
            }
        }
        int page = number(r.get("page_no"), 1);
        int size = number(r.get("page_size"), 20);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(withHost(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", found.size());
        data.add("list", list);
        return StubServer.reply(200, "ok", data);
    }

    /**
     * The goods with this id: from tb_goods, or else any goods another list of the server holds
     * under goods_id or itemid, in tb_goods' names.
     */
    private static JsonObject goods(StubServer s, String id) {
        for (JsonElement g : s.db.getAsJsonArray("tb_goods")) {
            if (g.getAsJsonObject().get("num_iid").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        for (Map.Entry<String, JsonElement> list : s.db.entrySet()) {
            for (JsonElement g : list.getValue().isJsonArray() ? list.getValue().getAsJsonArray() : new JsonArray()) {
                JsonObject o = g.isJsonObject() ? g.getAsJsonObject() : new JsonObject();
                if (id.equals(text(o, "goods_id", "itemid"))) {
                    JsonObject goods = new JsonObject();
                    goods.addProperty("num_iid", id);
                    goods.addProperty("title", text(o, "goods_name", "itemtitle"));
                    goods.addProperty("pict_url", text(o, "pict_url", "itempic"));
                    goods.addProperty("zk_final_price", text(o, "zk_final_price", "itemprice"));
                    goods.addProperty("coupon_amount", text(o, "coupon_amount", "couponmoney"));
                    if (o.has("small_images")) {
                        goods.add("small_images", o.get("small_images"));
                    }
                    return goods;
                }
            }
        }
        return null;
    }

    private static String text(JsonObject o, String name, String other) {
        JsonElement value = o.has(name) ? o.get(name) : o.get(other);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A copy of the goods whose picture paths are full URLs on this server. */
    private static JsonObject withHost(JsonObject goods) {
        JsonObject copy = goods.deepCopy();
        String host = System.getProperty("quanwu.server");
        copy.addProperty("pict_url", url(host, goods.get("pict_url").getAsString()));
        if (goods.has("small_images")) {
            JsonArray images = new JsonArray();
            goods.getAsJsonArray("small_images").forEach(i -> images.add(url(host, i.getAsString())));
            copy.add("small_images", images);
        }
        return copy;
    }

    private static String url(String host, String path) {
        return path.startsWith("/") ? host + path : path;
    }

    private static List<String> images(JsonObject goods) {
        List<String> paths = new ArrayList<>();
        paths.add(goods.get("pict_url").getAsString());
        if (goods.has("small_images")) {
            goods.getAsJsonArray("small_images").forEach(i -> paths.add(i.getAsString()));
        }
        return paths;
    }

    /** A plain PNG whose colour follows from its path. */
    private static byte[] picture(String path) {
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static int number(String text, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
