package com.cyvolio.downloadprovider.member.payment.new_style;

/**
 * Posted to close the auto-renew tip after it has been shown for a while.
 */
final class PaymentRefreshRunnable implements Runnable {
    final PaymentActivity activity;

    PaymentRefreshRunnable(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void run() {
        PaymentActivity.dismissTipPopup(this.activity);
    }
}
