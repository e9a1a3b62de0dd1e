// Stand-in for SmartRefreshLayout 1.x (SmartRefreshLayout), written for this project.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one scrolling content child. Dragging the content past its top starts a refresh and past
 * its bottom starts a load-more (seen through nested scrolling); autoRefresh() starts a refresh
 * from code. A spinner shows at the top or bottom until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private ProgressBar mSpinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh unless one or a load-more is running; returns whether it started. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) return false;
        mRefreshing = true;
        showSpinner(Gravity.TOP);
        mRefreshListener.onRefresh(this);
        return true;
    }

    private void loadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading || mLoadMoreListener == null) return;
        mLoading = true;
        showSpinner(Gravity.BOTTOM);
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        hideSpinner();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        hideSpinner();
        return this;
    }

    /**
     * The spinner is a plain ProgressBar pinned to the top or bottom edge, whereas the library
     * moves its own header or footer view in with the content.
     */
    private void showSpinner(int gravity) {
        if (mSpinner == null) mSpinner = new ProgressBar(getContext());
        if (mSpinner.getParent() == null) addView(mSpinner);
        mSpinner.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | gravity));
        mSpinner.setVisibility(View.VISIBLE);
    }

    private void hideSpinner() {
        if (mSpinner != null && !mRefreshing && !mLoading) mSpinner.setVisibility(View.GONE);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Any overscroll past an edge starts the action at once, whereas the library makes the
        // user pull its header or footer past a threshold and let go.
        if (dyUnconsumed < 0 && !target.canScrollVertically(-1)) autoRefresh();
        else if (dyUnconsumed > 0 && !target.canScrollVertically(1)) loadMore();
    }
}
