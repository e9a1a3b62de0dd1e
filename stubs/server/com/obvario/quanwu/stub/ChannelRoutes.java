// Part of the backend stand-in (see StubServer): the channel screens the home grids open. PDD goods
// and their keyword search, JD goods and their coupon links, zero-buy goods, the mall's categories
// and goods, the sub-categories of the goods categories, brands with their goods, and the Taobao
// goods ranked by commission.
package com.obvario.quanwu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ChannelRoutes {

    static void register(StubServer s) {
        s.route("Pdd/getGoodsList", r -> {
            String keyword = r.get("keyword").trim();
            JsonArray list = new JsonArray();
            for (JsonElement g : s.db.getAsJsonArray("ch_pdd_goods")) {
                if (g.getAsJsonObject().get("goods_name").getAsString().contains(keyword)) {
                    list.add(g);
                }
            }
            return StubServer.reply(0, "ok", list);
        });
        s.route("Jd/getGoodsList", r -> StubServer.reply(0, "ok", s.db.get("ch_jd_goods")));
        s.route("Jd/getCoupon", r -> {
            JsonObject user = CoreRoutes.user(s, r);
            if (user == null) {
                return StubServer.reply(401, "请先登录", null);
            }
            JsonObject goods = find(s.db.getAsJsonArray("ch_jd_goods"), "itemid", r.get("itemid"));
            if (goods == null) {
                return StubServer.reply(404, "商品不存在", null);
            }
            if (Double.parseDouble(goods.get("couponmoney").getAsString()) <= 0) {
                return StubServer.reply(2, "该商品暂无优惠券", null);
            }
            // The short link names the goods and the user, as the channel passwords do.
            JsonObject data = new JsonObject();
            data.addProperty("shortURL", "https://u.jd.com/" + Integer.toString(Math.abs((r.get("itemid") + "/" + user.get("uid").getAsString()).hashCode()), 36));
            return StubServer.reply(1, "ok", data);
        });
        s.route("ZeroBuy/getGoodsList", r -> StubServer.reply(0, "ok", listOf(s.db.get("ch_zero_goods"))));
        s.route("Mall/getCatList", r -> StubServer.reply(0, "ok", listOf(s.db.get("ch_mall_cats"))));
        s.route("Mall/getGoodsList", r -> {
            String cat = r.get("cat_id");
            if (!cat.isEmpty() && find(s.db.getAsJsonArray("ch_mall_cats"), "cat_id", cat) == null) {
                return StubServer.reply(1, "分类不存在", null);
            }
            JsonArray list = new JsonArray();
            for (JsonElement g : s.db.getAsJsonArray("ch_mall_goods")) {
                JsonObject goods = g.getAsJsonObject();
                if ((cat.isEmpty() || cat.equals(goods.get("cat_id").getAsString()))
                        && (r.get("is_gift_goods").isEmpty() || r.get("is_gift_goods").equals(goods.get("is_gift_goods").getAsString()))) {
                    list.add(goods);
                }
            }
            return StubServer.reply(0, "ok", listOf(list));
        });
        s.route("TaobaoCat/getSubListByParent", r -> {
            if (find(s.db.getAsJsonArray("home_cats"), "id", r.get("pid")) == null) {
                return StubServer.reply(1, "分类不存在", null);
            }
            JsonArray list = new JsonArray();
            for (JsonElement c : s.db.getAsJsonArray("ch_sub_cats")) {
                if (c.getAsJsonObject().get("pid").getAsString().equals(r.get("pid"))) {
                    list.add(c);
                }
            }
            return StubServer.reply(0, "ok", list);
        });
        s.route("Haodanku/getBrandList", r -> {
            // A brand's goods are the Haodanku goods it names.
            JsonArray brands = new JsonArray();
            for (JsonElement b : s.db.getAsJsonArray("ch_brands")) {
                JsonObject brand = b.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement id : brand.remove("itemids").getAsJsonArray()) {
                    JsonObject goods = find(s.db.getAsJsonArray("home_goods"), "itemid", id.getAsString());
                    if (goods != null) {
                        items.add(goods);
                    }
                }
                brand.add("item", items);
                brands.add(brand);
            }
            return StubServer.reply(0, "ok", brands);
        });
        s.route("Tbk/getHighCommissionList", r -> {
            // The Taobao goods, highest commission (final price times commission_rate per 10000)
            // first.
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement g : s.db.getAsJsonArray("tb_goods")) {
                JsonObject o = g.getAsJsonObject().deepCopy();
                double price = Double.parseDouble(o.get("zk_final_price").getAsString()) - Double.parseDouble(o.get("coupon_amount").getAsString());
                o.addProperty("commission", String.format("%.2f", price * Double.parseDouble(o.get("commission_rate").getAsString()) / 10000));
                o.addProperty("is_tmall", "1".equals(o.get("user_type").getAsString()));
                if (o.get("pict_url").getAsString().startsWith("/")) {
                    o.addProperty("pict_url", System.getProperty("quanwu.server") + o.get("pict_url").getAsString());
                }
                goods.add(o);
            }
            goods.sort((a, b) -> Double.compare(b.get("commission").getAsDouble(), a.get("commission").getAsDouble()));
            JsonArray list = new JsonArray();
            goods.forEach(list::add);
            return StubServer.reply(0, "ok", list);
        });
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject listOf(JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
