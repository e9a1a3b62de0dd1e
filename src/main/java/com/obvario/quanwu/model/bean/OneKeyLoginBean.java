/*
 * Login result with uid and group_id as ints and token as a String; ints that are never assigned
 * read as 0.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.BaseResponse;

public class OneKeyLoginBean extends BaseResponse {


    public int uid;
    public String token;
    public int group_id;


}
