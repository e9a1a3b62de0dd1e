package com.obvario.quanwu.model.bean;

/**
 * All values are strings, prices, rates and times included; parse before comparing or summing.
 */
public class Vipptitem {

    //商品id
    public String itemid;
    //商品标题
    public String itemtitle;
    public String itemshorttitle;
    //抢购日期
    public String todaysale;
    //店铺id
    public String shopid;
    //店铺名称
    public String shopname;
    //店铺类型 默认为B 如果是C的为天猫商城
    public String shoptype;
    //商品价格
    public String itemprice;
    //商品折扣价
    public String itemendprice;
    //月销量
    public String itemsale;
    public String itemsale2;
    //优惠卷使用描述
    public String itemdesc;
    //商品主图
    public String itempic;
    //头图
    public String itempic_copy;
    //开始时间
    public String start_time;
    //结束时间
    public String end_time;
    //佣金金额
    public String tkmoney;
    //佣金比例
    public String tkrates;
    //综合评分
    public String general_index;
    //店铺卖家昵称
    public String sellernick;
    //佣金类型 '0全部商品 1全部商品  2单品'
    public String tktype;
    //优惠卷链接
    public String couponurl;
    //优惠券开始时间
    public String couponstarttime;
    //优惠券结束时间
    public String couponendtime;
    //优惠卷使用说明
    public String couponexplain;
    //优惠卷金额
    public String couponmoney;
    //活动类型 2超级大卖场  1聚划算
    public String activity_type;
    //品牌名称
    public String brand_name;
    public String son_category;

}
