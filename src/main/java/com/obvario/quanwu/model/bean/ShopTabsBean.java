/*
 * Gson wrapper whose list holds the ShopTabsChildBean categories; the list is null when the reply
 * has none.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

/** Data of c=TaobaoCat&a=getTopCatList. */
public class ShopTabsBean {
    private List<ShopTabsChildBean> list;

    public List<ShopTabsChildBean> getList() {
        return list;
    }
}
