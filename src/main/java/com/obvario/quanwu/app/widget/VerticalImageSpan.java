/*
 * Lays out an image span so that its drawable is centred on the midpoint of the text's ascent and
 * descent. getSize widens the line's font metrics just enough to hold the drawable and reports its
 * width. draw shifts the canvas to the same centre, so both rely on the bounds the caller set.
 */
package com.obvario.quanwu.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan centred on the text's vertical middle instead of sitting on the baseline.
 * The drawable's bounds must be set by the caller.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // Ascent is negative, so this is the text middle's offset from the baseline. Ascent
            // -40 and descent 10 give -15, and a 50px drawable then spans -40 to 10, leaving the
            // metrics unchanged.
            int centerY = (pfm.ascent + pfm.descent) / 2;
            int half = rect.height() / 2;
            fm.ascent = Math.min(pfm.ascent, centerY - half);
            fm.descent = Math.max(pfm.descent, centerY + half);
            fm.top = Math.min(pfm.top, fm.ascent);
            fm.bottom = Math.max(pfm.bottom, fm.descent);
        }
        // The right edge is the advance width, which equals the drawable's width only when its
        // bounds start at x 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline; adding the text middle and subtracting half the drawable's height
        // lines up both centres.
        int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
