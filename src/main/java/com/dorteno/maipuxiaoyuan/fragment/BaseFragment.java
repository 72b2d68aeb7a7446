/*
 * Wraps a subclass layout inside a shared shell that holds a content container, an error-refresh
 * panel and a swipe-refresh spinner, and switches between loading, error and content states.
 * onCreateView inflates both layouts, binds views and then calls initView. onActivityCreated
 * stores the activity as context and calls loadData. onStart shows the spinner or the content
 * depending on isLoading. Subclasses supply the layout id and the loading logic, and call
 * showContent or showErro when loading ends.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorteno.maipuxiaoyuan.R;

public abstract class BaseFragment<T extends ViewGroup> extends Fragment {
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.ll_error_refresh)
    LinearLayout ll_error_refresh;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Read in each onStart: true shows the spinner, false shows content.
     */
    public boolean isLoading = true;
    /**
     * Set to the hosting activity in onActivityCreated, so it is null before that callback.
     */
    public Context context;

    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    public Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_base, null);
        // setContent supplies the subclass layout id, inflated without a parent like the shell.
        View content = inflater.inflate(setContent(), null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // With no parent, getRootView returns the inflated view itself, so MATCH_PARENT lets the
        // subclass layout fill the container.
        View rootView = content.getRootView();
        rootView.setLayoutParams(layoutParams);
        // The bound field is still null at this point, so the shell's container is looked up
        // directly; the subclass layout goes into the shell, not the parent passed to the method.
        ((ViewGroup) contentView.findViewById(R.id.container)).addView(content);
        // Binding runs after the subclass layout is added, so ids inside it can also be found from
        // contentView.
        bind = ButterKnife.bind(this, contentView);
        // Runs after binding, so overrides can use bound fields.
        initView();
        return contentView;
    }

    public void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment re-applies the state chosen by
        // isLoading.
        if (isLoading) {
            showLoading();
        } else {
            showContent();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Called after context is set, so implementations can use it; this runs once per activity
        // creation, not on each start.
        loadData();
    }

    /**
     * 正在加载:展示加载进度
     */
    public void showLoading() {
        // Spinner travels from 0 to 100 pixels without scaling.
        swipeRefresh.setProgressViewOffset(false, 0, 100);
        swipeRefresh.setRefreshing(true);
    }

    /**
     * 加载错误:展示错误刷新页面
     */
    public void showErro() {

        // Error panel replaces the content and the spinner stops.
        ll_error_refresh.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
        container.setVisibility(View.GONE);
    }

    /**
     * 加载时显示的内容
     */
    public void loadingView() {

    }

    @OnClick(R.id.ll_error_refresh)
    public void onRefresh() {
        // Only reruns loadData; the implementation must call a show method to leave the error
        // state.
        loadData();
    }

    /**
     * 加载成功:展示了本身的页面
     */
    public void showContent() {
        container.setVisibility(View.VISIBLE);
        ll_error_refresh.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Returns the layout resource id placed into the shell's container.
     */
    public abstract int setContent();

    /**
     * 加载数据
     */
    public abstract void loadData();
}
