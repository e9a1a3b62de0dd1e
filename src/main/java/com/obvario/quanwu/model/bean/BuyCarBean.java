/*
 * A Serializable cart line, read only through getters and filled by Gson or by deserialization.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;
import java.util.List;

/** One cart line of the mall, with its chosen SKU values. */
public class BuyCarBean implements Serializable {
    private String img;
    private String goods_name;
    private String num;
    private String price;
    /**
     * Selectbean is Serializable too; without that, serializing a cart line that holds values
     * would throw NotSerializableException.
     */
    private List<Selectbean> selectbeans;

    public String getImg() {
        return img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public List<Selectbean> getSelectbeans() {
        return selectbeans;
    }
}
