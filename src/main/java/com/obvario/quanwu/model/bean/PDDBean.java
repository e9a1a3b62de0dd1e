/*
 * Gson target for one goods item, read through getters, with every value kept as a String. Under
 * the unit stated below, a min_group_price of "1990" and a coupon_discount of "300" mean 19.90 and
 * 3.00 yuan. A value must therefore be parsed and divided by 100 to give yuan.
 */
package com.obvario.quanwu.model.bean;

/** One Pinduoduo goods item; prices and commission are in hundredths of a yuan. */
public class PDDBean {
    private String goods_thumbnail_url;
    private String goods_name;
    private String min_group_price;
    private String coupon_discount;
    private String commission;
    private String sales_tip;
    private String mall_name;

    public String getGoods_thumbnail_url() {
        return goods_thumbnail_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getMin_group_price() {
        return min_group_price;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public String getCommission() {
        return commission;
    }

    public String getSales_tip() {
        return sales_tip;
    }

    public String getMall_name() {
        return mall_name;
    }
}
