/*
 * Login result hook for a card click made while logged out; after a successful login it replays
 * the click through handleButtonClick, and it does nothing on failure.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class TrialLoginCallback extends LoginResultCallback {
    final SuperSpeedupTrialBanner banner;
    
    TrialLoginCallback(SuperSpeedupTrialBanner banner) {
        super();
        this.banner = banner;
    }

    @Override
    public final void onResult(boolean success, int code, Object result) {
        if (success){
            this.banner.handleButtonClick();
        }
    }
}
