package com.scwang.smartrefresh.layout.api;

/** Stand-in for the refresh library's layout interface (see SmartRefreshLayout). */
public interface RefreshLayout {
    /**
     * Only these two of the library interface's many methods are declared here.
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
