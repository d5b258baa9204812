/*
 * Turns player events into periodic progress reports for a single ProgressListener. onStateChanged
 * starts and stops the two loops run by ProgressMessageHandler on a shared handler, and onPrepared
 * resets the buffer state so a new media item can be polled from the start. release() removes
 * pending messages and drops the listener and player.
 */
package com.cyvolio.downloadprovider.player.xmp;

import com.cyvolio.common.androidutil.HandlerHelper;

public final class ProgressReporter extends PlayerListener {
    /**
     * Carries message 2 (play position) and message 3 (buffer position), each posted with a 500 ms
     * delay.
     */
    HandlerHelper.SafeHandler handler;
    private HandlerHelper.HandlerCallback handlerCallback;
    /**
     * Highest buffer position reported since the last prepare.
     */
    int lastBufferPos;
    ProgressListener listener;
    XmpMediaPlayer player;

    public interface ProgressListener {
        /**
         * Receives the buffer position in milliseconds and whether it is within 2 seconds of the
         * end.
         */
        void onBufferChanged(int i, boolean z);

        void onProgressChanged(int i);
    }

    ProgressReporter(XmpMediaPlayer xmpMediaPlayer) {
        ProgressMessageHandler progressMessageHandler = new ProgressMessageHandler(this);
        this.handlerCallback = progressMessageHandler;
        // The callback is also kept in a field, so the handler's callback stays referenced for
        // this object's lifetime.
        this.handler = new HandlerHelper.SafeHandler(progressMessageHandler);
        this.player = xmpMediaPlayer;
    }

    private void stopPositionUpdates() {
        if (this.handler.hasMessages(2)) {
            this.handler.removeMessages(2);
        }
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerListener
    public final void onCompletion() {
        super.onCompletion();
        XmpMediaPlayer xmpMediaPlayer = this.player;
        if (xmpMediaPlayer == null) {
            return;
        }
        // On completion the duration itself is reported, so a progress display ends at the full
        // length.
        int f = xmpMediaPlayer.getDuration();
        if (this.listener != null) {
            this.listener.onProgressChanged(f);
        }
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerListener
    public final void onStateChanged(int i, int i2) {
        super.onStateChanged(i, i2);
        if (i != 0) {
            if (i != 4) {
                stopPositionUpdates();
                return;
            }
            // Removing before posting keeps a single position loop running even if state 4 arrives
            // twice.
            stopPositionUpdates();
            this.handler.sendEmptyMessageDelayed(2, 500L);
            startBufferUpdates();
            return;
        }
        stopPositionUpdates();
        stopBufferUpdates();
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerListener
    public final void onError(String str, String str2) {
        super.onError(str, str2);
        stopPositionUpdates();
        stopBufferUpdates();
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerListener
    public final void onStop() {
        super.onStop();
        stopPositionUpdates();
        stopBufferUpdates();
    }

    @Override // com.cyvolio.downloadprovider.player.xmp.PlayerListener
    public final void onPrepared() {
        super.onPrepared();
        // Clears the done flag and the high-water mark, so the next media item's buffer is
        // reported from zero.
        this.bufferingComplete = false;
        this.lastBufferPos = 0;
    }

    /**
     * Set once the buffer reaches the end or the duration is unknown; it blocks restarts until the
     * next prepare.
     */
    boolean bufferingComplete = false;

    final void startBufferUpdates() {
        if (this.bufferingComplete) {
            return;
        }
        // Any pending tick is removed first, so two buffer loops never run at once.
        stopBufferUpdates();
        this.handler.sendEmptyMessageDelayed(3, 500L);
    }

    final void stopBufferUpdates() {
        if (this.handler.hasMessages(3)) {
            this.handler.removeMessages(3);
        }
    }

    /**
     * The loops are stopped before the fields are cleared, so no further tick is posted
     * afterwards.
     */
    public final void release() {
        stopPositionUpdates();
        stopBufferUpdates();
        this.listener = null;
        this.player = null;
    }
}
