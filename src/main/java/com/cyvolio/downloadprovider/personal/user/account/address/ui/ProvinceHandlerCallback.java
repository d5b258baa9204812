package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import android.location.Address;
import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

/**
 * Shows the place a reverse geocode found (message MSG_LOCATED with the Address) in the header of
 * the province screen, on the main thread.
 */
final class ProvinceHandlerCallback implements HandlerHelper.HandlerCallback {
    static final int MSG_LOCATED = 1;

    final UserRegionSelectProvinceActivity activity;

    ProvinceHandlerCallback(UserRegionSelectProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == MSG_LOCATED && message.obj instanceof Address) {
            Address address = (Address) message.obj;
            UserRegionSelectProvinceActivity.showLocation(this.activity, address.getAdminArea(), address.getLocality());
        }
    }
}
