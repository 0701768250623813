// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener, which the Maven registry does not
// serve.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshlayout);
}
