/*
 * Goods record whose prices, stock, sales and point values are all strings, so callers parse them
 * before any arithmetic. banner is a list of strings, and list nests further goods of the same
 * type, so one object can hold a page of goods.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class ShopMallGoodsBean {

    public String goods_id;
    public String cat_id;
    public String goods_code;
    public String brand_id;
    public String goods_name;
    public String price;
    public String old_price;
    public String is_gift_goods;
    public String img;
    //详情图
    public String description;
    //购买赠送积分
    public String give_point;
    //购物抵扣积分
    public String deduction_point;
    //购物抵扣金额
    public String deduction_money;

    public String createtime;
    public String clicknum;
    public String sales_volume;
    public String inventory;
    public String custom_time;
    public String group_name;
    public String jiang;
    public List<String> banner;
    public List<ShopMallGoodsBean> list;
    public String tmp_img;

}
