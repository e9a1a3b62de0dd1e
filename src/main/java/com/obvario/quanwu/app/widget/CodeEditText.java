/*
 * Reads the expected code length once from the android:maxLength attribute and, after every text
 * change, calls the listener when the length equals it exactly.
 */
package com.obvario.quanwu.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText for a verification code. When the text reaches the length set by android:maxLength
 * (6 when not set), the OnTextFinishListener is told.
 */
public class CodeEditText extends EditText {
    private final int codeLength;
    private OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is null when the view is built in code, so 6 applies; a layout with
        // android:maxLength="4" gives 4.
        codeLength = attrs == null ? 6
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The test is equality, so the listener fires each time the text reaches the
                // length, also after deleting a digit and typing it again; with no listener set
                // nothing happens.
                if (s.length() == codeLength && onTextFinishListener != null) {
                    onTextFinishListener.onTextFinish(s, codeLength);
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    /**
     * Emptying the text also runs the watcher; with any positive codeLength it does not report a
     * finish.
     */
    public void clear() {
        setText("");
    }
}
