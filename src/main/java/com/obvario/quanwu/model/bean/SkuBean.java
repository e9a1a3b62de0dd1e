/*
 * Serializable attribute entry whose sku_arr nests more entries of the same type.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;
import java.util.List;

public class SkuBean implements Serializable {
    public int attribute_id;
    public String attribute_name;
    public String value;
    public List<SkuBean> sku_arr;
}
