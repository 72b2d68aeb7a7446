/*
 * Lays out a header, the wrapped content and a footer using one vertical offset, and runs a small
 * state machine from touch events. A drag starts only when idle, past the touch slop, and when the
 * content cannot scroll further in the pull direction. Releasing beyond the header or footer
 * height enters refreshing or loading, parks the offset at that height and calls the listener.
 * refreshFinish or loadmoreFinish then show the result, and one second later the texts and offset
 * are reset.
 */
package com.dorteno.maipuxiaoyuan.patriarch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器: 包住一个可滚动的内容 (布局里的第一个子 View, 如 ListView).
 * 内容已到顶时往下拉, 拉过头部的高度松手就刷新 (onRefresh); 已到底时往上拉, 拉过尾部的高度松手就加载更多
 * (onLoadMore). 调用方做完后用 refreshFinish / loadmoreFinish (SUCCEED 或 FAIL) 告知, 头部/尾部显示结果后收起.
 */
public class PullToRefreshLayout extends ViewGroup {

    /** 刷新/加载的结果 */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        /** 下拉松手: 刷新 */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /** 上拉松手: 加载更多 */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * IDLE accepts new drags. REFRESHING and LOADING wait for the caller's finish call, and DONE
     * holds the result text until the delayed reset. Any state other than IDLE makes canPull
     * refuse.
     */
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2, DONE = 3;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private OnRefreshListener listener;
    private int state = IDLE;
    private float downY;
    /**
     * Set once a drag qualifies; from then on this layout intercepts the gesture and handles the
     * moves itself.
     */
    private boolean dragging;
    /** 内容的位移: 正数是下拉 (露出头部), 负数是上拉 (露出尾部) */
    private int offset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = hint(context, "下拉刷新");
        footer = hint(context, "上拉加载更多");
        // Header and footer are added in the constructor, before the children from the layout
        // file, so they take indices 0 and 1 and the content becomes index 2.
        addView(header);
        addView(footer);
    }

    private static TextView hint(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** 刷新结束: 头部显示结果, 一秒后收起 */
    public void refreshFinish(int result) {
        header.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /** 加载结束: 尾部显示结果, 一秒后收起 */
    public void loadmoreFinish(int result) {
        footer.setText(result == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        // DONE keeps canPull refusing drags while the result is displayed.
        state = DONE;
        // Runs 1000 ms later. Until then the offset stays parked, so the result text stays
        // visible.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                state = IDLE;
                header.setText("下拉刷新");
                footer.setText("上拉加载更多");
                setOffset(0);
            }
        }, 1000);
    }

    private View content() {
        return getChildCount() > 2 ? getChildAt(2) : null;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    /** 这次拖动能否开始: 往下拉时内容已到顶, 往上拉时已到底 */
    private boolean canPull(float dy) {
        View content = content();
        // Moves shorter than the system touch slop never start a drag.
        if (state != IDLE || content == null || Math.abs(dy) < touchSlop) {
            return false;
        }
        // A positive dy pulls down, which is allowed only if the content cannot scroll up. A
        // negative dy needs content that cannot scroll down.
        return dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canPull(ev.getY() - downY);
        }
        // Returning true takes the rest of the gesture away from the content and sends it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // Claiming ACTION_DOWN keeps events coming here when no child consumed the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canPull(dy);
                }
                if (dragging) {
                    // 拉动有阻力: 内容只移动手指距离的一半, 且不越过起点
                    int pulled = (int) (dy / 2);
                    // The direction locks to the side already showing. While the header is out,
                    // moving back up only shrinks the offset toward 0 and never crosses into the
                    // footer; the same holds the other way.
                    boolean down = offset > 0 || (offset == 0 && pulled > 0);
                    // Example: a finger 300 px below downY gives pulled 150, so the offset is 150.
                    // With a 120 px header, the text switches to the release prompt.
                    setOffset(down ? Math.max(0, pulled) : Math.min(0, pulled));
                    if (offset > 0) {
                        header.setText(offset >= header.getMeasuredHeight() ? "松开立即刷新" : "下拉刷新");
                    } else {
                        footer.setText(-offset >= footer.getMeasuredHeight() ? "松开立即加载" : "上拉加载更多");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                dragging = false;
                // With offset 150 and a 120 px header, the offset snaps to 120 and onRefresh runs.
                // Shorter pulls fall through to the last branch and spring back to 0.
                if (offset > 0 && offset >= header.getMeasuredHeight()) {
                    state = REFRESHING;
                    header.setText("正在刷新…");
                    setOffset(header.getMeasuredHeight());
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (offset < 0 && -offset >= footer.getMeasuredHeight()) {
                    state = LOADING;
                    footer.setText("正在加载…");
                    setOffset(-footer.getMeasuredHeight());
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // An unspecified height lets the header and footer report their natural height. That
        // height serves both as the pull threshold and as the parked offset.
        header.measure(exactWidth, free);
        footer.measure(exactWidth, free);
        View content = content();
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        // At offset 0 the header lies wholly above the top edge and the footer wholly below the
        // bottom, so both stay hidden until a pull moves them in.
        header.layout(0, offset - header.getMeasuredHeight(), w, offset);
        View content = content();
        if (content != null) {
            content.layout(0, offset, w, offset + h);
        }
        footer.layout(0, offset + h, w, offset + h + footer.getMeasuredHeight());
    }
}
