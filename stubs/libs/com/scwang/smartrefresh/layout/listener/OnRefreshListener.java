/*
 * Stand-in for SmartRefreshLayout 1.0.5: layout.listener.OnRefreshListener. Not the library: called
 * by the stand-in SmartRefreshLayout on a pull or autoRefresh().
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
