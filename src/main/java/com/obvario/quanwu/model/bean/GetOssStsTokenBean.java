/*
 * Temporary storage access credentials delivered as a response payload: a key id, a key secret and
 * a security token, with an expiry string and an int StatusCode.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class GetOssStsTokenBean extends ResponseWithData<GetOssStsTokenBean.OssStsToken>{


    public static class OssStsToken {

        /**
         * AccessKeyId : YOUR_ACCESS_KEY_ID
         * Expiration : 2019-01-30T07:18:04Z
         * StatusCode : 200
         * AccessKeySecret : YOUR_ACCESS_KEY_SECRET
         * SecurityToken : YOUR_SECURITY_TOKEN
         */

        public String AccessKeyId;
        /**
         * Expiration is plain text, so checking whether the credentials have lapsed means parsing
         * it first.
         */
        public String Expiration;
        public int StatusCode;
        public String AccessKeySecret;
        public String SecurityToken;

    }
}
