/*
 * Home grid entry that also serves as its own container through list, so one type holds both the
 * grid and its cells.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;
import java.util.List;

public class HomeGridBean implements Serializable {
    public List<HomeGridBean> list;

    public String id;
    public String type;//类型（1：跳转URL；2：搜索关键词；3.品牌列表；4商品列表；5：商品详情）
    public String title;
    public String img;
    public String href;
    public String color;
    public String cat_id;
    /**
     * sort is a String, so ordering must parse it as a number; compared as text, "10" would sort
     * before "9".
     */
    public String sort;
    public String createtime;
    public String agent_id;
    public String is_show;
    public String type_value;
}
