/*
 * Flat item record with prices, sold count, total and start and end times all as strings; it has
 * no parent type and no nested list.
 */
package com.obvario.quanwu.model.bean;

public class TaobaoQgBean {

    public String click_url;
    public String category_name;
    public String reserve_price;
    public String zk_final_price;
    public String sold_num;
    public String pic_url;
    public String total_amount;
    public String start_time;
    public String end_time;
    public String num_iid;
    public String title;

}
