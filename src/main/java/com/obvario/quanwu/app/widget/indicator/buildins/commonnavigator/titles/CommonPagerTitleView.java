/*
 * A FrameLayout title holding one inflated layout that forwards each IPagerTitleView callback
 * unchanged to an OnPagerTitleChangeListener, which does the visual work. Without a listener,
 * selection and scrolling change nothing on screen.
 */
package com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title made of any layout; the owner reacts to selection and sliding through an
 * OnPagerTitleChangeListener.
 */
public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {
    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    /**
     * Mirrors IPagerTitleView so that the owner can restyle the inflated children from outside.
     */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /** Inflates layoutId as the only content, centred. */
    public void setContentView(int layoutId) {
        // Clears earlier content, so each call leaves exactly one child.
        removeAllViews();
        // Inflating against this parent without attaching gives the root layout params from the
        // XML. The next line copies their width and height and adds centring.
        View child = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        LayoutParams lp = new LayoutParams(child.getLayoutParams());
        lp.gravity = Gravity.CENTER;
        addView(child, lp);
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.onPagerTitleChangeListener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // This and the other callbacks do nothing while no listener is set.
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
