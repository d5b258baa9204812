/*
 * Holds the fragment for the countdown tip view's visibility-listener slot; onViewCreated
 * registers it on the view and onDestroyView detaches it again.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.downloadprovider.member.payment.activity.countdown.ActivityCountDownTipView;

final class CountDownTipListener implements ActivityCountDownTipView.CountDownTipViewVisibleListener {
    final FloatFragment fragment;

    CountDownTipListener(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }
}
