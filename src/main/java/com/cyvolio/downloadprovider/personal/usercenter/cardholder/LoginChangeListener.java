/*
 * When a login flow finishes, resets UserCenterFragment.sCount to zero and then asks the holder to
 * refresh its counts.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;
import com.cyvolio.downloadprovider.personal.UserCenterFragment;

final class LoginChangeListener implements FinishListener {
    final UserCenterCardHolder holder;

    LoginChangeListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onFinished() {
        String str = UserCenterCardHolder.TAG;

        // The shared counter is zeroed before refreshCounts runs.
        UserCenterFragment.sCount = 0;
        UserCenterCardHolder.refreshCounts(holder);
    }
}
