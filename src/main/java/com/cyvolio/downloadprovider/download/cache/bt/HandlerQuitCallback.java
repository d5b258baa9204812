/*
 * Handles messages on the loader thread: message 1 quits that thread's looper. It returns false in
 * every case, so the message is also passed on to the handler's normal handling.
 */
package com.cyvolio.downloadprovider.download.cache.bt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class HandlerQuitCallback implements Handler.Callback {
    final BtSubTaskPresenter presenter;

    HandlerQuitCallback(BtSubTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            // Inside handleMessage, myLooper is the looper of the thread the handler runs on.
            Looper looperMyLooper = Looper.myLooper();
            if (looperMyLooper != null) {
                looperMyLooper.quit();
            }
        }
        return false;
    }
}
