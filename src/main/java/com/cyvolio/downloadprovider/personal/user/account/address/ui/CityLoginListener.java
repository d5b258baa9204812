package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.account.StringResultCallback;

/**
 * Result of saving the picked city: on success the account info opens in place of the picker;
 * otherwise the user is told and may pick again.
 */
final class CityLoginListener implements StringResultCallback {
    final UserRegionSelectCityActivity activity;

    CityLoginListener(UserRegionSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, int errorCode, String msg) {
        if (!success) {
            XLToast.showToast(this.activity.getString(R.string.user_region_save_failed));
            return;
        }
        UserRegionSelectCityActivity.openAccountInfo(this.activity);
    }
}
