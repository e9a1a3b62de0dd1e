/*
 * Serializable list of module entries; Item also implements Serializable so the list can be
 * serialized whole, and flags like is_link stay strings.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;
import java.util.List;

public class SetBean implements Serializable {
    public List<Item> moduleList;

    public static class Item implements Serializable {
        public String id;
        public String name;
        public String type;
        public String icon;
        public String link;
        public String is_link;
        public String is_index_show;
    }
}
