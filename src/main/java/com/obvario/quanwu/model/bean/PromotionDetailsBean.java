/*
 * Gson target for a product detail reply, read through getters. small_images is the gallery list
 * and may be null, and both prices stay Strings.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

/** Data of /api/tuitui/tbk/getProductDetail. */
public class PromotionDetailsBean {
    private List<String> small_images;
    private String pict_url;
    private String title;
    private String zk_final_price;
    private String coupon_amount;

    public List<String> getSmall_images() {
        return small_images;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }
}
