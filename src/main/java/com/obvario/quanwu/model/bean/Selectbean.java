/*
 * Serializable so that cart lines holding it can be serialized as a whole.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;

/** One chosen SKU value of a cart line. */
public class Selectbean implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
