/*
 * Serializable category node with id and name whose list nests child categories.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;
import java.util.List;

public class SnKindBean implements Serializable {
    public String id;
    public String name;
    public List<SnKindBean> list;
}
