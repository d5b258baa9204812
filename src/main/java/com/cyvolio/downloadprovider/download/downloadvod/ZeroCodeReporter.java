/*
 * When run, gives the holder's listener result code "0" with the holder's VOD task, and does
 * nothing if the listener is null.
 */
package com.cyvolio.downloadprovider.download.downloadvod;

final class ZeroCodeReporter implements Runnable {
    final VodTaskInfo.ListenerHolder holder;

    @Override
    public final void run() {
        if (this.holder.listener != null) {
            this.holder.listener.onResult(this.holder.vodTask, "0");
        }
    }

    ZeroCodeReporter(VodTaskInfo.ListenerHolder listenerHolder) {
        holder = listenerHolder;
    }
}
