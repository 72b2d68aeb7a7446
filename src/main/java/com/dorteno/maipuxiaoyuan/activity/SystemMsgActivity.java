/*
 * Shows the current account's system notifications (request type "0") as a paged list, with
 * pull-to-refresh and load-more. Each return to the foreground triggers a refresh. The refresh
 * clears the list, resets the page counters and asks for page 1. Load-more moves to the next page,
 * or marks the end once the page number passes the last known total. Every successful response
 * appends to mList, the list the adapter was built with, and updates mTotalPage. Every response
 * and error calls finishLoading so the refresh indicators stop.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

/*
 * 系统消息通知
 */
public class SystemMsgActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SystemInfoAdapter mAdapter;
    /**
     * The adapter is built with this same list instance, so a refresh clears it in place and calls
     * notifyDataSetChanged rather than replacing it.
     */
    private List<MsgListBean.DataBean.ListDataBean> mList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;

    /**
     * The page number is 1-based and sent as "pageNumber". mTotalPage comes from the last
     * successful response and starts at 1, so a load-more before any response stops at page 2.
     */
    private int mPageNumber = 1;
    private int mTotalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address_details);
        initview();
        initListener();
    }

    private void initview() {
        mRecyclerView = (RecyclerView) findViewById(R.id.sysInfo_recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.sysInfo_refreshLayout);
        findViewById(R.id.btn_bcak).setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new SystemInfoAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the OnRefreshListener set in initListener, so the list reloads from
        // page 1 each time the activity resumes.
        mRefreshLayout.autoRefresh();
    }

    private void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified before the request, so old rows
                // disappear even if the request fails.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mPageNumber = 1;
                mTotalPage = 1;
                initData();
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mTotalPage 3 and page 3 loaded, the next load-more raises
                // mPageNumber to 4, which is greater than 3, so no request is made and
                // no-more-data is set. The counter stays at 4 until a refresh resets it.
                mPageNumber++;
                if (mPageNumber > mTotalPage) {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    initData();
                }
            }
        });
    }

    /**
     * Both indicators are finished because this is reached from both the refresh and the load-more
     * path, and the code doesn't track which one started the request.
     */
    private void finishLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("pid", MyApplication.getAccount().getmId());
        map.put("type", "0");   //0：系统通知
        map.put("pageNumber", String.valueOf(mPageNumber));
        map.put("pageSize", "20");
        HttpUtils.getInstance().getMsgList(map, new MyObserver<MsgListBean>(this) {
            @Override
            public void onNext(MsgListBean bean) {
                super.onNext(bean);
                // The indicators stop before the status check, so they also stop when the server
                // returns a non-"ok" status.
                finishLoading();
                if ("ok".equals(bean.getStatus())) {
                    List<MsgListBean.DataBean.ListDataBean> listdata = bean.getData().getListdata();
                    // The total is refreshed on each successful response, and the load-more
                    // listener compares against it.
                    mTotalPage = bean.getData().getTotalPage();
                    // An empty page only shows a toast and leaves the rows already loaded
                    // untouched.
                    if (listdata == null || listdata.size() <= 0) {
                        ToastUtil.showToast(SystemMsgActivity.this, "您目前还没有系统通知哦！");
                    } else {
                        mList.addAll(listdata);
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(SystemMsgActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolling back the increment makes the next load-more ask for the same page again.
                // Example: a failed request for page 2 resets the counter to 1, so the next
                // load-more asks for page 2 again. Page 1 is never decremented.
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                finishLoading();
                ToastUtil.showToast(SystemMsgActivity.this, "请求失败!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bcak:
                finish();
                break;
        }
    }
}
