/*
 * Holds a list of selectable fees; each FeesBean pairs the id, title and fee text with a local
 * selection flag.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class FeeBean {
    public List<FeesBean> list;

    public static class FeesBean {
        /**
         * id : 1
         * title : 交货保证金
         * fee : 50.00
         */

        public String id;
        public String title;
        /**
         * fee is a String, so summing fees requires parsing each one first.
         */
        public String fee;
        /**
         * Private and false by default, so every fee starts unchecked and only setChecked changes
         * it.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
