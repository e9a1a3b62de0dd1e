/*
 * Draws a horizontal track with NODES evenly spaced circles and fills the track and the circles up
 * to a percentage. setProgress clamps the value into 0..100 and requests a redraw. onDraw derives
 * every size from the view's height so that the end circles fit inside the view.
 */
package com.obvario.quanwu.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A time axis of the member levels: a line with one node a level, coloured up to the progress
 * (0 to 100).
 */
public class TimeAxisProgressBarView extends View {
    private static final int NODES = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public TimeAxisProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height and the track is inset by it at both ends: at 40px
        // high, r is 10 and the line is 5px thick.
        float r = getHeight() / 4f;
        float y = getHeight() / 2f;
        float left = r;
        float width = getWidth() - 2 * r;
        float done = left + width * progress / 100f;
        paint.setStrokeWidth(r / 2);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(left, y, left + width, y, paint);
        paint.setColor(0xFFF4BD86);
        canvas.drawLine(left, y, done, y, paint);
        for (int i = 0; i < NODES; i++) {
            // With 4 nodes the circles sit at 0, 1/3, 2/3 and the full width. Progress 50 colours
            // the first two, and progress 0 still colours the first, since x equal to done counts.
            float x = left + width * i / (NODES - 1);
            paint.setColor(x <= done ? 0xFFF4BD86 : 0xFFDDDDDD);
            canvas.drawCircle(x, y, r, paint);
        }
    }
}
