/*
 * A category record, either filled by Gson or built in code with all four values through the
 * constructor, and read through getters.
 */
package com.obvario.quanwu.model.bean;

/** One top-level goods category. */
public class ShopTabsChildBean {
    private String id;
    private String name;
    private String icon;
    private String pid;

    public ShopTabsChildBean(String id, String name, String icon, String pid) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
