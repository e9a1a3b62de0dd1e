/*
 * List of group rows, each with an id, title, fee_user and exp, all held as Strings.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class GroupListBean {

    public List<Item> list;

    public class Item{
        public String id;
        public String title;
        public String fee_user;
        public String exp;
    }
}
