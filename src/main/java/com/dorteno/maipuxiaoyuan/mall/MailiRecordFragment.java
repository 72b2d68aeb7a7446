/*
 * Loads one type of 麦粒 record from getMailiRecord, 20 per page, into mList, which
 * MailiRecordAdapter shows inside a SmartRefreshLayout. View creation, pull-to-refresh and
 * onReloadData all clear the list and restart at page 1. Load-more moves to the next page until
 * mPageNumber passes mPageCount, which comes from the server's totalPage. Each request shows the
 * host activity's dialog, and finishLoading hides it and ends the refresh animations. For type
 * "0", a message bar shows the totals received and spent.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.MailiRecordAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.MailiRecordListBean;
import com.dorteno.maipuxiaoyuan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 麦粒记录列表页面
 */

public class MailiRecordFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.giftRecord_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.giftRecord_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.giftRecord_msgContentTv)
    TextView mMsgContentTv;//提示信息内容
    @BindView(R.id.giftRecord_msgDelIv)
    ImageView mDelIv;
    @BindView(R.id.giftRecord_msgRl)
    RelativeLayout mMsgRl;
    private MailiRecordActivity mActivity;
    private MailiRecordAdapter mAdapter;
    /**
     * The same list object is handed to the adapter. Responses append to it and resets clear it,
     * so the adapter always sees the current contents.
     */
    List<MailiRecordListBean.DataBean.ItemBean> mList = new ArrayList<>();
    private HttpUtils httpUtils;
    private String mType;
    private float mTotalMaili = 0;//获得麦粒总数
    private float mPayMaili = 0;//扣除麦粒总数

    /**
     * Starts at 1 so that, before any response, a load-more that reaches page 2 counts as past the
     * end.
     */
    private int mPageCount = 1;
    private int mPageNumber = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_gift_record_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);

        // The cast ties this fragment to MailiRecordActivity, whose dialog methods are used for
        // every request.
        mActivity = (MailiRecordActivity) getActivity();
        // The fragment object outlives its view, so the list and paging fields are reset each time
        // a new view is inflated.
        mList.clear();
        mPageNumber = 1;
        mPageCount = 1;
        initStateView(mView);
        initView();
        initData();

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        httpUtils = HttpUtils.getInstance();
        if (getArguments() != null) {
            mType = (String) getArguments().get("type");
            // Type "1" is the exchange list, which hides the totals message bar.
            if (mType.equals("1")) {//兑换记录，不显示提示信息
                mMsgRl.setVisibility(View.GONE);
            }

        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MailiRecordAdapter(getActivity(), mList, mType);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over: the list is cleared and paging returns to page 1 before the
                // reload.
                mList.clear();
                mPageNumber = 1;
                mPageCount = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is raised before the check. For example, with totalPage 3, pages
                // 1 to 3 load, and the next pull sets 4, which is greater than 3, so the end is
                // reached.
                mPageNumber++;
                if (mPageNumber > mPageCount) {
                    finishLoading();
                    // Marks the layout as having no more data, so later load-more pulls stop after
                    // finishLoading has ended the current one.
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    initData();
                }
            }
        });
    }

    private void initData() {
        mActivity.ShowDialog("加载中...");
        Map<String, String> map = new HashMap<>();
        // Page numbers start at 1 and the page size is always 20. pid is the logged-in account's
        // id.
        map.put("pageNumber", String.valueOf(mPageNumber));
        map.put("pageSize", "20");
        map.put("pid", String.valueOf(MyApplication.getAccount().getmId()));
        map.put("type", mType);
        httpUtils.getMailiRecord(map, new MyObserver<MailiRecordListBean>() {
            @Override
            public void onNext(MailiRecordListBean mailiRecordListBean) {
                super.onNext(mailiRecordListBean);
                // The dialog is hidden first. The early return covers responses that arrive after
                // onDestroyView, when unbind has set the bound views to null.
                finishLoading();
                if (mRefreshLayout == null) {
                    return;
                }
                if ("ok".equals(mailiRecordListBean.getStatus())) {

                    if (mailiRecordListBean.getData() != null) {
                        // Only this response updates mPageCount, so the load-more limit follows
                        // the latest reply.
                        mPageCount = mailiRecordListBean.getData().getTotalPage();
                    }
                    //麦粒数
                    if (mailiRecordListBean.getData() != null && mailiRecordListBean.getData().getGold() != null) {
                        // The totals come from the response, not from adding up the listed items.
                        mTotalMaili = mailiRecordListBean.getData().getGold().getTotal();//获得麦粒总数
                        mPayMaili = mailiRecordListBean.getData().getGold().getConsume();//扣除麦粒总数
                        //提示信息
                        mMsgContentTv.setText("截至目前，您共获得" + CommonUtils.checkPointKeepTwoDecimal(String.valueOf(mTotalMaili)) + "麦粒，消费" +
                                CommonUtils.checkPointKeepTwoDecimal(String.valueOf(mPayMaili)) + "麦粒");
                    }

                    // The new page is appended to the pages already loaded, and the adapter is
                    // given the same list before it refreshes.
                    if (mailiRecordListBean.getData() != null && mailiRecordListBean.getData().getListdata() != null &&
                            mailiRecordListBean.getData().getListdata().size() > 0) {
                        mList.addAll(mailiRecordListBean.getData().getListdata());
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Any successful response without items switches to the inherited empty
                        // state.
                        setErrorState(R.drawable.empty_box_bg, "记录空空！");
                    }
                } else {
                    // Any status other than "ok" is treated as a data error.
                    dataInitError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // finishLoading runs before the parent handler, so the dialog and refresh
                // animations stop on every error.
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
                // Connection failures use the inherited connection error state instead of the data
                // error state.
                connectError();
            }
        });
    }

    /**
     * Called from both success and error paths. The null check skips the layout calls once the
     * view has been unbound.
     */
    private void finishLoading() {
        mActivity.dismissDialog();
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        mList.clear();
        mPageNumber = 1;
        mPageCount = 1;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null. This is what the null checks on mRefreshLayout
        // in the request callbacks rely on.
        unbinder.unbind();
    }

    @OnClick(R.id.giftRecord_msgDelIv)
    public void onViewClicked() {
        // Hides the message bar for the current view only. A newly inflated view starts from the
        // layout again.
        mMsgRl.setVisibility(View.GONE);
    }
}
