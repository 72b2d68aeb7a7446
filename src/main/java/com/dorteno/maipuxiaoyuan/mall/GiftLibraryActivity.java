/*
 * Shows the signed-in user's gift library as a two-column staggered grid, filled from a paged
 * server request. onCreate binds views and decides, once, whether to show a teaching overlay,
 * using a flag in the private "config" preferences. It then installs the adapter and the pull
 * listeners. onResume resets paging and fetches page 1, so the list is rebuilt each time the
 * screen comes back to the foreground. The refresh, load-more, reload and response paths all share
 * mList, mPageNumber and mPageCount. finishLoading closes the loading dialog and both pull
 * indicators when a page arrives, when a request errors, or when load-more runs past the last
 * page.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.adapter.GiftLibraryAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.GiftLibraryListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼品库
 */
public class GiftLibraryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.giftLib_recyclerView)
    RecyclerView mGiftLibRecyclerView;
    @BindView(R.id.giftLib_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.giftLib_shadeIv)
    ImageView mShadeIv;
    /**
     * 当前页
     */
    private int mPageNumber = 1;
    /**
     * 总页数
     */
    private int mPageCount = 1;
    private GiftLibraryAdapter mAdapter;
    /**
     * Backing list handed to the adapter. Responses append to it, and every reset path clears it
     * before asking for page 1, so pages are not duplicated.
     */
    List<GiftLibraryListBean.DataBean.GiftLibraryBean> mList = new ArrayList<>();
    /**
     * Private "config" preferences, holding the flag that records whether the teaching overlay has
     * already been shown.
     */
    private SharedPreferences mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_library);
        initStateView();
        ButterKnife.bind(this);
        //获取配置信息
        mConfig = getSharedPreferences("config", MODE_PRIVATE);
        // The flag defaults to "0" when absent, so a first visit shows the overlay. It is set to
        // "1" right after, so every later onCreate hides the overlay even if the user never tapped
        // it.
        String isFirst = mConfig.getString("IsFirstInGiftLibrary", "0");
        if (isFirst.equals("0")) {
            //展示遮罩教学
            mShadeIv.setVisibility(View.VISIBLE);
        } else {
            mShadeIv.setVisibility(View.GONE);
        }
        mConfig.edit().putString("IsFirstInGiftLibrary", "1").apply();

        initView();

    }

    /**
     * Runs after onCreate and on each return to the screen, so it alone performs the first load.
     * Clearing mList first keeps a return visit from appending page 1 a second time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新数据
        mList.clear();
        mPageNumber = 1;
        mPageCount = 1;
        initData();
    }

    private void initView() {
        tvTitle.setText("礼品库");
        mAdapter = new GiftLibraryAdapter(GiftLibraryActivity.this, mList);
        // Two columns scrolling vertically, with items of varying height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGiftLibRecyclerView.setLayoutManager(manager);
        mGiftLibRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh starts over from page 1 and discards the rows already shown.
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
                // Example: with totalPage 3 and page 3 already loaded, the page becomes 4 and
                // exceeds mPageCount. The footer is then finished and marked as having no more
                // data instead of making a request.
                mPageNumber += 1;
                if (mPageNumber > mPageCount) {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                    return;
                }
                initData();
            }
        });

        mShadeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShadeIv.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        // The dialog stays up until finishLoading runs from one of the callbacks below.
        ShowDialog("加载中...");

        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(mPageNumber));
        // Pages hold 20 rows; pid carries the signed-in account's id.
        map.put("pageSize", "20");
        map.put("pid", String.valueOf(MyApplication.getAccount().getmId()));
        HttpUtils.getInstance().getGiftLib(map, new MyObserver<GiftLibraryListBean>() {
            @Override
            public void onNext(GiftLibraryListBean bean) {
                super.onNext(bean);
                finishLoading();
                if (bean.getStatus().equals("ok")) {
                    if (bean.getData() != null) {
                        // The page count is refreshed from each response so that load-more knows
                        // where to stop.
                        mPageCount = bean.getData().getTotalPage();
                    }
                    if (bean.getData() != null && bean.getData().getListdata() != null && bean.getData().getListdata().size() > 0) {
                        // Rows are appended, so page n lands after pages 1 to n-1. The adapter
                        // gets the same list and is told to redraw everything.
                        mList.addAll(bean.getData().getListdata());
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An ok response with no rows switches the screen to the empty state, with
                        // the box image and message.
                        setErrorState(R.drawable.empty_box_bg, "记录空空\n您目前还没有兑换记录哦！");
                    }
                } else {
                    // Any status other than "ok" shows the data error state.
                    dataInitError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Closes the dialog and pull indicators before the base error handling runs.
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
     * Retry hook from BaseActivity; it performs the same reset as pull-to-refresh.
     */
    @Override
    public void onReloadData() {
        super.onReloadData();
        mList.clear();
        mPageNumber = 1;
        mPageCount = 1;
        initData();
    }

    /**
     * Called on every path that ends a request. It dismisses the dialog and ends both the
     * load-more and refresh animations.
     */
    private void finishLoading() {
        dismissDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    /**
     * Only the back arrow is wired here, and tapping it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
