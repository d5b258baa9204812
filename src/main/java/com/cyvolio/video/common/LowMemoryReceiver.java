/*
 * Broadcast receiver that empties the ImageLoader's in-memory image cache on every broadcast it
 * gets; GlobleApplication registers it for the local "onLowMemory" action.
 */
package com.cyvolio.video.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.video.common.util.ImageLoader;

/**
 * 当系统低内存的情况下, 清理图片缓存
 */
final class LowMemoryReceiver extends BroadcastReceiver {

    final GlobleApplication application;

    LowMemoryReceiver(GlobleApplication application) {
        this.application = application;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ImageLoader.getInstance().clearMemory();
    }
}
