package com.cyvolio.downloadprovider.frame.view;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

/**
 * Main-thread side of the download tab: MSG_PROGRESS carries the overall progress of the running
 * tasks (arg1 in 1/1000), MSG_STATE asks to recheck whether anything still runs. When the last
 * task stops while the tab shows downloading, the tab plays "finished".
 */
final class DownloadProgressHandlerCallback implements HandlerHelper.HandlerCallback {
    static final int MSG_PROGRESS = 1;
    static final int MSG_STATE = 2;

    final XLDownloadTabInnerView view;

    DownloadProgressHandlerCallback(XLDownloadTabInnerView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case MSG_PROGRESS:
                view.progress = Math.max(0f, Math.min(1f, message.arg1 / 1000f));
                if (view.status == 2) {
                    view.invalidate();
                }
                break;
            case MSG_STATE:
                if (XLDownloadTabInnerView.hasUnfinishedTasks()) {
                    view.setStatus(2);
                } else if (view.status == 2) {
                    view.setStatus(3);
                }
                break;
            default:
                break;
        }
    }
}
