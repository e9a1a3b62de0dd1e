/*
 * Namespace for the Serializable nested type OrderDetail2, which declares no fields of its own.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;

/** Holder of the order line type listed in OrderDetailBean2.detail. */
public class OrderDetailBean {

    public static class OrderDetail2 implements Serializable {
    }
}
