package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.BaseResponse;

/*************
 *<p>
 * Description: 登录响应
 *</p>
 *
 *************/

public class LoginResponse extends BaseResponse {


    public String uid;// 用户id
    public String token;// token
    /**
     * A String, so compare against "2", not the number 2.
     */
    public String group_id;// 用户权限组，0普通用户 2vip


}
