// Stand-in for gcssloop pager-layoutmanager (PagerGridSnapHelper), written for this project.
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Makes a RecyclerView laid out by PagerGridLayoutManager stop on whole pages. */
public class PagerGridSnapHelper extends SnapHelper {
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return ((PagerGridLayoutManager) layoutManager).snapDistance(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof PagerGridLayoutManager
                ? ((PagerGridLayoutManager) layoutManager).findSnapView() : null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return layoutManager instanceof PagerGridLayoutManager
                ? ((PagerGridLayoutManager) layoutManager).targetPosition(velocityX, velocityY)
                : RecyclerView.NO_POSITION;
    }
}
