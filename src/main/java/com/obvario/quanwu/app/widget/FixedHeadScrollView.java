/*
 * A NestedScrollView with the constructor used by layout inflation, plus a callback interface that
 * carries a vertical distance.
 */
package com.obvario.quanwu.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view whose owner is told how far it has scrolled.
 */
public class FixedHeadScrollView extends NestedScrollView {

    public interface FixedHeadScrollViewListener {
        void sendDistanceY(int distanceY);
    }

    public FixedHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
