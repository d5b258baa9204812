/*
 * Toggles the card's centre button. When the controller is on this task, it pauses a playing video
 * or restarts a stopped or paused one, then swaps the icon and reports the click. Otherwise it
 * hands over to tryPlay.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.lite.R;

final class PlayButtonClickListener implements View.OnClickListener {
    final DLBigCardPlayerContainerView container;

    PlayButtonClickListener(DLBigCardPlayerContainerView dLBigCardPlayerContainerView) {
        this.container = dLBigCardPlayerContainerView;
    }

    @Override
    public final void onClick(View view) {
        // Checks the whole task, not the sub-task check that tryPlay uses. The controller must be
        // bound, since it is used without a check.
        if (this.container.playerController.isPlayingTask(this.container.taskInfo)) {
            if (this.container.playerController.isVodPlaying()) {
                this.container.playerController.pausePlayback();
                DownloadReporter.reportPlayerClick("pause", this.container.getTabId());
                this.container.playButton.setImageResource(R.drawable.dl_player_play);
            } else if (this.container.playerController.isVodStopped() || this.container.playerController.vodPlayer.isPaused()) {
                this.container.playerController.startPlayback();
                this.container.playButton.setImageResource(R.drawable.dl_player_pause);
                DownloadReporter.reportPlayerClick("play", this.container.getTabId());
            }
        } else {
            // The pause icon and the play report are set even when tryPlay ends at a tip or a
            // dialog instead of starting.
            this.container.tryPlay();
            this.container.playButton.setImageResource(R.drawable.dl_player_pause);
            DownloadReporter.reportPlayerClick("play", this.container.getTabId());
        }
    }
}
