// Stand-in for SmartRefreshLayout 1.x: a pull-up footer; it shows the no-more-data state.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
