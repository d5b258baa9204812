/*
 * Runs on the looper's main-thread handler once per round. It stops the frame animation, then
 * either resets the count once repeatLimit is reached, or counts another round, restarts the
 * drawable and reposts itself after durationMs.
 */
package com.cyvolio.downloadprovider.member.common;

final class AnimationTickRunnable implements Runnable {
    final FrameAnimationLooper looper;

    AnimationTickRunnable(final FrameAnimationLooper looper) {
        this.looper = looper;
    }

    @Override
    public final void run() {
        looper.drawable.stop(); // 停
        if (looper.loopCount >= looper.repeatLimit) { // 超过最大循环次数, 不再继续循环
            looper.handler.removeCallbacks(this);
            looper.loopCount = 0;
        } else { // 继续循环
            looper.loopCount++;
            looper.drawable.start(); // 开始
            looper.handler.postDelayed(looper.tickRunnable, looper.durationMs); // 规定播一轮的时间callback
        }
    }
}
