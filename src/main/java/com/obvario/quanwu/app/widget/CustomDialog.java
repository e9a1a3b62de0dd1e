/*
 * Wraps AlertDialog.Builder behind a chaining Builder whose setters forward to it and return this,
 * while create returns the platform dialog.
 */
package com.obvario.quanwu.app.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A message dialog with a confirm and a cancel button.
 */
public class CustomDialog {
    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            // A null or empty title is skipped, so no title is set at all.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * Buttons appear only when their setter is called; create adds none by itself.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Dialog create() {
            // Each call builds a new dialog, which is not shown here.
            return builder.create();
        }
    }
}
