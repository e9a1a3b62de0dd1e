/*
 * Holds app-wide settings, delivered as the Config payload of a ResponseWithData response.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class ConfigResponse extends ResponseWithData<ConfigResponse.Config> {


    public static class Config {
        /**短信类型（界面显示：验证码类型）*/
        public String sms_type;
        /**验证时间秒*/
        public String seconds_verify;
        /**微信检测*/
        public String check_wechat;
        /**物流key*/
        public String kd_key;
        /**天御链接地址*/
        public String ty_link;
        /**邀请码*/
        public String invite_code;

    }


}
