/*
 * Response whose data wraps a single string field, module_content.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class UPaiHomeImgBean extends ResponseWithData<UPaiHomeImgBean.Content> {

    public static class Content {
        public String module_content;
    }

}
