/*
 * Callback for selecting or unchecking an attribute, given as a string array.
 */
package com.obvario.quanwu.app.adapter;

public interface SKUInterface {
     void selectedAttribute(String[] array);
     void uncheckAttribute(String[] array);
}
