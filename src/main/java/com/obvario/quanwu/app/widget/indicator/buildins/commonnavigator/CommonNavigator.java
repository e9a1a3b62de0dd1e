/*
 * Builds a scrolling tab strip: a HorizontalScrollView around a frame in which the adapter's
 * titles sit in a row, with its indicator layered over them. setAdapter rebuilds both layers,
 * selects tab 0 and replays a resting scroll at page 0. onPageScrolled feeds the indicator and
 * drives the titles' onEnter and onLeave. onPageSelected moves onSelected and onDeselected and
 * centres the chosen tab. selected and lastSelected, written by both paths, decide which tabs a
 * multi-page jump skips.
 */
package com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of the adapter's title views with its indicator laid over them.
 * Tab 0 starts selected; MagicIndicator passes on the pager's scroll and selection.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    /**
     * Titles in adapter order; every entry came from getTitleView, so it is both a View and an
     * IPagerTitleView.
     */
    private final List<View> titles = new ArrayList<>();
    /**
     * Null until setAdapter. An indicator that is not a View still gets scroll calls but is never
     * laid out.
     */
    private IPagerIndicator indicator;
    /** When false, tabs passed over in a jump of several pages get no enter/leave calls. */
    private boolean skimOver;
    private int selected;
    /**
     * Reset to selected whenever the pager comes to rest, so the passed-over range is empty
     * between jumps.
     */
    private int lastSelected;
    /**
     * position + positionOffset of the previous scroll call, used to tell the direction.
     */
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Titles and indicator share this frame, so the tabs' getLeft and getRight are in the
        // indicator's coordinates.
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The old titles and indicator go first, so a second setAdapter replaces the strip instead
        // of adding to it.
        titleContainer.removeAllViews();
        titles.clear();
        if (indicator instanceof View) {
            content.removeView((View) indicator);
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selected = 0;
        lastSelected = 0;
        lastScroll = 0;
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        // Gives the indicator the titles at once and marks tab 0 entered and the other tabs left.
        onPageScrolled(0, 0f);
    }

    public void onPageScrolled(int position, float positionOffset) {
        int count = titles.size();
        if (count == 0) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(titles, position, positionOffset);
        }
        float current = position + positionOffset;
        boolean leftToRight = current >= lastScroll;
        lastScroll = current;
        // A zero offset means the pager rests on position.
        if (positionOffset == 0f) {
            lastSelected = selected;
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    title(i).onEnter(i, count, 1f, leftToRight);
                } else {
                    title(i).onLeave(i, count, 1f, leftToRight);
                }
            }
            return;
        }
        int next = Math.min(position + 1, count - 1);
        // Going from tab 1 toward 2 at offset 0.3 leaves 1 and enters 2 by 0.3. Coming back from 2
        // at the same offset leaves 2 and enters 1 by 0.7.
        if (leftToRight) {
            leave(position, positionOffset, true);
            enter(next, positionOffset, true);
        } else {
            leave(next, 1f - positionOffset, false);
            enter(position, 1f - positionOffset, false);
        }
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        if (position < 0 || position >= count) {
            return;
        }
        lastSelected = selected;
        selected = position;
        // The old tab is deselected only when it differs from the new one; reselecting a tab
        // repeats only onSelected.
        if (lastSelected != position && lastSelected < count) {
            title(lastSelected).onDeselected(lastSelected, count);
        }
        title(position).onSelected(position, count);
        View v = titles.get(position);
        // A tab centred at 500 in a 360 wide strip scrolls to 320, which puts its centre
        // mid-strip.
        scrollView.smoothScrollTo(v.getLeft() + v.getWidth() / 2 - scrollView.getWidth() / 2, 0);
    }

    private void enter(int index, float percent, boolean leftToRight) {
        if (passedOver(index)) {
            return;
        }
        title(index).onEnter(index, titles.size(), percent, leftToRight);
    }

    private void leave(int index, float percent, boolean leftToRight) {
        if (passedOver(index)) {
            return;
        }
        title(index).onLeave(index, titles.size(), percent, leftToRight);
    }

    private boolean passedOver(int index) {
        // From tab 0 to 3, tabs 1 and 2 lie strictly between and get no enter or leave calls
        // unless skimOver is set; tabs 0 and 3 still do.
        return !skimOver && index > Math.min(selected, lastSelected) && index < Math.max(selected, lastSelected);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titles.get(index);
    }
}
