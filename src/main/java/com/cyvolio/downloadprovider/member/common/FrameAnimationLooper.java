/*
 * Replays an AnimationDrawable round after round on a main-thread handler. start posts an
 * AnimationTickRunnable after one second. Each tick stops the drawable, restarts it and reposts
 * itself after durationMs, which is the sum of all frame durations plus the interval. loopCount
 * and repeatLimit are shared with that runnable. stop removes the pending tick and halts the
 * drawable.
 */
package com.cyvolio.downloadprovider.member.common;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public final class FrameAnimationLooper {
    AnimationDrawable drawable;
    long durationMs;
    Handler handler;

    int loopCount = 0;
    int repeatLimit = 1;
    Runnable tickRunnable = new AnimationTickRunnable(this);

    /**
     * 动画播放和循环
     *
     * @param drawable   动画帧
     * @param intervalMs 动画循环间隔（时间单位：毫秒）
     */
    public FrameAnimationLooper(@NonNull final AnimationDrawable drawable, final long intervalMs) {
        this.drawable = drawable;
        this.handler = new Handler(Looper.getMainLooper());
        repeatLimit = Integer.MAX_VALUE; // 无限循环
        int durationSum = 0;
        for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
            durationSum += drawable.getDuration(i); // 统计播一轮所需的时间
        }
        this.durationMs = intervalMs + durationSum; // 规定播一轮的时间
    }

    public final void start() {
        if (drawable.isRunning()) return;
        loopCount++;
        handler.removeCallbacks(tickRunnable); // 清掉offset时间的callback
        handler.postDelayed(tickRunnable, 1000L); // 开启一个offset时间的callback
    }

    public final void stop() {
        handler.removeCallbacks(tickRunnable);
        drawable.stop();
    }
}
