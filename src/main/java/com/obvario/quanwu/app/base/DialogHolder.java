/*
 * Holds the callback that showTipDialog runs when its sure button is tapped.
 */
package com.obvario.quanwu.app.base;

public class DialogHolder {
    public interface onClickListener {
        void onClickSure();
    }
}
