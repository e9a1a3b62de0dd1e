/*
 * Order detail record holding the order's ids, amounts, status, shipping data, refund and comment
 * times, and its item lines in detail. orderMsg nests another OrderDetailBean2, so the same type
 * serves both as the wrapper and as the order it carries. A nested instance's own orderMsg stays
 * null unless set.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean2 implements Serializable {


    public String id;
    public String order_num;
    public String is_gift_goods;
    public String postage;
    public String point;
    public String give_point;
    public String deduction_point_value;
    /**
     * The element type OrderDetailBean.OrderDetail2 defines each item line, so changes to item
     * fields belong in that class.
     */
    public List<OrderDetailBean.OrderDetail2> detail;//订单内容
    public String express_number;
    public String logistics;
    public String postcode;
    public String user_id;
    public String deliver_time;
    public String refund_express_number;
    public String remark;
    public String status;
    public String company;
    public String deduction_point;
    public String contact_number;
    public String pay_method;
    public String pay_time;
    public String create_time;
    public String refund_time;
    public String refund_fail_time;
    public String refund_success_time2;
    public String refund_success_time;
    public String drawback_reason;
    public String img;
    public String title;
    public String drawback_refuse_reason;
    public String drawback_img;
    public String finish_time;
    /**
     * allprice, postage and the point fields are Strings, so totals need parsing before any
     * arithmetic.
     */
    public String allprice;
    public String comment_time;
    public String address;
    public String consignee;



    public OrderDetailBean2 orderMsg;
}
