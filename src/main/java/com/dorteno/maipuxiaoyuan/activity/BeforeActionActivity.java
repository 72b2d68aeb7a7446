/*
 * Shows the past-activity list for the current account and student in a RecyclerView inside a
 * pull-to-refresh layout. onCreate binds the views, and then initView attaches the adapter and the
 * refresh listener and starts an automatic refresh. initData sends the account id as "pid" and the
 * student id as "sid". On an "ok" response it hands the returned list to the adapter. The refresh
 * spinner is stopped on both a response and an error. Load-more is turned off because the request
 * carries no paging parameters.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.BeforeActionAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BeforeActListBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 往期活动页
 */
public class BeforeActionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.beforeAct_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.beforeAct_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private BeforeActionAdapter mAdapter;
    /**
     * Starts empty and is given to the adapter in initView. A successful load replaces it with the
     * server's list object.
     */
    private List<BeforeActListBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_action);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Both ids come from the application's current account and student, so nothing is
        // requested until a student is selected.
        if (MyApplication.getStudent() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pid", String.valueOf(MyApplication.getAccount().getmId()));
        map.put("sid", String.valueOf(MyApplication.getStudent().getmId()));
        HttpUtils.getInstance().findCardList(map, new MyObserver<BeforeActListBean>() {
            @Override
            public void onNext(BeforeActListBean beforeActListBean) {
                super.onNext(beforeActListBean);
                mSmartRefreshLayout.finishRefresh();
                // Any status other than "ok" leaves the rows already shown unchanged.
                if ("ok".equals(beforeActListBean.getStatus())){
                    // Reassigns rather than fills mList, so the refresh listener's clear()
                    // afterwards acts on the list the adapter last received.
                    mList = beforeActListBean.getData();
                    mAdapter.setData(mList);
                }
            }

            @Override
            public void onError(Throwable e) {
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    private void initView() {

        tvTitle.setText("往期活动");
        mAdapter = new BeforeActionAdapter(this,mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the held list before reloading; a successful response then supplies a
                // new list.
                mList.clear();
                initData();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Runs the first load through the refresh listener above, which shows the spinner while it
        // runs.
        mSmartRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
