/*
 * Decodes a GIF resource into a Movie, sizes the view to it, and loops it by redrawing on every
 * animation frame at a movie time taken from elapsed uptime.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放一张 GIF 动图 (首页星级变化的动画)。资源不是 GIF 时什么也不画
 */
public class GifMovieView extends View {
    private Movie movie;
    private long start;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie 只能在软件绘制时画出
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** 要播放的动图资源 */
    public void setMovieResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        // Clearing the start time makes the new movie play from its first frame. Layout is
        // requested because the view's size follows the movie.
        start = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (start == 0) {
            start = now;
        }
        // The position is elapsed time modulo duration, so 2500ms into a 1000ms GIF shows time
        // 500. A zero duration falls back to 1000, so the modulo never divides by zero.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - start) % duration));
        movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
        // Only a visible view schedules the next frame. A hidden one stops until something
        // invalidates it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
