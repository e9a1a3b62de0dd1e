/*
 * Response whose data is a list of grid items, each a flat group of string fields with no
 * behavior, where even sort and is_show stay strings.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

import java.util.List;

public class QuanWuGridBean extends ResponseWithData<List<QuanWuGridBean.Item>> {
    public static class Item {
        public String id;
        public String cat_id;
        public String title;
        public String img;
        public String color;
        public String is_show;
        public String sort;
        public String type;
        public String type_value;
        public String agent_id;
        public String createtime;
        public String href;
    }
}
