/*
 * Stand-in for SmartRefreshLayout 1.0.5: layout.SmartRefreshLayout. Not the library: a support
 * SwipeRefreshLayout (its spinner is the header). A pull, or autoRefresh() (posted to the main
 * thread, so a listener set just after it is still called), calls onRefresh(this) and clears
 * no-more-data; finishRefresh() stops the spinner. Load-more: when the scrollable content (the
 * first ListView/GridView, RecyclerView, ScrollView or NestedScrollView in the content, else the
 * content) is scrolled to its end, or dragged up while at its end, and load-more is enabled, not
 * set to no-more-data and not refreshing, onLoadMore(this) is called once until finishLoadMore().
 * There is no footer view. A MaterialHeader child from XML is moved after the content so that the
 * content is the SwipeRefreshLayout's target.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** The SwipeRefreshLayout's own spinner view (its first child; it is moved to the front later). */
    private final View spinner;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableFooterTranslationContent = true;
    private boolean noMoreData;
    private boolean loadingMore;
    /** Cleared by a load-more; set again by a new touch or once the content can scroll down again. */
    private boolean armed = true;
    private float downY;
    /** Looks whether the content is at its end after each scroll and each layout of the window. */
    private final EndWatch endWatch = new EndWatch();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = getChildAt(0);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                View s = scrollable();
                return s != null && s.canScrollVertically(-1);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> headers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MaterialHeader) headers.add(getChildAt(i));
        }
        for (View header : headers) {
            removeView(header);
            addView(header);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(endWatch);
        getViewTreeObserver().addOnGlobalLayoutListener(endWatch);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(endWatch);
        getViewTreeObserver().removeOnGlobalLayoutListener(endWatch);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            armed = true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop) {
            View s = scrollable();
            if (s != null && !s.canScrollVertically(1)) loadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean autoRefresh() {
        if (isRefreshing()) return false;
        setRefreshing(true);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyRefresh();
            }
        });
        return true;
    }

    /**
     * Stops the spinner at once, while the library may hold the header briefly and animates it
     * closing.
     */
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Kept only: there is no footer to move the content with. */
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        enableFooterTranslationContent = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    private void notifyRefresh() {
        noMoreData = false;
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (armed && enableLoadMore && !noMoreData && !loadingMore && !isRefreshing() && loadMoreListener != null) {
            armed = false;
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    private final class EndWatch implements ViewTreeObserver.OnScrollChangedListener,
            ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onScrollChanged() {
            View s = scrollable();
            if (s == null) return;
            if (s.canScrollVertically(1)) {
                armed = true;
            } else if (s.canScrollVertically(-1)) {
                loadMore();
            }
        }

        @Override
        public void onGlobalLayout() {
            onScrollChanged();
        }
    }

    private View scrollable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == spinner || child instanceof MaterialHeader) continue;
            View found = findScrollable(child);
            return found != null ? found : child;
        }
        return null;
    }

    private static View findScrollable(View v) {
        if (v instanceof AbsListView || v instanceof RecyclerView || v instanceof ScrollView
                || v instanceof NestedScrollView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findScrollable(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
