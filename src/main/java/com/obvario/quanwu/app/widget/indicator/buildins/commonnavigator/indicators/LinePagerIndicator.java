/*
 * Draws a bar along the bottom edge that moves between the titles as the pager scrolls.
 * onPageScrolled only stores the titles, the page and the fraction, then requests a redraw. onDraw
 * interpolates between the current tab and the next: between their centres with a fixed width in
 * MODE_EXACTLY, otherwise between their edges. It blends the two tabs' colours by the same
 * fraction. Subclasses adjust lineHeight, lineWidth and roundRadius in their constructors.
 */
package com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.obvario.quanwu.app.widget.indicator.buildins.UIUtil;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the strip that slides from tab to tab. MODE_EXACTLY draws it
 * lineWidth wide, centred under the tab; any other mode spans the whole tab. With several colours,
 * tab i uses colour i (mod count), blended while sliding.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    /**
     * Sizes in pixels: 3dp high and 16dp wide by default, and roundRadius starts at 0, which gives
     * square corners.
     */
    protected float lineHeight;
    protected float lineWidth;
    protected float roundRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * 0 by default, so the line spans each whole tab unless MODE_EXACTLY is set.
     */
    private int mode;
    /**
     * Null until setColors; until then the paint keeps its own default colour.
     */
    private List<Integer> colors;
    private List<View> titles;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 16);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.isEmpty()) {
            return;
        }
        // Clamping keeps a position past the last title in range; on the last tab next equals
        // current, so the line stays put.
        int current = Math.min(position, titles.size() - 1);
        int next = Math.min(current + 1, titles.size() - 1);
        View a = titles.get(current);
        View b = titles.get(next);
        float left;
        float right;
        if (mode == MODE_EXACTLY) {
            float ca = (a.getLeft() + a.getRight()) / 2f;
            float cb = (b.getLeft() + b.getRight()) / 2f;
            // Tabs centred at 100 and 300 at offset 0.25 put the centre at 150, so a 48px line
            // runs from 126 to 174.
            float center = ca + (cb - ca) * positionOffset;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        } else {
            // The two edges slide separately, so the line changes width on the way. A 100 wide tab
            // at 0 moving to a 60 wide tab at 100, at offset 0.5, spans 50 to 130.
            left = a.getLeft() + (b.getLeft() - a.getLeft()) * positionOffset;
            right = a.getRight() + (b.getRight() - a.getRight()) * positionOffset;
        }
        if (colors != null && !colors.isEmpty()) {
            // With two colours, even tabs use the first and odd tabs the second; ArgbEvaluator
            // blends each channel by the scroll fraction.
            int ca = colors.get(current % colors.size());
            int cb = colors.get(next % colors.size());
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, ca, cb));
        }
        // The bar sits flush with the bottom edge and is lineHeight tall.
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
