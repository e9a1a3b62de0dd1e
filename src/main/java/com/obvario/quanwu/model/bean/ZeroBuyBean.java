/*
 * Holds a list of goods items whose prices, rates and counts are all strings.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class ZeroBuyBean {

    public List<Item> list;

    /**
     * Item is an inner, not static, class, so creating one directly needs an enclosing
     * ZeroBuyBean, as in bean.new Item().
     */
    public class Item {
        //商品id
        public String goods_id;
        //商品封面图
        public String pict_url;
        //点赞数
        public String volume;
        //相册
        public String small_images;
        //佣金比例
        public String commission_rate;
        //商品名
        public String goods_name;
        //折扣价
        public String zk_final_price;
        //介绍
        public String description;
        //0元购拿的
        public String coupon_amount;
        /**
         * Kept as a string like coupon_amount, with no link between the two here.
         */
        public String subsidy_amount;
        //更新时间
        public String create_time;
    }
}
