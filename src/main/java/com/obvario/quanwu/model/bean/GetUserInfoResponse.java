/*
 * Response typed with UserInfoBean as its data payload; it adds no members.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class GetUserInfoResponse extends ResponseWithData<UserInfoBean> {

}
