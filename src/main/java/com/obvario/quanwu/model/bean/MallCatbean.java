/*
 * Category record that nests its own subcategories through list, which forms a tree of any depth;
 * a leaf's list stays null unless assigned.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;
import java.util.List;

/***********
 *<p>
 * Description: 分类bean
 *</p>
 *************/

public class MallCatbean implements Serializable {
    /**
     * 分类id
     */
    public String cat_id;
    /***分类名*/
    public String cat_name;
    public String img;
    public String keywords;
    public String description;

    public List<MallCatbean> list;

}
