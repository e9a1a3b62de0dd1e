/*
 * Flat shop record holding every value, ratings and counts included, as a string; the list field
 * nests further ShopInfoBean objects of the same type.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class ShopInfoBean {

    public String avg_desc;
    public String logo;
    public String uid;
    public String id;
    public String banner;
    public String name;
    public String create_time;
    public String intro;
    public String collect;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String address;
    public String avg_serv;
    public String avg_lgst;
    public String store_sales;
    public List<ShopInfoBean> list;

}
