/*
 * Observes the payment notifier, whose update argument is cast to PayResultBean, so any other
 * argument type throws ClassCastException. A successful result sends message 1003 to the
 * fragment's UI handler, which refreshes the list; a failed one does nothing.
 */
package com.cyvolio.downloadprovider.personal;

import com.cyvolio.downloadprovider.member.payment.bean.PayResultBean;
import com.cyvolio.downloadprovider.member.payment.external.PaymentObserver;

import java.util.Observable;

final class PayObserver extends PaymentObserver {
    final UserCenterFragment fragment;

    PayObserver(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void update(Observable observable, Object paySuccess) {
        boolean success = ((PayResultBean)paySuccess).isSuccess();
        // 充值成功
        if (success && fragment.uiHandler != null) {
            fragment.uiHandler.sendEmptyMessage(1003);
        }
    }
}
