/*
 * Runnable that passes result code "0x70000001" for the holder's VOD task to the holder's
 * listener, and skips the call when no listener is set.
 */
package com.cyvolio.downloadprovider.download.downloadvod;

final class ErrorCode70000001AltReporter implements Runnable {
    final VodTaskInfo.ListenerHolder holder;

    ErrorCode70000001AltReporter(VodTaskInfo.ListenerHolder listenerHolder) {
        holder = listenerHolder;
    }

    @Override
    public final void run() {
        if (this.holder.listener != null) {
            this.holder.listener.onResult(this.holder.vodTask, "0x70000001");
        }
    }
}
