/*
 * Serializable so one goods item can travel in an Intent or Bundle; every value, prices and rates
 * included, is a String as received.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;

/** One goods item of the Haodanku lists; JSON names equal the field names. */
public class HaoDanBean implements Serializable {
    public String itemid;
    public String itempic;
    public String itemtitle;
    public String itemshorttitle;
    public String itemendprice;
    public String itemprice;
    public String itemsale;
    public String tkmoney;
    public String tkrates;
    public String couponmoney;
    public String shoptype;
}
