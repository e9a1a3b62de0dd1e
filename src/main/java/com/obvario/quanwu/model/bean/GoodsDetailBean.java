/*
 * Product detail payload in three parts. goodsMsg holds the product's own fields and its attribute
 * groups in sku_arr. skulist has one entry per variant, each with its own price, stock and points,
 * and imglist holds the gallery images. Every value is a String, so prices, stock and points must
 * be parsed before arithmetic, and any unassigned field is null.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class GoodsDetailBean {

    public DetailChild goodsMsg;
    public List<SkuList> skulist;
    public List<Imglist> imglist;

    /**
     * DetailChild and Imglist are inner classes that need an enclosing GoodsDetailBean, while
     * SkuArr and SkuList are static nested classes that stand alone.
     */
    public class DetailChild {

        public String goods_id;
        public String cat_id;
        public String goods_name;
        public String description;
        public String img;
        public String tmp_img;
        public String createtime;
        public String clicknum;
        public String sales_volume;
        public String price;
        public String old_price;
        public String inventory;
        public String brand_id;
        public String postage;
        public String is_top;
        public String goods_code;
        public String is_gift_goods;
        public String is_sale;
        public String merchant_id;
        public String deduction_money;
        public String give_point;
        public String deduction_point;
        public String is_sku;
        public String group_name;
        public String brand_name;
        public String merchant_name;
        public String store_img;
        public String store_name;
        public String store_id;
        public String content;
        public String custom_time;
        /**
         * Attribute groups for choosing a variant: each SkuArr names one attribute and lists its
         * selectable values.
         */
        public List<SkuArr> sku_arr;

    }

    public static class SkuArr {
        public String attribute_id;
        public String attribute_name;
        public List<String> value_list;

    }

    /**
     * Each entry carries its own price, inventory, image and point values, kept separate from the
     * product-level values in DetailChild.
     */
    public static class SkuList {
        public String goods_sku_id;
        public String goods_id;
        public String sku;
        public String price;
        public String inventory;
        public String img;
        public String deduction_money;
        public String deduction_point;
        public String give_point;
    }

    public class Imglist {
        public String goods_img_id;
        public String goods_id;
        public String title;
        public String img;
        public String createtime;
    }
}
