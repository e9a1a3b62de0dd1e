/*
 * Gson target with public fields: user_detail holds the profile details and user_msg the account
 * state. Either one is null when the reply lacks it.
 */
package com.obvario.quanwu.model.bean;

/** Data of c=User&a=getUserMsg: profile details and account state. */
public class UserInfoBean {
    public UserDetail user_detail;
    public UserMsg user_msg;

    /**
     * Static nested, so Gson can build it alone; every value, height, weight and birthday
     * included, stays a String.
     */
    public static class UserDetail {
        public String user_id;
        public String nickname;
        public String avatar;
        public String truename;
        public String height;
        public String weight;
        public String weixin;
        public String signature;
        public String birthday;
        public String sex;
        public String province;
        public String city;
        public String county;
        public String detail_address;
    }

    public static class UserMsg {
        public String phone;
        public String auth_code;
        public String group_id;
        public String group_icon;
        public String group_name;
        public String alipay_account;
        public String is_forever;
    }
}
