/*
 * Shows a gift-hall page: a collapsing app bar with an image carousel and shortcut entries, above
 * a paged gift list with pull-to-refresh and load-more. onCreate makes the status bar transparent,
 * binds views, wires the list and its listeners in initView, then calls initData for the first
 * page. initData is the one load path for first load, refresh and load-more. It refetches the
 * carousel and requests page mPageNumber, appending the results to mList, which the adapter also
 * holds. mPageNumber and mPageCount are the paging state: the listeners reset, advance and compare
 * them, and the request callbacks update or roll them back. Collapsing the app bar past 100 pixels
 * fades in the toolbar_close view.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.activity.WebAcitivty;
import com.dorteno.maipuxiaoyuan.adapter.GiftHouseIndexRecyclerViewAdapter;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.BannerBean;
import com.dorteno.maipuxiaoyuan.javabean.GiftHomeListBean;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.view.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnOffsetChangedListener so initView can register the activity itself on mAppBar.
 */
public class GiftHouseIndexActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.showHead_back)
    Button showHeadBack;
    @BindView(R.id.giftHouseIndex_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.giftHouseIndex_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Expanded-header shortcut entries, all routed through onViewClicked.
     */
    @BindView(R.id.giftHouseIndex_mailiValLl)
    LinearLayout mMailiValLl;
    @BindView(R.id.giftHouseIndex_tributeListLl)
    LinearLayout mTributeListLl;
    @BindView(R.id.giftHouseIndex_giftLibLl)
    LinearLayout mGiftLibLl;
    @BindView(R.id.giftHouseIndex_giftRecordLl)
    LinearLayout mGiftRecordLl;

    /**
     * Counterparts of the four entries above; each opens the same screen as its expanded twin.
     */
    @BindView(R.id.giftHouseIndexClose_mailiValLl)
    LinearLayout mCloseMailiValLl;
    @BindView(R.id.giftHouseIndexClose_tributeListLl)
    LinearLayout mCloseTributeListLl;
    @BindView(R.id.giftHouseIndexClose_giftLibLl)
    LinearLayout mCloseGiftLibLl;
    @BindView(R.id.giftHouseIndexClose_giftRecordLl)
    LinearLayout mCloseGiftRecordLl;

    /**
     * Looked up with findViewById in initView rather than bound, so both stay null until initView
     * runs.
     */
    private Banner mBanner;
    private View mToolbarClose;

    /**
     * Shared with the adapter through its constructor and setData. Refresh clears it in place, and
     * responses append to it.
     */
    List<GiftHomeListBean.DataBean.GiftBean> mList = new ArrayList<>();
    private GiftHouseIndexRecyclerViewAdapter mAdapter;
    /**
     * 1-based page that initData requests next; load-more increments it before the guard, and a
     * failed request steps it back.
     */
    private int mPageNumber = 1;
    /**
     * Total pages from the last ok response. It starts at 1 and refresh resets it to 1, so
     * load-more is refused until a response reports more pages.
     */
    private int mPageCount = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        // The layout must be set before ButterKnife.bind, and binding must precede initView, which
        // uses mRecyclerView, mRefreshLayout and mAppBar.
        setContentView(R.layout.activity_gift_house_index);
        ButterKnife.bind(this);
        initView();
        // initData's callback uses mAdapter, which initView creates.
        initData();
    }

    private void initView() {
        mBanner = findViewById(R.id.giftHouseIndex_banner);
        mToolbarClose = findViewById(R.id.toolbar_close);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GiftHouseIndexRecyclerViewAdapter(this,mList);
        mRecyclerView.setAdapter(mAdapter);
        // The footer does not push the list content up while loading more.
        mRefreshLayout.setEnableFooterTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                mList.clear();
                // Resetting to page 1 with an empty list makes the next response start the list
                // over rather than append.
                mPageNumber = 1;
                mPageCount = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //上拉加载
                mPageNumber++;
                // Example: after a response sets mPageCount to 3, pulls request pages 2 and 3. The
                // next pull makes mPageNumber 4, which exceeds 3, so the spinner stops and a toast
                // shows without any request.
                if (mPageNumber>mPageCount){
                    finishLoading();
                    Toast.makeText(context, "已经到底了！", Toast.LENGTH_SHORT).show();
                    return;
                }
                initData();
            }
        });
        mAppBar.addOnOffsetChangedListener(this);
    }

    private void initData() {
        // Only finishLoading in the list callbacks dismisses this dialog; the carousel request
        // does not.
        ShowDialog("加载中...");
        // The carousel is refetched on every initData call, load-more included, and is rebuilt
        // only when the status is "ok".
        HttpUtils.getInstance().getBanner("5", new MyObserver<BannerBean>(){
            @Override
            public void onNext(BannerBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus())){
                    List<BannerBean.DataBean.Banner> banner = bean.getData().getBanner();
                    initBanner(banner);
                }
            }

        });

        Map<String,String> map = new HashMap<>();
        map.put("pageNumber",String.valueOf(mPageNumber));
        // Each request asks for the current page at a fixed size of 20 items.
        map.put("pageSize","20");
        HttpUtils.getInstance().getGiftHomeList(map, new MyObserver<GiftHomeListBean>() {
            @Override
            public void onNext(GiftHomeListBean bean) {
                super.onNext(bean);
                // Dialog and spinners end before the status check, so they stop whatever the
                // response says.
                finishLoading();
                if (bean.getStatus().equals("ok")){
                    // Each ok response updates the page total that the load-more guard compares
                    // against.
                    mPageCount = bean.getData().getTotalPage();
                    // A null or empty page leaves mList unchanged and only shows a toast.
                    if (bean.getData().getListdata() != null&&bean.getData().getListdata().size()>0){
                        mList.addAll(bean.getData().getListdata());
                        // Passes the same list the adapter already holds, then redraws the whole
                        // list.
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.showToast(GiftHouseIndexActivity.this,"没有数据了");
                    }

                }else {
                    // A non-ok status shows the server message; unlike onError, this branch leaves
                    // mPageNumber as it is.
                    ToastUtil.showToast(GiftHouseIndexActivity.this,bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Ends the dialog and spinners; the step-back below never takes the page under 1.
                finishLoading();
                // A failed load-more must ask for the same page again next time.
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
            }
        });
    }

    /**
     * Stops both the load-more and refresh spinners, because the callers do not track which
     * gesture started the load.
     */
    private void finishLoading() {
        dismissDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    /***
     * 设置手机状态栏透明
     */
    private void setStatusBarTransparent() {
        // setStatusBarColor needs API 21. LAYOUT_FULLSCREEN lets content draw under the status
        // bar, and LAYOUT_STABLE keeps insets steady; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**initBanner
     * @param datas 轮播图数据*/
    private void initBanner(final List<BannerBean.DataBean.Banner> datas) {
        // A null list leaves the carousel untouched. An empty list still reaches start, with no
        // images.
        if (datas==null){
            return;
        }
        List<String> imagePaths = new ArrayList<>();
        // Paths keep the order of datas, so a click position indexes datas directly.
        for (BannerBean.DataBean.Banner banner:datas) {
            imagePaths.add(banner.getPath());
        }
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(imagePaths);
        // Slides advance every 5000 ms.
        mBanner.setDelayTime(5000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean.DataBean.Banner item = datas.get(position);
                String name = item.getName();
                String url = item.getUrl();
                Intent intent = new Intent(GiftHouseIndexActivity.this, WebAcitivty.class);
                intent.putExtra("title",name);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
        //开始调用的方法，启动轮播图。
        mBanner.start();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and negative while collapsing, so the absolute
        // value is the distance collapsed.
        int offset = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Example: with totalScrollRange 400 and offset 200, the view shows at alpha 0.5, and at
        // full collapse alpha is 1. Offsets up to 100 hide it. The float cast avoids integer
        // division to 0.
        if (offset>100){
            mToolbarClose.setVisibility(View.VISIBLE);
            mToolbarClose.setAlpha((float) offset/totalScrollRange);
        }else {
            mToolbarClose.setVisibility(View.GONE);
        }
    }

    /**
     * Each expanded entry shares a case with its toolbar twin, and both back controls finish the
     * activity.
     */
    @OnClick({R.id.showHead_back,R.id.iv_back,
            R.id.giftHouseIndex_mailiValLl,R.id.giftHouseIndex_tributeListLl,R.id.giftHouseIndex_giftLibLl,R.id.giftHouseIndex_giftRecordLl,
            R.id.giftHouseIndexClose_mailiValLl,R.id.giftHouseIndexClose_tributeListLl,R.id.giftHouseIndexClose_giftLibLl,R.id.giftHouseIndexClose_giftRecordLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.showHead_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.giftHouseIndex_mailiValLl:
            case R.id.giftHouseIndexClose_mailiValLl:
                startActivity(new Intent(GiftHouseIndexActivity.this,MailiRecordActivity.class));
                break;
            case R.id.giftHouseIndex_tributeListLl:
            case R.id.giftHouseIndexClose_tributeListLl:
                startActivity(new Intent(GiftHouseIndexActivity.this,TributeListActivity.class));
                break;
            case R.id.giftHouseIndex_giftLibLl:
            case R.id.giftHouseIndexClose_giftLibLl:
                startActivity(new Intent(GiftHouseIndexActivity.this,GiftLibraryActivity.class));
                break;
            case R.id.giftHouseIndex_giftRecordLl:
            case R.id.giftHouseIndexClose_giftRecordLl:
                startActivity(new Intent(GiftHouseIndexActivity.this,GiftRecordActivity.class));
                break;
        }
    }
}
