/*
 * Profit-share record that serves both as a single row and as a container, since list holds
 * further FxBean objects of the same type. Every field is a String, so the amounts, rate and times
 * must be parsed before any arithmetic.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;
import java.util.List;

public class FxBean implements Serializable {


    /**
     * id : 11
     * user_id : 10
     * order_user_id : 13
     * group_id : 1
     * level : 一级
     * profit_price : 0.74
     * status : 2
     * update_time : 1636446744
     * add_time : 1636446744
     * rate : 2
     * msg :
     */

    public String id;
    public String user_id;
    public String order_user_id;
    public String group_id;
    public String level;
    public String profit_price;
    public String status;
    /**
     * update_time and add_time are numeric text, so they must be parsed before any time
     * comparison.
     */
    public String update_time;
    public String add_time;
    public String rate;
    public String msg;

    public String status_zh;
    public String buyer;
    public String img;
    public String title;
    public String order_price;
    public String order_num;

    /**
     * Self-typed list: a container holds rows of the same class, and a row's own list stays null
     * unless assigned, so code walking the rows must null-check.
     */
    public List<FxBean> list;




}
