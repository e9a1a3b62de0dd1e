/*
 * Draws the text normally, then draws it again in clipColor inside a clip covering clipPercent of
 * the width from the left or the right edge. The IPagerTitleView callbacks only set that fraction
 * and edge through clip. Selection sets all or nothing. onEnter grows the part from the side the
 * scroll comes from, and onLeave anchors the rest toward the side it goes.
 */
package com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.obvario.quanwu.app.widget.indicator.buildins.UIUtil;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title drawn in the text colour, with the selected part drawn over in the clip colour:
 * all of it when selected, and a part that grows or shrinks from the side the selection comes
 * from while the pager slides.
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int clipColor;
    /**
     * 0 draws no overlay and 1 covers the whole view.
     */
    private float clipPercent;
    private boolean clipFromLeft = true;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        // There is nothing to overlay at 0, and before the first layout there is no text layout to
        // draw.
        if (clipPercent <= 0 || layout == null) {
            return;
        }
        float width = getWidth();
        canvas.save();
        if (clipFromLeft) {
            // A 120 wide title at 0.25 colours x 0 to 30 from the left, or 90 to 120 from the
            // right.
            canvas.clipRect(0, 0, width * clipPercent, getHeight());
        } else {
            canvas.clipRect(width * (1 - clipPercent), 0, width, getHeight());
        }
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        // Moves to where TextView places the text: past the left compound padding, and down by any
        // spare height of the padded box, halved.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + Math.max(0, (box - layout.getHeight()) / 2));
        // The shared paint's colour is swapped for the overlay and restored afterwards, so the
        // next normal pass draws in the text colour again.
        int textColor = getPaint().getColor();
        getPaint().setColor(clipColor);
        layout.draw(canvas);
        getPaint().setColor(textColor);
        canvas.restore();
    }

    private void clip(float percent, boolean fromLeft) {
        clipPercent = percent;
        clipFromLeft = fromLeft;
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        clip(1f, true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        clip(0f, true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving by 0.3 keeps 0.7 coloured. The colour is anchored right when scrolling left to
        // right, so it slides off toward the next tab.
        clip(1f - leavePercent, !leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        clip(enterPercent, leftToRight);
    }
}
