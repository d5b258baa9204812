/*
 * When run, hands the holder's listener result code "0x70000002" together with the holder's VOD
 * task, and does nothing if the listener is null.
 */
package com.cyvolio.downloadprovider.download.downloadvod;

final class ErrorCode70000002Reporter implements Runnable {
    final VodTaskInfo.ListenerHolder holder;

    @Override
    public final void run() {
        if (this.holder.listener != null) {
            this.holder.listener.onResult(this.holder.vodTask, "0x70000002");
        }
    }

    ErrorCode70000002Reporter(VodTaskInfo.ListenerHolder listenerHolder) {
        holder = listenerHolder;
    }
}
