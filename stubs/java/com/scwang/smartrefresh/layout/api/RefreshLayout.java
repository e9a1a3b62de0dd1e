// Stand-in for SmartRefreshLayout 1.x (RefreshLayout), written for this project.
package com.scwang.smartrefresh.layout.api;

/** What a refresh or load-more listener may call back on the layout that fired it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
