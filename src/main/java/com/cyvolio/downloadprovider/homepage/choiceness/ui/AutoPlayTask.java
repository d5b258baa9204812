/*
 * Runnable that, when run, asks the fragment's player manager to try auto-playing inside the
 * manager's own recycler view. It does so only while the global auto-play switch reports enabled.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;

/**
 * 播放视频
 */
final class AutoPlayTask implements Runnable {
    final HomeChoicenessFragment fragment;

    AutoPlayTask(HomeChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        VideoPlayerManager playerMgr = this.fragment.playerManager;
        if (VideoPlayerManager.isAutoPlayEnabled()) {
            playerMgr.tryAutoPlay(playerMgr.recyclerView, true, 6);
        }
    }
}
