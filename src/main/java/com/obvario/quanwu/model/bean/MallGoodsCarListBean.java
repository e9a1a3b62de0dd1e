/*
 * Shopping cart row holding the product's display fields, the chosen quantity and SKU selection,
 * and a local ischeck flag for selection.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;

public class MallGoodsCarListBean implements Serializable {
    public String id;
    public String user_id;
    /**
     * ischeck starts false, so every cart row begins unselected until the flag is set.
     */
    public boolean ischeck = false;
    /**商品id*/
    public String goods_id;
    public String goods_name;
    public String img;
    public String tmp_img;
    public String clicknum;
    /**销量*/
    public String sales_volume;
    /***库存*/
    public String inventory;
    public String price;
    public String old_price;
    public String postage;
    public String merchant_id;
    public String deduction_point;
    /**
     * goods_num is a String, so changing a quantity means parsing it, adjusting it and writing it
     * back as text.
     */
    public String goods_num;
    /*sku_id字符串逗号隔开，加购物车购物传的值*/
    public String goods_sku;
    /*sku值文字，如：LTE版  4G+64G   ，这里显示前端自己处理，多个sku分割符为 +  */
    public String sku_str;
    /**sku总值（用作sku规格名称id，如：1_2_3  则代表三个规格，获取第三级规格名称时用的1_2_3id获得3 对应的名称）*/
    public String sku_arr;
    public String virtual_volume;
}
