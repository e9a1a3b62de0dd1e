/*
 * Serves both as the reply wrapper, whose list holds the categories, and as each category, whose
 * own list stays null.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

/** A Vipshop category of c=Vip&a=getTopCatList; "list" holds the categories of a reply. */
public class VIPKindBean {
    private List<VIPKindBean> list;
    private String vip_id;
    private String name;
    private String icon;

    public List<VIPKindBean> getList() {
        return list;
    }

    public String getVip_id() {
        return vip_id;
    }

    /**
     * Only vip_id and name have setters; icon keeps whatever Gson filled in.
     */
    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }
}
