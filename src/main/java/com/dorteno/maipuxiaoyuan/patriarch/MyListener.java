/*
 * A refresh listener that loads nothing. Each pull reports success at once, so the layout shows
 * its success text and collapses after its usual delay.
 */
package com.dorteno.maipuxiaoyuan.patriarch;

/**
 * 下拉刷新、上拉加载的默认监听: 没有要取的数据, 直接告诉容器已完成
 */
public class MyListener implements PullToRefreshLayout.OnRefreshListener {

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }
}
