/*
 * Lists the signed-in user's tribute records page by page in a vertical list, under a banner
 * showing three totals from the server. onCreate starts two independent requests: the banner
 * summary from initHeadData and page 1 of the list from initData. The loading dialog that
 * initHeadData opens is closed by finishLoading in the list's callbacks. Pull-to-refresh,
 * load-more, the reload hook and delData all share mList, mPageNumber and mPageCount; each one
 * either resets to an empty list at page 1 or advances one page. delData removes a record on the
 * server and then reloads from page 1.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.adapter.GiftRecordAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.FindPromptBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.TributeRecordListBean;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 献礼记录
 */
public class GiftRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.giftRecord_msgContentTv)
    TextView mMsgContentTv;
    @BindView(R.id.giftRecord_msgDelIv)
    ImageView mMsgDelIv;
    @BindView(R.id.giftRecord_msgRl)
    RelativeLayout mMsgRl;
    @BindView(R.id.giftRecord_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.giftRecord_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 当前页
     */
    private int mPageNumber = 1;
    /**
     * 总页数
     */
    private int mPageCount = 1;
    /**
     * Backing list shared with the adapter; responses append to it.
     */
    List<TributeRecordListBean.DataBean.TributeRecordBean> mList = new ArrayList<>();
    private GiftRecordAdapter mAdapter;
    /**
     * Assigned in initView, so initHeadData and initData can only run after it, which is the order
     * onCreate uses.
     */
    private HttpUtils httpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_record);
        initStateView();
        ButterKnife.bind(this);
        initView();
        // The banner and the list load in parallel, and neither waits for the other.
        initHeadData();
        initData();
    }

    private void initView() {
        tvTitle.setText("献礼记录");
        httpUtils = HttpUtils.getInstance();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new GiftRecordAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        // Refresh starts from page 1 and drops the rows shown; the banner is not fetched again
        // here.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mList.clear();
                mPageNumber = 1;
                mPageCount = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 2 and page 2 shown, the page becomes 3 and no request is
                // made; the footer is marked as having no more data.
                mPageNumber += 1;
                if (mPageNumber > mPageCount) {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                    return;
                }
                initData();
            }
        });
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        mList.clear();
        mPageNumber = 1;
        mPageCount = 1;
        initHeadData();
        initData();
    }

    private void finishLoading() {
        dismissDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    /**
     * 获取头部搜集的信息
     */
    private void initHeadData() {
        // None of this request's callbacks dismiss the dialog; it closes when the list request
        // reaches finishLoading.
        ShowDialog("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("pid", String.valueOf(MyApplication.getAccount().getmId()));
        httpUtils.findPrompt(map, new MyObserver<FindPromptBean>() {
            @Override
            public void onNext(FindPromptBean bean) {
                super.onNext(bean);
                // Comparing from the "ok" literal treats a null status as not ok. On success the
                // three totals are joined into one sentence for the banner; any other status
                // leaves the banner text unchanged.
                if ("ok".equals(bean.getStatus())) {
                    String str = "截至目前为止，您共献礼" + bean.getData().getSumNumber() + "次，累计曾送出" + bean.getData().getGiftNumber() + "朵花，" + bean.getData().getIntegral() + "麦粒";
                    mMsgContentTv.setText(str);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("pid", String.valueOf(MyApplication.getAccount().getmId()));
        map.put("pageNumber", String.valueOf(mPageNumber));
        // Pages of 20 rows, requested for the account id sent in pid.
        map.put("pageSize", "20");
        httpUtils.getTributeRecord(map, new MyObserver<TributeRecordListBean>() {
            @Override
            public void onNext(TributeRecordListBean bean) {
                super.onNext(bean);
                finishLoading();
                if ("ok".equals(bean.getStatus())) {
                    // getData() and its list are checked for null before they are used.
                    if (bean.getData() != null) {
                        // The total page count from each response bounds later load-more steps.
                        mPageCount = bean.getData().getTotalPage();
                    }
                    if (bean.getData() != null && bean.getData().getListdata() != null && bean.getData().getListdata().size() > 0) {
                        // Appends the page and redraws the whole list from the same backing list.
                        mList.addAll(bean.getData().getListdata());
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An ok response with no rows shows the empty state image and message.
                        setErrorState(R.drawable.empty_box_bg, "记录空空\n您目前还没有献礼记录哦！");
                    }
                } else {
                    // A status other than "ok" shows the server's message as a toast, then the
                    // data error state.
                    ToastUtil.showToast(GiftRecordActivity.this, bean.getMsg());
                    dataInitError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Ends the dialog and pull animations before the base error handling runs.
                finishLoading();
                super.onError(e);
            }

            @Override
            public void onLoadError() {
                super.onLoadError();
                dataInitError();
            }

            @Override
            public void onConnectError() {
                super.onConnectError();
                connectError();
            }
        });

    }

    /**
     * The close icon hides the summary banner; nothing in this class shows it again.
     */
    @OnClick({R.id.iv_back, R.id.giftRecord_msgDelIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.giftRecord_msgDelIv:
                mMsgRl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks the server to delete the record with the given m_id for the current account. On an ok
     * status it shows a toast and reloads the list from page 1 so the removed row disappears;
     * otherwise it shows the server's message as a toast.
     */
    public void delData(String m_id) {
        ShowDialog("操作中...");
        Map<String, String> map = new HashMap<>();
        map.put("pid", String.valueOf(MyApplication.getAccount().getmId()));
        map.put("m_id", m_id);
        httpUtils.delTributeRecord(map, new MyObserver<BaseNewBean>() {
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                finishLoading();
                if ("ok".equals(bean.getStatus())) {
                    Toast.makeText(context, "已删除！", Toast.LENGTH_SHORT).show();
                    // Resetting paging before initData fetches from the first page instead of
                    // appending to what is shown.
                    mList.clear();
                    mPageNumber = 1;
                    mPageCount = 1;
                    initData();
                } else {
                    ToastUtil.showToast(context, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request closes the dialog and reports the deletion as failed.
                finishLoading();
                Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
