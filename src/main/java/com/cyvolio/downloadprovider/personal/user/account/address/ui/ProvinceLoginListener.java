package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.account.StringResultCallback;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;

/**
 * Result of saving the located place from the province screen: on success the screen closes and
 * the account info opens; otherwise the user is told and may pick again.
 */
final class ProvinceLoginListener implements StringResultCallback {
    final UserRegionSelectProvinceActivity activity;

    ProvinceLoginListener(UserRegionSelectProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, int errorCode, String msg) {
        if (!success) {
            XLToast.showToast(this.activity.getString(R.string.user_region_save_failed));
            return;
        }
        this.activity.finish();
        XLIntent intent = new XLIntent();
        intent.setClass(this.activity, UserAccountInfoActivity.class);
        this.activity.startActivity(intent);
    }
}
