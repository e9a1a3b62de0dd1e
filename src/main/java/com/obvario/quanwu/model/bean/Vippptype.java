/*
 * Brand entry with string details and an item list that starts as an empty ArrayList, so it is
 * non-null unless reassigned.
 */
package com.obvario.quanwu.model.bean;

import java.util.ArrayList;
import java.util.List;

public class Vippptype {

    public String id;
    public String tb_brand_name;
    public String fq_brand_name;
    public String brand_logo;
    public String brandcat;
    public String introduce;
    public List<Vipptitem> item = new ArrayList<>();

}
