// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface
// (com.scwang.smartrefresh.layout.api), which the Maven registry does not serve.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
