package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import android.location.Address;

import java.util.List;

/**
 * Turns a location fix into an address off the main thread and hands the first one to the
 * screen's handler.
 */
final class ReverseGeocodeTask implements Runnable {
    final UserRegionSelectProvinceActivity activity;
    final double latitude;
    final double longitude;

    ReverseGeocodeTask(UserRegionSelectProvinceActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        List<Address> addresses = this.activity.reverseGeocode(this.latitude, this.longitude);
        if (addresses != null && !addresses.isEmpty()) {
            this.activity.callbackWrapper.obtainMessage(ProvinceHandlerCallback.MSG_LOCATED, addresses.get(0)).sendToTarget();
        }
    }
}
