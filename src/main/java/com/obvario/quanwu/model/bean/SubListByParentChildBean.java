/*
 * Gson target that exposes a sub-category's name and icon text through getters only.
 */
package com.obvario.quanwu.model.bean;

/** One sub-category under a parent category. */
public class SubListByParentChildBean {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
