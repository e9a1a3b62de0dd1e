/*
 * Response whose data holds a single string flag, is_binding, rather than a boolean.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class WhetherBindWxResponse extends ResponseWithData<WhetherBindWxResponse.WhetherBind> {
    public static class WhetherBind {
        public String is_binding;
    }
}
