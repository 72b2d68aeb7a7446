/*
 * Lists the evaluations recorded for the current student, with pull-to-refresh and load-more
 * paging of 20 items per page. page holds the page last requested, and totalPage holds the count
 * from the latest response. Refresh resets to page 1 and clears the list; load-more moves to the
 * next page unless page has reached totalPage. Each response is appended to the list that the
 * adapter shows, and the running indicator is stopped when the request completes or fails.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.EvaluateRecordAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.EvaluateRecoedBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价记录: 当前学生得到的评价, 下拉刷新, 上拉分页 (每页 20 条)
 */
public class EvaluateRecordActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private TextView tv_empty;
    private EvaluateRecordAdapter adapter;
    private List<EvaluateRecoedBean.DataBean.ItemBean> list = new ArrayList<>();
    /**
     * Page number of the last request, counting from 1. A failed load-more moves it back.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more sends nothing until a response reports more pages.
     */
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_record);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ListView list_view = (ListView) findViewById(R.id.list_view);
        adapter = new EvaluateRecordAdapter(this, list);
        list_view.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            // The list is cleared before the request because responses always append; without
            // this, a refresh would show every row twice.
            list.clear();
            adapter.notifyDataSetChanged();
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // For example, with totalPage 3, load-more requests pages 2 and 3. The next pull finds
            // 3 >= 3 and marks no more data without sending a request.
            if (page >= totalPage) {
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(true);
                return;
            }
            page++;
            loadData();
        });
        // autoRefresh runs the refresh listener above, which sends the first request.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", MyApplication.getStudent().getmId());
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", "20");
        map.put("label_code", "");
        HttpUtils.getInstance().getEvaluateRecord(map, new MyObserver<EvaluateRecoedBean>(this) {
            @Override
            public void onNext(EvaluateRecoedBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus()) && bean.getData() != null) {
                    totalPage = bean.getData().getTotalPage();
                    if (bean.getData().getList() != null) {
                        // A null page list still updates totalPage, the adapter and the empty
                        // text.
                        list.addAll(bean.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.showToast(EvaluateRecordActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from load-more so the next pull asks for the same page
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                finishLoading();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        // Both indicators are stopped because this method cannot tell whether refresh or load-more
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
