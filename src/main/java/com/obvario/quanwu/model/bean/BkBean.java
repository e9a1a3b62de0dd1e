/*
 * Gson target whose only content is the nested BKItem; its public String fields take the JSON keys
 * of the same names.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

/** Holder of the shared-goods card type shown by BkAdapter. */
public class BkBean {

    /**
     * Static, so Gson can create items without an enclosing BkBean; small_images stays null when
     * the reply omits it.
     */
    public static class BKItem {
        public String goods_id;
        public String goods_name;
        public String title;
        public String description;
        public String sola_image;
        public String pict_url;
        public List<String> small_images;
        public String couponmoney;
        public String itemendprice;
        public String zk_final_price;
        public String coupon_amount;
        public String commission_rate;
        public String volume;
        public String create_time;
    }
}
