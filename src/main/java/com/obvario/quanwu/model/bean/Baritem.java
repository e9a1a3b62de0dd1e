/*
 * Minimal name and id pair; both are Strings that stay null until assigned.
 */
package com.obvario.quanwu.model.bean;

public class Baritem {
    public String name;
    public String id;
}
