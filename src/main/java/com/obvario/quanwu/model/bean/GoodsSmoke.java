/*
 * List of activity rows, each giving an action with its id, time, phone, avatar and a smoke value,
 * all held as Strings.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class GoodsSmoke {

    public List<Item> list;

    public class Item{
        public String action_id;
        public String action;
        public String time;
        public String phone;
        public String avatar;
        public String smoke;
    }
}
