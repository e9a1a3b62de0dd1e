/*
 * Shipping address record made only of public String fields, and Serializable so it can travel
 * whole through Java serialization.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    public String id;
    public String user_id;
    public String consignee;
    public String contact_number;
    public String province;
    public String city;
    public String county;
    public String detail_address;
    public String postcode;
    /**
     * is_default is text rather than a boolean, so it must be compared by its string value.
     */
    public String is_default;
    public String company;
}
