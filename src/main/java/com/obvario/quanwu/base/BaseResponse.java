/*
 * The fields that every Retrofit reply parses into; subclasses add the payload.
 */
package com.obvario.quanwu.base;

/**
 * Reply of the Retrofit services: the status code and its message.
 */
public class BaseResponse {
    public int code;
    public String msg;
}
