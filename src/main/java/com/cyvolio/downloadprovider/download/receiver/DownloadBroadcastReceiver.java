package com.cyvolio.downloadprovider.download.receiver;

import android.content.Intent;

import com.cyvolio.common.androidutil.StorageUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;

/**
 * When a storage card is put in or taken out, finds the download storage paths again.
 */
public final class DownloadBroadcastReceiver implements BroadcastCenter.BroadcastReceiverCallback {
    @Override
    public final void onReceive(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action) || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
                || Intent.ACTION_MEDIA_EJECT.equals(action)) {
            StorageUtil.SecondaryStorage.init(BrothersApplication.getInstance());
        }
    }
}
