/*
 * Response carrying one commission rate. Because commission_rate is an int, an absent value reads
 * as 0 and cannot be told apart from a real zero.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class GetCommissionRateResponse extends ResponseWithData<GetCommissionRateResponse.CommissionRate> {
    // {"code":"1","msg":"操作成功","data":{"commission_rate":14}}

    public static class CommissionRate {
        public int commission_rate;
    }

}
