/*
 * Payment observer that reacts to a successful payment by marking an action as pending on the
 * controller and asking the accelerator core to refresh.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.common.accelerator.Accelerator;
import com.cyvolio.downloadprovider.member.payment.bean.PayResultBean;
import com.cyvolio.downloadprovider.member.payment.external.PaymentObserver;

import java.util.Observable;

final class KuaiNiaoPayObserver extends PaymentObserver {
    final KuaiNiaoController controller;

    KuaiNiaoPayObserver(KuaiNiaoController controller) {
        this.controller = controller;
    }

    @Override
    public final void update(Observable observable, Object data) {
        // data is assumed to be a PayResultBean. An unsuccessful result changes nothing.
        PayResultBean result = (PayResultBean) data;
        if (result.isSuccess()) {
            // KuaiNiaoLoginListener later consumes this flag: it starts the trial after a
            // successful login and clears the flag.
            this.controller.pendingAction = true;
            Accelerator.getInstance().core.refresh();
        }
    }
}
