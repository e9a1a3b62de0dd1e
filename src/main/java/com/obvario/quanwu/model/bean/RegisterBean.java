/*
 * Registration response adding a token, user id and group id to the base fields.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.BaseResponse;

public class RegisterBean extends BaseResponse {
    public String token;
    public int uid;
    public int group_id;
}
