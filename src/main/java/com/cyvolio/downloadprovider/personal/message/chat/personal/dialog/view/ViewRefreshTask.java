/*
 * Refreshes the host's target when run, so the refresh can be posted as a Runnable.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

final class ViewRefreshTask implements Runnable {
    final DialogRefreshListener host;

    ViewRefreshTask(DialogRefreshListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.target.refresh();
    }
}
