/*
 * Response whose data payload is a single text result held in res.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class GetRebateTextResponse extends ResponseWithData<GetRebateTextResponse.RebateText> {
    public static class RebateText{
        public String res;
    }
}
