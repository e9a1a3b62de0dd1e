// Stand-in for gcssloop pager-layoutmanager (PagerGridLayoutManager), written for this project.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns, filled row by row, pages side by side (HORIZONTAL)
 * or stacked (VERTICAL). A cell is the width divided by columns; its height is the height divided
 * by rows, or the first item's own height when the RecyclerView wraps its content.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private int mOffset;
    private int mCellW;
    private int mCellH;
    private int mPageCount = -1;
    private int mPage = -1;
    private boolean mChangeSelectInScrolling = true;
    private PageListener mPageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOrientation = orientation;
    }

    public void setPageListener(PageListener listener) {
        mPageListener = listener;
        mPageCount = -1;
        mPage = -1;
    }

    /** Whether onPageSelect fires while the pages are still moving, or only once they stop. */
    public void setChangeSelectInScrolling(boolean changeSelectInScrolling) {
        mChangeSelectInScrolling = changeSelectInScrolling;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int perPage() {
        return mRows * mColumns;
    }

    private int extent() {
        return mOrientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight() : mCellH * mRows;
    }

    private int currentPage() {
        int ext = extent();
        return ext <= 0 ? 0 : Math.max(0, Math.min(mPageCount - 1, (mOffset + ext / 2) / ext));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        mCellW = (getWidth() - getPaddingLeft() - getPaddingRight()) / mColumns;
        if (count == 0 || mCellW <= 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            pagesChanged(0);
            return;
        }
        if (getHeightMode() == View.MeasureSpec.EXACTLY) {
            mCellH = (getHeight() - getPaddingTop() - getPaddingBottom()) / mRows;
        } else {
            mCellH = 0;
            View first = recycler.getViewForPosition(0);
            measureCell(first);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
            mCellH = first.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            recycler.recycleView(first);
        }
        mCellH = Math.max(1, mCellH);
        int pages = (count + perPage() - 1) / perPage();
        mOffset = Math.min(mOffset, (pages - 1) * extent());
        fill(recycler, count);
        pagesChanged(pages);
    }

    private void measureCell(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int w = Math.max(0, mCellW - lp.leftMargin - lp.rightMargin);
        int h = Math.max(0, mCellH - lp.topMargin - lp.bottomMargin);
        child.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                mCellH > 0 ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /** Lays out the items of the pages in view at the current offset and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int ext = extent();
        int visible = mOrientation == HORIZONTAL ? getWidth() : getHeight();
        int per = perPage();
        int last = Math.min(count, ((mOffset + visible) / ext + 1) * per);
        for (int i = mOffset / ext * per; i < last; i++) {
            int page = i / per;
            int left = getPaddingLeft() + (i % mColumns) * mCellW;
            int top = getPaddingTop() + (i % per / mColumns) * mCellH;
            if (mOrientation == HORIZONTAL) left += page * ext - mOffset;
            else top += page * ext - mOffset;
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureCell(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            layoutDecorated(child, left + lp.leftMargin, top + lp.topMargin,
                    left + mCellW - lp.rightMargin, top + mCellH - lp.bottomMargin);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void pagesChanged(int pages) {
        if (pages != mPageCount) {
            mPageCount = pages;
            if (mPageListener != null) mPageListener.onPageSizeChanged(pages);
        }
        if (pages > 0) selectPage(currentPage());
    }

    private void selectPage(int page) {
        if (page != mPage) {
            mPage = page;
            if (mPageListener != null) mPageListener.onPageSelect(page);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int ext = extent();
        if (ext <= 0 || mCellW <= 0 || mPageCount <= 0) return 0;
        int target = Math.max(0, Math.min((mPageCount - 1) * ext, mOffset + delta));
        delta = target - mOffset;
        mOffset = target;
        fill(recycler, state.getItemCount());
        if (mChangeSelectInScrolling) selectPage(currentPage());
        return delta;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mPageCount > 0) selectPage(currentPage());
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        float sign = Math.signum(targetPosition / perPage() * extent() - mOffset);
        return mOrientation == HORIZONTAL ? new PointF(sign, 0) : new PointF(0, sign);
    }

    int[] snapDistance(int position) {
        int d = position / perPage() * extent() - mOffset;
        return mOrientation == HORIZONTAL ? new int[]{d, 0} : new int[]{0, d};
    }

    View findSnapView() {
        int page = currentPage();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) / perPage() == page) return child;
        }
        return null;
    }

    int targetPosition(int velocityX, int velocityY) {
        int v = mOrientation == HORIZONTAL ? velocityX : velocityY;
        int ext = extent();
        if (v == 0 || ext <= 0 || mPageCount <= 0) return RecyclerView.NO_POSITION;
        int page = v > 0 ? mOffset / ext + 1 : (mOffset + ext - 1) / ext - 1;
        return Math.max(0, Math.min(mPageCount - 1, page)) * perPage();
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
