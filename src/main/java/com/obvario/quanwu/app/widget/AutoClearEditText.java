/*
 * Keeps the right compound drawable in step with focus and text. updateClearIcon runs after every
 * text change, on every focus change and once at construction, and shows the icon only when both
 * hold. A touch released over the icon's strip at the right edge empties the text, which hides the
 * icon again through the text watcher.
 */
package com.obvario.quanwu.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear icon at its end while it has focus and text; a tap on the icon
 * empties it.
 */
public class AutoClearEditText extends EditText {
    private final Drawable clearIcon;

    public AutoClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws with the bounds as given.
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // 20 dp in pixels: on a screen of density 3 that is 20 * 3 = 60 px square.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Run once so the starting state matches; a view without focus starts with the icon
        // hidden.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Left, top and bottom drawables are passed back unchanged, so only the right slot is
        // replaced.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is the icon width measured in from the right padding: with width 600,
        // right padding 20 and icon 60, releases at x of 520 or more clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
