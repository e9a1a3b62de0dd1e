/*
 * Builds its layout in code, a spinner and a text label in one row, cannot be dismissed by back or
 * an outside tap, and comes only from createDialog, with setMessage returning the dialog so it
 * chains before show.
 */
package com.obvario.quanwu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message.
 */
public class LoadingDialog extends Dialog {
    private final TextView message;

    private LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // These paddings are raw pixels, not dp, so the margin looks smaller on denser screens.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setPadding(30, 0, 0, 0);
        layout.addView(message);
        setContentView(layout);
        setCancelable(false);
    }

    public static LoadingDialog createDialog(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setMessage(String text) {
        message.setText(text);
        return this;
    }
}
