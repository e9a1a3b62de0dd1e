/*
 * Adds a typed data field, with T set by each service method's return type.
 */
package com.obvario.quanwu.base;

/**
 * A reply that carries its payload under "data".
 */
public class ResponseWithData<T> extends BaseResponse {
    public T data;
}
