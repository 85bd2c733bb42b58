// Stand-in for SmartRefreshLayout's RefreshLayout (see SmartRefreshLayout): the layout a refresh is asked of.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout setEnableRefresh(boolean enabled);
}
