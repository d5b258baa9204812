/*
 * Forwards each battery broadcast from BroadcastCenter to the top view group of the presenter's
 * player view, as a whole percent and a charging flag. It holds only the presenter and reads the
 * view through it on each update, so a view that is missing at that moment is skipped.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.content.Intent;
import android.os.BatteryManager;

import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;

final class BatteryStateListener implements BroadcastCenter.BatteryListener {
    final BatteryPresenter presenter;

    BatteryStateListener(BatteryPresenter batteryPresenter) {
        this.presenter = batteryPresenter;
    }

    @Override
    public final void onBatteryChanged(Intent batteryStatus) {
        int level = batteryStatus.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
        int scale = batteryStatus.getExtras().getInt(BatteryManager.EXTRA_SCALE);
        // Bundle.getInt gives 0 for a missing scale, so this guard skips such updates rather than
        // dividing by zero.
        if (scale > 0) {
            // Integer math truncates, for example level 1 and scale 3 give 33.
            int percent = (level * 100) / scale;
            // Only the charging status sets the flag; full, discharging or unknown all show as not
            // charging.
            boolean charging = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN) == BatteryManager.BATTERY_STATUS_CHARGING;
            if (!(this.presenter.getPlayerView() == null || this.presenter.getPlayerView().getPlayerTopViewGroup() == null)) {
                this.presenter.getPlayerView().getPlayerTopViewGroup().setBatteryState(percent, charging);
            }
            new StringBuilder("onBetrryStateChanged : ").append(percent).append(" isCharging : ").append(charging);
        }
    }
}
