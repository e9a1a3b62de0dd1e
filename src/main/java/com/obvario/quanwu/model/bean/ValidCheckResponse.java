/*
 * Response whose data holds uid, token, phone and user_code as strings and group_id as an int.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class ValidCheckResponse extends ResponseWithData<ValidCheckResponse.CheckData> {

    public static class CheckData {
        public String uid;
        public String token;
        public String phone;
        public String user_code;
        public int group_id;
    }
}
