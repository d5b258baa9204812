/*
 * Countdown callback tied to one UserCenterFragment, which registers it with the countdown helper
 * in createView and removes it in onDestroy.
 */
package com.cyvolio.downloadprovider.personal;

import com.cyvolio.downloadprovider.member.payment.activity.countdown.CountdownHelper;

final class CountdownListener implements CountdownHelper.CountdownCallback {
    final UserCenterFragment fragment;

    CountdownListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }
}
