package com.cyvolio.downloadprovider.download.privatespace;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Message 2 carries a loaded task list to the page; message 1 is the periodic refresh that redraws
 * the shown tasks so progress stays current while tasks are shown.
 */
final class PrivateSpaceHandler extends Handler {
    final PrivateSpaceActivity activity;

    PrivateSpaceHandler(PrivateSpaceActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            PrivateSpaceActivity.onTaskListLoaded(activity, (List) msg.obj);
        } else if (msg.what == 1) {
            activity.adapter.notifyDataSetChanged();
            activity.sendDelayedMessage();
        }
    }
}
