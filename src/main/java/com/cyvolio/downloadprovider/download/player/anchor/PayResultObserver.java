/*
 * When the payment notifier reports a successful payment, reloads anchors for the current videoId
 * so loadAnchors runs again under the user's new payment status.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import com.cyvolio.downloadprovider.member.payment.bean.PayResultBean;
import com.cyvolio.downloadprovider.member.payment.external.PaymentObserver;

import java.util.Observable;

final class PayResultObserver extends PaymentObserver {
    final AnchorController controller;

    PayResultObserver(AnchorController anchorController) {
        this.controller = anchorController;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        // The notified object is cast to PayResultBean with no type check.
        if (((PayResultBean) obj).isSuccess()) {
            StringBuilder stringBuilder = new StringBuilder("支付成功重新拉取曲线图：");
            stringBuilder.append(this.controller.videoId);
            this.controller.loadAnchors(this.controller.videoId);
        }
    }
}
