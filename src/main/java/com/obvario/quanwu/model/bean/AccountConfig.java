/*
 * Holds the account credentials and ids for two sets of platform keys, grouped by the pdd_ and
 * tbk_ prefixes, plus a key and an SMS template id. It is the Config payload type of a
 * ResponseWithData response.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class AccountConfig extends ResponseWithData<AccountConfig.Config>{
    /**
     * Every field is a public String with no initializer, so any value never assigned stays null
     * and must be checked before use.
     */
    public static class Config {
        /**密钥*/
        public String ve_key;
        // 拼多多
        /**
         * 应用id
         */
        public String pdd_client_id;
        /**
         * 应用秘钥
         */
        public String pdd_client_secret;

        // 淘宝
        /**
         * key
         */
        public String tbk_appkey;
        /**
         * secret
         */
        public String tbk_appsecret;
        /**
         * PID
         */
        public String tbk_adzone_id;

        /**掌易码id*/
        public String tbk_auth_code;
        /***短信模板id*/
        public String mob_template;
    }
}
