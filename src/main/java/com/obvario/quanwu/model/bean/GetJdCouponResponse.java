/*
 * Response whose data payload holds a shortened coupon link in shortURL.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class GetJdCouponResponse extends ResponseWithData<GetJdCouponResponse.Coupon>{

    /**
     * code : 1
     * msg : ok
     * data : {"shortURL":"https://u.jd.com/DJ3hDus"}
     */

    public int error = -1;

    public static class Coupon {
        /**
         * shortURL : https://u.jd.com/DJ3hDus
         */
        public String shortURL;
    }

}
