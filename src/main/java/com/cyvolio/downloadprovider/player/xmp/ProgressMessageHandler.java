/*
 * Runs the two polling loops of a ProgressReporter on its handler. Message 2 reports the play
 * position and message 3 reports a buffer position that never goes down. Each loop posts itself
 * again after 500 ms until it is stopped.
 */
package com.cyvolio.downloadprovider.player.xmp;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

final class ProgressMessageHandler implements HandlerHelper.HandlerCallback {
    final ProgressReporter reporter;

    ProgressMessageHandler(ProgressReporter progressReporter) {
        this.reporter = progressReporter;
    }

    @Override // com.cyvolio.common.androidutil.HandlerHelper.HandlerCallback
    public final void handleMessage(Message message) {
        switch (message.what) {
            // A negative position is skipped, but the loop still posts its next tick.
            case 2: {
                ProgressReporter progressReporter = this.reporter;
                int position = progressReporter.player.getCurrentPosition();
                if (position >= 0 && progressReporter.listener != null) {
                    progressReporter.listener.onProgressChanged(position);
                }
                // This loop never stops itself; only ProgressReporter removing message 2 ends it.
                progressReporter.handler.sendEmptyMessageDelayed(2, 500L);
                return;
            }
            case 3: {
                ProgressReporter progressReporter = this.reporter;
                int bufferPos = progressReporter.player.mediaPlayer.getBufferPosition();
                boolean nearEnd = false;
                // A negative buffer position is treated as 0, so it can never lower lastBufferPos.
                if (bufferPos < 0) {
                    bufferPos = 0;
                }
                int duration = progressReporter.player.getDuration();
                new StringBuilder("doUpdateBufferPosition--duration=").append(duration).append("|currentBufferPos=")
                        .append(bufferPos);
                // With no known duration, buffering is marked complete, so startBufferUpdates will
                // not restart the loop until onPrepared resets the flag.
                if (duration <= 0) {
                    progressReporter.bufferingComplete = true;
                    progressReporter.stopBufferUpdates();
                    return;
                }
                // Treat the buffer as complete once it is within 2 seconds of the end
                if (bufferPos > 0 && duration - bufferPos < 2000) {
                    // Example: duration 60,000 and buffer 58,500 differ by 1,500, which is under
                    // 2,000, so nearEnd is true.
                    nearEnd = true;
                }
                // Never report a buffer position lower than one already reported
                if (bufferPos < progressReporter.lastBufferPos) {
                    bufferPos = progressReporter.lastBufferPos;
                } else {
                    progressReporter.lastBufferPos = bufferPos;
                }
                if (progressReporter.listener != null) {
                    progressReporter.listener.onBufferChanged(bufferPos, nearEnd);
                }
                // The final, near-end position is reported before polling stops for good.
                if (nearEnd) {
                    progressReporter.bufferingComplete = true;
                    progressReporter.stopBufferUpdates();
                    return;
                }
                progressReporter.handler.sendEmptyMessageDelayed(3, 500L);
                return;
            }
            default:
                return;
        }
    }
}
