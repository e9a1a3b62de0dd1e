/*
 * Payment option with an id, a title and an int type, plus a private isChecked flag that is false
 * by default and changed only through setChecked.
 */
package com.obvario.quanwu.model.bean;

public class PayBean {
    
    public String id;
    public String title;
    public int type;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
