/*
 * Lists the account's messages of type "2" page by page in a pull-to-refresh list. Every return to
 * the screen triggers a refresh, which empties the shared list and reloads page 1. Pulling up asks
 * for the next page until mTotalPage, which each ok response updates, is passed. Results are
 * appended to mList, the same list the adapter was built with, and both spinners are stopped on
 * any response or error.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.SystemInfoAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.MsgListBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolInfoActivity extends Activity {
    private ImageView mPreloadImageView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private SystemInfoAdapter mAdapter;
    /**
     * Shared with mAdapter; it is only cleared on refresh and only grown by ok responses.
     */
    private List<MsgListBean.DataBean.ListDataBean> mList = new ArrayList<>();
    /**
     * 1-based number of the page to request; onError steps it back so a failed page is requested
     * again.
     */
    private int mPageNumber = 1;
    /**
     * Starts at 1, so a load-more before any response stops at once; it is overwritten by each ok
     * response.
     */
    private int mTotalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_details);
        initview();
        initListener();
    }

    private void initview() {
        mPreloadImageView = findViewById(R.id.prelod_iv);
        mRecyclerView = findViewById(R.id.schInfo_recyclerView);
        mRefreshLayout = findViewById(R.id.schInfo_refreshLayout);
        findViewById(R.id.btn_bcak).setOnClickListener(v -> finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SystemInfoAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so the data reloads on every resume. The
        // listeners are set in onCreate, before this first runs.
        mRefreshLayout.autoRefresh();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request keeps the adapter from showing stale
                // rows while page 1 loads.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mPageNumber = 1;
                mTotalPage = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with mTotalPage 3 and page 3 loaded, this makes 4, which fails the
                // check, so loading ends and no-more-data is set without a request.
                mPageNumber++;
                if (mPageNumber<=mTotalPage){
                    initData();
                }else {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    private void finishLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    //初始化数据
    private void initData() {
        // pageSize is fixed at 20, and pid comes from the logged-in account, so an account must be
        // set before this runs.
        Map<String, String> params = new HashMap<>();
        params.put("pid", MyApplication.getAccount().getmId());
        params.put("type", "2");
        params.put("pageNumber", String.valueOf(mPageNumber));
        params.put("pageSize", "20");

        HttpUtils.getInstance().getMsgList(params, new MyObserver<MsgListBean>(this) {
            @Override
            public void onNext(MsgListBean msgListBean) {
                super.onNext(msgListBean);
                // Called first so both the refresh and load-more spinners stop, whichever gesture
                // started the request, even when the status is not ok.
                finishLoading();
                if ("ok".equals(msgListBean.getStatus())) {
                    List<MsgListBean.DataBean.ListDataBean> listdata = msgListBean.getData().getListdata();
                    mTotalPage = msgListBean.getData().getTotalPage();
                    // An empty page only shows a toast; the preload image stays visible until some
                    // page brings data.
                    if (listdata != null && listdata.size() > 0) {
                        mList.addAll(listdata);
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                        mPreloadImageView.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showToast(SchoolInfoActivity.this, "您目前还没有校园通知哦！");
                    }
                } else {
                    ToastUtil.showToast(SchoolInfoActivity.this, msgListBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Example: a failed load of page 2 resets it to 1, so the next pull-up requests
                // page 2 again; page 1 is never lowered.
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                finishLoading();
                ToastUtil.showToast(SchoolInfoActivity.this, "请求失败!");
            }
        });
    }
}
