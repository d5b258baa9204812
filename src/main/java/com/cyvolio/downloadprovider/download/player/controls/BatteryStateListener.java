package com.cyvolio.downloadprovider.download.player.controls;

import android.content.Intent;
import android.os.BatteryManager;

import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;

/**
 * Receives battery broadcasts for a BatteryPresenter and pushes the percentage and charging flag
 * to its top bar.
 */
final class BatteryStateListener implements BroadcastCenter.BatteryListener {
    final BatteryPresenter presenter;

    BatteryStateListener(BatteryPresenter batteryPresenter) {
        this.presenter = batteryPresenter;
    }

    @Override
    public final void onBatteryChanged(Intent batteryStatus) {
        // Bundle.getInt returns 0 for missing keys, so a missing scale falls to the guard below
        // and the event is ignored.
        int i = batteryStatus.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
        int i2 = batteryStatus.getExtras().getInt(BatteryManager.EXTRA_SCALE);
        if (i2 > 0) {
            // Multiply before dividing so integer division keeps precision, e.g. 45 * 100 / 50
            // gives 90.
            int i3 = (i * 100) / i2;
            boolean z = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 1) == 2;
            if (!(this.presenter.getPlayerView() == null || this.presenter.getPlayerView().getPlayerTopViewGroup() == null)) {
                this.presenter.getPlayerView().getPlayerTopViewGroup().setBatteryState(i3, z);
            }
            String tag = BatteryPresenter.TAG;
            new StringBuilder("onBetrryStateChanged : ").append(i3).append(" isCharging : ").append(z);
        }
    }
}
