/*
 * Response whose data payload carries the token and uid returned when a third-party account is
 * bound.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class BindThirdAccountBean extends ResponseWithData<BindThirdAccountBean.Data> {
    public static class Data {
        public String token;
        public String uid;
    }

}
