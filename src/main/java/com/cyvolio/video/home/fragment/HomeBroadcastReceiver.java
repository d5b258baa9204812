/*
 * Broadcast receiver that clears ImageLoader's in-memory cache on every intent it receives,
 * whatever its action or extras.
 */
package com.cyvolio.video.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.video.common.util.ImageLoader;

final class HomeBroadcastReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeBroadcastReceiver(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ImageLoader.getInstance().clearMemory();
    }
}
