/*
 * Runnable that reports "0x70000001" for the holder's VOD task to its listener, reading the
 * listener only at run time and skipping a null one.
 */
package com.cyvolio.downloadprovider.download.downloadvod;

final class ErrorCode70000001Reporter implements Runnable {
    final VodTaskInfo.ListenerHolder holder;

    ErrorCode70000001Reporter(VodTaskInfo.ListenerHolder listenerHolder) {
        holder = listenerHolder;
    }

    @Override
    public final void run() {
        if (this.holder.listener != null) {
            this.holder.listener.onResult(this.holder.vodTask, "0x70000001");
        }
    }
}
