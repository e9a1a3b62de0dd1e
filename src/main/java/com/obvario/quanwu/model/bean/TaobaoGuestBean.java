/*
 * Only a namespace: the goods item itself is the static nested TaobaoGuesChildtBean, which Gson
 * fills and callers read through getters.
 */
package com.obvario.quanwu.model.bean;

/** Holder of the Taobao goods item type used by the search and shop lists. */
public class TaobaoGuestBean {

    /**
     * Static, so Gson can build it without an outer instance. Every value except is_tmall stays a
     * String as received, so prices, commission and volume need parsing before arithmetic.
     */
    public static class TaobaoGuesChildtBean {
        private String num_iid;
        private String pict_url;
        private String title;
        private String user_type;
        private String zk_final_price;
        private String coupon_amount;
        private String commission;
        private String commission_rate;
        private String volume;
        /**
         * The only non-String field; it is false when the key is absent from the reply.
         */
        private boolean is_tmall;
        private String shop_title;

        public String getNum_iid() {
            return num_iid;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCommission() {
            return commission;
        }

        public String getCommission_rate() {
            return commission_rate;
        }

        public String getVolume() {
            return volume;
        }

        /**
         * Named isIs_tmall because the field name itself already begins with "is".
         */
        public boolean isIs_tmall() {
            return is_tmall;
        }

        public String getShop_title() {
            return shop_title;
        }
    }
}
