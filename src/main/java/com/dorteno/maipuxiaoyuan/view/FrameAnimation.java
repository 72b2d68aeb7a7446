/*
 * Plays image frames on an ImageView by posting one Runnable again and again on a main-thread
 * Handler. The index and paused fields are the state shared by play, pauseAnimation and that
 * Runnable.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 逐帧动画: 按 duration 毫秒一帧把 frameRes 依次设给 ImageView; isRepeat 时循环播放, 否则停在最后一帧
 */
public class FrameAnimation {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean isRepeat;
    private int index;
    private boolean paused;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Stops a step that runs after a pause.
            if (paused) {
                return;
            }
            imageView.setImageResource(frameRes[index]);
            // Moves on after showing a frame. With 3 frames and no repeat, play(0) shows frames 0,
            // 1 and 2 at 0, duration and twice duration, then stays on frame 2.
            if (index < frameRes.length - 1) {
                index++;
            } else if (isRepeat) {
                index = 0;
            } else {
                return;
            }
            handler.postDelayed(this, duration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.isRepeat = isRepeat;
    }

    /**
     * 从第 i 帧开始播放
     */
    public void play(int i) {
        // Clears any pending step first, so two loops never run at once.
        handler.removeCallbacks(next);
        if (frameRes.length == 0) {
            return;
        }
        paused = false;
        index = i;
        // Shows the starting frame at once instead of after one duration.
        next.run();
    }

    public void pauseAnimation() {
        paused = true;
        handler.removeCallbacks(next);
    }
}
