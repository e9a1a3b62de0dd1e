/*
 * Response whose data is a Pwd holding three separate string fields: tbk_pwd, ios_tbk_pwd and
 * global_tbk_pwd.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class TaoKouLingBean extends ResponseWithData<TaoKouLingBean.Pwd> {
    public static class Pwd {
        public String tbk_pwd;
        public String ios_tbk_pwd;
        public String global_tbk_pwd;
    }
}
