package com.cyvolio.downloadprovider.member.payment.new_style;

/**
 * Posted to refresh the network status on the activity.
 */
final class PaymentRefreshRunnable implements Runnable {
    final PaymentActivity activity;

    PaymentRefreshRunnable(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void run() {
        this.activity.updateNetworkStatus();
    }
}
