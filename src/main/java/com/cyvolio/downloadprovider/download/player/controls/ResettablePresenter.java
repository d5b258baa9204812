/*
 * Can hold the current download task disabled and reset restores normal play. reset re-enables the
 * task and the play source, marks a reset as pending, clears its counters, drops any handler
 * messages and removes its playable callback. onDestroy calls reset so nothing stays disabled
 * after teardown. The play-state and lifecycle overrides only delegate to the base panel.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.os.Handler;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.player.playable.PlayableCallback;

public class ResettablePresenter extends BasePlayerPanel {
    private static final String TAG = "aq";
    private Handler handler;
    private int counter;
    private long timestamp;
    private PlayableCallback playableCallback;
    private boolean disableTask;

    @Override
    public final void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    public final void onDownloadTask(VodTaskInfo downloadTask) {
        super.onDownloadTask(downloadTask);
        // While disableTask is set, every task delivered here is switched off.
        if (downloadTask != null && this.disableTask) {
            downloadTask.enabled = false;
        }
    }

    public final void reset() {
        this.disableTask = false;
        this.counter = 0;
        this.timestamp = 0L;
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (getPlaybackInfo() != null) {
            PlaybackInfo playbackInfo = getPlaybackInfo();
            if (playbackInfo.taskInfo != null) {
                playbackInfo.taskInfo.enabled = true;
            }
            getPlaybackInfo().playSource.enablePlay(true);
            // Marks the playback info so the reset is picked up by code that reads this flag.
            getPlaybackInfo().resetPending = true;
            if (this.playableCallback != null) {
                // The callback is removed before the field is cleared, so it cannot fire after
                // reset.
                getPlaybackInfo().removePlayableCallback(this.playableCallback);
                this.playableCallback = null;
            }
        }
    }

    protected ResettablePresenter() {
        super(null, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRelease() {
        super.onRelease();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset after the base teardown so the task and play source are not left disabled.
        reset();
    }
}
