/*
 * Stand-in for SmartRefreshLayout 1.0.5: layout.listener.OnLoadMoreListener. Not the library:
 * called by the stand-in SmartRefreshLayout when its content is scrolled or dragged at its end.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
