/*
 * When run, hands the holder's listener result code "0x70000001" together with the holder's VOD
 * task, and does nothing if the listener is null.
 */
package com.cyvolio.downloadprovider.download.downloadvod;

final class ErrorCode70000001BackupReporter implements Runnable {
    final VodTaskInfo.ListenerHolder holder;

    ErrorCode70000001BackupReporter(VodTaskInfo.ListenerHolder listenerHolder) {
        holder = listenerHolder;
    }

    @Override
    public final void run() {
        if (this.holder.listener != null) {
            this.holder.listener.onResult(this.holder.vodTask, "0x70000001");
        }
    }
}
