/*
 * Handles the player's first rendered frame by stamping the core's stage tracker and then telling
 * the core's first-frame listener, passing the core itself.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

final class FirstFrameAdapter implements VodPlayer.FirstFrameListener {
    final PlayerCore player;

    FirstFrameAdapter(PlayerCore playerCore) {
        this.player = playerCore;
    }

    @Override
    public final void onFirstFrame() {
        PlayerCore playerCore = this.player;
        String str = PlayerCore.TAG;
        playerCore.log("onFirstFrameRender");
        // The tracker is updated before the listener runs, so a listener that reads stageInfo
        // already sees playStage set to onFirstFrameRender and the elapsed cost under that key.
        // With no tracker, only the listener is called.
        if (this.player.stageTracker != null) {
            PlayStageTracker tracker = this.player.stageTracker;
            // 只在开始计时后记录一次第一帧时间
            if (tracker.firstFrameTime == 0L && tracker.startTime != 0L) {
                tracker.firstFrameTime = System.currentTimeMillis();
            }
            tracker.logger.step("onFirstFrameRender，第一帧渲染");
            tracker.stageInfo.put("onFirstFrameRender", String.valueOf(tracker.logger.totalCost));
            tracker.stageInfo.put("playStage", "onFirstFrameRender");
        }
        if (this.player.firstFrameListener != null) {
            this.player.firstFrameListener.onFirstFrameRender(this.player);
        }
    }
}
