/*
 * List of payment rows, each holding a user id, account, payment time and amount as Strings.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class GoodsMoney {

    public List<Item> list;

    public class Item{
        public String user_id;
        public String account;
        public String pay_time;
        public String money;
    }
}
