/*
 * Shows the battery level and charging state in the player's top bar. The constructor reads the
 * sticky battery broadcast once, so a value appears at once, then registers a BatteryStateListener
 * with BroadcastCenter for later changes. onDestroy must remove that listener again. The
 * power/time view is hidden at construction and set again on each play-state change from
 * shouldShowPowerTime.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;
import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;

public class BatteryPresenter extends BasePlayerPanel {
    static final String TAG = "ao";
    private BroadcastCenter.BatteryListener batteryListener;

    public BatteryPresenter(PlayerContext playerContext, DownloadVodPlayerView downloadVodPlayerView) {
        super(playerContext, downloadVodPlayerView);
        if (getContext() != null) {
            // Sticky broadcast: reads the current battery state without a receiver
            Intent registerReceiver = getContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            int extraLevel;
            boolean z;
            if (registerReceiver != null) {
                int level = registerReceiver.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = registerReceiver.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Percent is level over scale, for example level 45 and scale 50 give 90; if
                // either extra is missing (-1) the bar shows 0.
                extraLevel = level != -1 && scale != -1 ? (int) ((float) level / scale * 100.0F) : 0;
                // The default of 1 means a missing status reads as not charging; only status 2
                // (charging) counts, so a full battery shows as not charging.
                z = registerReceiver.getIntExtra(BatteryManager.EXTRA_STATUS, 1) == 2;
            } else {
                extraLevel = 0;
                z = false;
            }
            if (downloadVodPlayerView != null && downloadVodPlayerView.getPlayerTopViewGroup() != null) {
                downloadVodPlayerView.getPlayerTopViewGroup().setBatteryState(extraLevel, z);
            }
        }
        // The listener keeps a reference to this presenter, so it must be removed in onDestroy or
        // the presenter stays reachable from BroadcastCenter.
        this.batteryListener = new BatteryStateListener(this);
        BroadcastCenter.getInstance().addBatteryListener(this.batteryListener);
        if (!(getPlayerView() == null || getPlayerView().getPlayerTopViewGroup() == null)) {
            // Stays hidden until the first play-state change decides visibility.
            getPlayerView().getPlayerTopViewGroup().setPowerTimeViewVisible(false);
        }
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        if (!(getPlayerView() == null || getPlayerView().getPlayerTopViewGroup() == null)) {
            getPlayerView().getPlayerTopViewGroup().setPowerTimeViewVisible(shouldShowPowerTime());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from the constructor; after this no further battery updates
        // reach the view.
        BroadcastCenter.getInstance().removeBatteryListener(this.batteryListener);
    }
}
