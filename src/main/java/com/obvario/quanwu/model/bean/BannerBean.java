/*
 * Gson target for banner replies. The same class serves as the reply wrapper, whose list holds the
 * slots, and as each slot, whose own list stays null. Every field is a String named like its JSON
 * key, so values such as is_show and type_value keep the server's text and need parsing before use
 * as flags or numbers.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

/**
 * A banner or image slot of the Banner and Marketing endpoints; "list" holds the slots of a reply.
 */
public class BannerBean {
    private List<BannerBean> list;
    private String id;
    private String cat_id;
    private String title;
    private String img;
    private String href;
    private String type;
    private String type_value;
    private String function_type;
    private String color;
    private String is_show;

    public List<BannerBean> getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }

    public String getType() {
        return type;
    }

    public String getType_value() {
        return type_value;
    }

    public String getFunction_type() {
        return function_type;
    }

    public String getColor() {
        return color;
    }

    public String getIs_show() {
        return is_show;
    }
}
